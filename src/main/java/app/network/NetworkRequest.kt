/*
 * Describes an outgoing request; its Nothing? body type admits only null.
 */
package app.network

data class NetworkRequest(
    val url: String,
    val method: String,
    val headers: Headers,
    val body: Nothing? = null,
)
