package app.credentials

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import crypto.decodeBlob
import kotlinx.coroutines.flow.first
import org.json.JSONObject
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/**
 * Client credentials storage.
 *
 * Storage key scheme:
 *   - v1:               DataStore "cfs_messenger", copied once into the preference store
 *   - preference store: per-field copy of the credentials
 *   - v2:               AES-256/GCM encrypted JSON blob in SharedPreferences "cfs_secure_creds_v2",
 *                       key alias "cfs_credentials_aes_gcm_v2" in the Android Keystore
 */
object CredentialsStore {

    // ── Constants ──────────────────────────────────────────────────────────────
    private const val PREFS_NAME = "cfs_secure_creds_v2"
    /**
     * Changing this alias makes a new key, so blobs saved under the old key can no longer be read.
     */
    private const val KEY_ALIAS = "cfs_credentials_aes_gcm_v2"

    // v1 DataStore credential keys
    val V1_CREDENTIAL_KEYS = setOf("client_id", "client_name", "client_phone", "api_token")

    // ── Public API ─────────────────────────────────────────────────────────────

    /**
     * Encrypt and store credentials.
     *
     * Flow:
     *   1. Reuse the Keystore AES-256-GCM key (alias = KEY_ALIAS) or generate it
     *   2. Serialize credentials to JSON
     *   3. Encrypt JSON with AES-GCM
     *   4. Base64-encode the IV+ciphertext blob
     *   5. Commit the blob to a private SharedPreferences file
     *
     * Throws if the commit fails or the Keystore/cipher calls fail.
     */
    fun saveCredentials(context: Context, credentials: Credentials) {
        val json = JSONObject().apply {
            put("client_id", credentials.clientId ?: JSONObject.NULL)
            put("client_name", credentials.clientName ?: JSONObject.NULL)
            put("client_phone", credentials.clientPhone)
            put("api_token", credentials.apiToken)
            put("has_password", credentials.hasPassword)
        }
        val plaintext = json.toString()

        // 1. Get or create Keystore AES key
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Reused so blobs written earlier stay readable. The key is generated only on first use.
        val secretKey = keyStore.getKey(KEY_ALIAS, null)?.let { it as SecretKey }
            ?: generateKey()

        // 2. Encrypt
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed, so the cipher picks a fresh one on each save.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)

