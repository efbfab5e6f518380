package app.http

import io.ktor.client.plugins.HttpRetryModifyRequestContext
import io.ktor.client.request.HttpRequestBuilder

/**
 * The change made to a request before HttpRequestRetry sends it again, chosen by kind. Only its use is in
 * the tree (NavConfigLambda case 10, kind 2, which nothing builds), not its body: the request goes out
 * again unchanged.
 */
internal class RequestModifier(
    private val kind: Int,
) : Function2<HttpRetryModifyRequestContext, HttpRequestBuilder, Unit> {
    override operator fun invoke(p1: HttpRetryModifyRequestContext, p2: HttpRequestBuilder) {}
}
