/*
 * Holds one client's identity, phone, API token and password flag.
 */
package app.credentials

data class Credentials(
    val clientId: String?,
    val clientName: String?,
    val clientPhone: String,
    val apiToken: String,
    val hasPassword: Boolean
)
