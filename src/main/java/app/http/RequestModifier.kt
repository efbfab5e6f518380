/*
 * Has the two-argument shape of HttpRequestRetry's modifyRequest hook. invoke has an empty body
 * for every kind, so a retried request keeps the builder state it already had.
 */
package app.http

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder

/**
 * The change made to a request before HttpRequestRetry sends it again, chosen by kind: the request
 * goes out again unchanged.
 */
internal class RequestModifier(
    private val kind: Int,
) : Function2<HttpRetryModifyRequestContext, HttpRequestBuilder, Unit> {
    override operator fun invoke(p1: HttpRetryModifyRequestContext, p2: HttpRequestBuilder) {}
}
