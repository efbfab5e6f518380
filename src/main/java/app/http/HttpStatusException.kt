/*
 * Carries status code and detail; message defaults to e.g. "HTTP 404".
 */
package app.http

class HttpStatusException(
    val statusCode: Int,
    val detail: String,
    message: String = "HTTP $statusCode",
) : RuntimeException(message)
