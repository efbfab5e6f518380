/*
 * Decrypts a stored credentials blob with an AES key kept in the Android Keystore.
 */
package crypto

import android.util.Base64
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * Reads a credentials blob written by CredentialsStore.saveCredentials: Base64 of the 12-byte IV
 * followed by the AES/GCM ciphertext, under the Keystore key "cfs_credentials_aes_gcm_v2".
 * Throws when the key is missing or the blob does not decrypt.
 */
fun decodeBlob(encoded: String): String {
    // NO_WRAP matches a Base64 blob written without line breaks.
    val blob = Base64.decode(encoded, Base64.NO_WRAP)
    // load(null) is required before the Keystore can be read.
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    val secretKey = keyStore.getKey("cfs_credentials_aes_gcm_v2", null) as SecretKey
    val cipher = Cipher.getInstance("AES/GCM/NoPadding")
    // The first 12 bytes are the IV, and the tag is 128 bits long.
    cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, blob, 0, 12))
    // GCM checks the tag here, so a changed blob throws instead of returning text.
    val plaintext = cipher.doFinal(blob, 12, blob.size - 12)
    return String(plaintext, Charsets.UTF_8)
}
