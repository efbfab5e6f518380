/*
 * Carries a response's status code, request and response times, headers, optional body and
 * delegate.
 */
package app.network

import app.body.ResponseBody

data class NetworkResponse(
    val code: Int,
    val requestMillis: Long,
    val responseMillis: Long,
    val headers: Headers,
    val body: ResponseBody?,
    val delegate: Any?,
){}