        val iv = cipher.iv // first 12 bytes go into the blob
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charsets.UTF_8))

        // 3. Combine IV + ciphertext, encode to Base64
        val blob = ByteArray(ciphertext.size + 12).also { bytes ->
            System.arraycopy(iv, 0, bytes, 0, 12)
            System.arraycopy(ciphertext, 0, bytes, 12, ciphertext.size)
        }
        val encoded = Base64.encodeToString(blob, Base64.NO_WRAP)

        // 4. Store in SharedPreferences
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // commit() is synchronous, so a failed write is seen here and thrown instead of lost.
        val committed = prefs.edit().putString("blob", encoded).commit()

        if (!committed) {
            throw IllegalStateException("v2 credentials commit failed")
        }
    }

    /**
     * Load credentials from the v2 blob. Returns null if no blob exists
     * or it can't be decoded and parsed.
     */
    fun loadCredentials(context: Context): Credentials? {
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // No blob means nothing saved yet. Callers then fall back to the preference store.
        val encoded = prefs.getString("blob", null) ?: return null

        return try {
            val plaintext = decodeBlob(encoded)
            parseCredentials(plaintext)
        } catch (e: Exception) {
            // Any decode or parse failure counts as "no v2 data", so resolveCredentials falls back
            // to the preference store.
            null
        }
    }

    /**
     * Resolve credentials, preferring v2 encrypted storage.
     *
     * Flow:
     *   1. Try v2 encrypted storage (fast path)
     *   2. Otherwise read the preference store
     *      a. If it has a token or client id → save to v2 and read it back;
     *         the blob is removed again if it doesn't match
     *      b. Either way the preference store values are returned
     */
    fun resolveCredentials(context: Context): Credentials {
        // 1. Fast path: v2 already has credentials
        val v2 = loadCredentials(context)
        if (v2 != null) return v2

        // 2. Fall back to the preference store
        val fromPrefs = loadFromPrefs(context)
        // Blank token and blank or null id count as logged out; nothing is written to v2 then.
        val hasStoredCredentials = fromPrefs.apiToken.let { !it.isBlank() } ||
                fromPrefs.clientId?.let { !it.isBlank() } == true

        if (!hasStoredCredentials) return fromPrefs

        // 3. Re-save to v2 encrypted storage and verify
        try {
            saveCredentials(context, fromPrefs)
            val verified = loadCredentials(context)
            // Only token and client id are compared. Name, phone and password flag aren't checked.
            if (verified != null && verified.apiToken == fromPrefs.apiToken && verified.clientId == fromPrefs.clientId) {
                return verified
            }
            // A blob that reads back differently is removed so the fast path never returns it.
            removeBlob(context)
        } catch (e: Exception) {
        }

        // Reached on mismatch or on any save/load exception, which is swallowed here.
        return fromPrefs
    }

    /** Removes the v2 blob, so loads fall back to the preference store. */
    private fun removeBlob(context: Context) {
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove("blob")
            .commit()
    }

    /**
     * Reads credentials from the preference store only, bypassing v2.
     */
    fun loadFromPrefs(context: Context): Credentials {
        val prefs = getPrefs(context)
        // Absent keys give null id/name, "" phone/token and false for the password flag.
        return Credentials(
            clientId = prefs.getString("client_id", null),
            clientName = prefs.getString("client_name", null),
            clientPhone = prefs.getString("client_phone", null) ?: "",
            apiToken = prefs.getString("api_token", null) ?: "",
            hasPassword = prefs.getBoolean("has_password", false)
        )
    }

    /**
     * Update specific credential fields; null fields keep their current values.
     * Writes to:
     *   1. v2 encrypted storage
     *   2. the preference store
     */
    fun updateWithDefaults(
        context: Context,
        clientId: String? = null,
        clientName: String?,
        clientPhone: String? = null,
        apiToken: String? = null
    ) {
        applyUpdate(
            context = context,
            clientId = clientId,
            clientName = clientName,
            clientPhone = clientPhone,
            apiToken = apiToken,
            hasPassword = null
        )
    }

    /**
     * Null arguments keep current values. An empty string is not null and overwrites.
     */
    fun applyUpdate(
        context: Context,
        clientId: String? = null,
        clientName: String? = null,
        clientPhone: String? = null,
        apiToken: String? = null,
        hasPassword: Boolean? = null
    ) {
        // ── Read current credentials (v2, else preference store) ────────────
        val current = loadCredentials(context) ?: loadFromPrefs(context)

        // ── Build updated credentials ───────────────────────────────────────
        val updated = Credentials(
            clientId = clientId ?: current.clientId,
            clientName = clientName ?: current.clientName,
            clientPhone = clientPhone ?: current.clientPhone,
            apiToken = apiToken ?: current.apiToken,
            hasPassword = hasPassword ?: current.hasPassword
        )

        // ── Primary write: v2 encrypted storage ──────────────────────────────
        try {
            saveCredentials(context, updated)
        } catch (e: Exception) {
            // The old blob would win over the preference store updated below, so it goes; later
            // reads fall back to the preference store.
            removeBlob(context)
        }

        // ── Secondary write: changed fields to the preference store ──────────
        val prefs = getPrefs(context)
        // Only fields passed in are written here, unlike v2, which gets the full merged record.
        // apply() writes asynchronously.
        prefs.edit().apply {
            if (clientId != null) putString("client_id", clientId)
            if (clientName != null) putString("client_name", clientName)
            if (clientPhone != null) putString("client_phone", clientPhone)
            if (apiToken != null) putString("api_token", apiToken)
            if (hasPassword != null) putBoolean("has_password", hasPassword)
            apply()
        }
    }

    /**
     * Copy credentials from the v1 DataStore into the preference store,
     * mark the migration as done and clear the DataStore.
     * Does nothing once the migration flag is set.
     */
    suspend fun migrateDataStore(context: Context) {
        val prefs = getPrefs(context)

        // Once set, the DataStore is never read again, even if clearing it below failed.
        val migrated = prefs.getBoolean("_migrated_from_datastore_v1", false)
        if (migrated) return  // Already migrated

        // Read v1 values from DataStore
        val v1DataStore = with(AppDataStores) { context.cfsDataStore }
        val dsPrefs = v1DataStore.data.first()

        val clientId = dsPrefs[stringPreferencesKey("client_id")]
        val clientName = dsPrefs[stringPreferencesKey("client_name")]
        val clientPhone = dsPrefs[stringPreferencesKey("client_phone")]
        val apiToken = dsPrefs[stringPreferencesKey("api_token")]

        // Copy v1 values to the preference store
        prefs.edit().apply {
            // Keys missing from v1 leave any existing preference store value untouched.
            clientId?.let { putString("client_id", it) }
            clientName?.let { putString("client_name", it) }
            clientPhone?.let { putString("client_phone", it) }
            apiToken?.let { putString("api_token", it) }
            // Written in the same edit as the copied values, so the flag and values are applied
            // together.
            putBoolean("_migrated_from_datastore_v1", true)
            apply()
        }

        // Clear the v1 DataStore
        v1DataStore.edit { it.clear() }
    }

    // ── Private helpers ────────────────────────────────────────────────────────

    private fun generateKey(): SecretKey {
        val spec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setUserAuthenticationRequired(false)
            .build()

        val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        generator.init(spec)
        val key = generator.generateKey()
        return key
    }

    /**
     * Throws JSONException on malformed JSON. Missing or null fields fall back to the same
     * defaults as loadFromPrefs.
     */
    fun parseCredentials(json: String): Credentials {
        val obj = JSONObject(json)
        return Credentials(
            clientId = if (obj.isNull("client_id")) null else obj.getString("client_id"),
            clientName = if (obj.isNull("client_name")) null else obj.getString("client_name"),
            clientPhone = obj.optString("client_phone", ""),
            apiToken = obj.optString("api_token", ""),
            hasPassword = obj.optBoolean("has_password", false)
        )
    }

    // ── Preference store, created once ─────────────────────────────────────

    @Volatile
    var cachedPrefs: SharedPreferences? = null

    fun getPrefs(context: Context): SharedPreferences {
        // Double-checked: only the first call takes the locks. Later calls just read the volatile
        // field.
        return cachedPrefs ?: synchronized(this) {
            cachedPrefs ?: run {
                val applicationContext = context.applicationContext
                val prefs = PrefsHolder.prefs ?: synchronized(PrefsHolder) {
                    // PrefsHolder keeps its own instance under its own lock, so it is created at
                    // most once.
                    PrefsHolder.prefs ?: PrefsHolder.create(applicationContext.applicationContext).also {
                        PrefsHolder.prefs = it
                    }
                }
                cachedPrefs = prefs
                prefs
            }
        }
    }
}
