// Stand-in for the VK push HTTP helpers (com.vk.push.core.network.http), which no registry serves
// (nor OkHttp here): only the members the app calls. The client is the list of its interceptors.
package com.vk.push.core.network.http

import com.vk.push.common.Logger

/** One interceptor of the stand-in client: its name and settings. */
class Interceptor(val name: String, val settings: Map<String, Any>)

object HttpClientFactory {
    fun create(vararg interceptors: Interceptor): List<Interceptor> = interceptors.toList()
}

object HttpLoggingInterceptorFactory {
    fun create(logger: Logger, needDropLogs: Boolean) = Interceptor("logging", mapOf("needDropLogs" to needDropLogs))
}

object HttpHeadersInterceptorFactory {
    fun create(sdk: String, packageName: String) = Interceptor("headers", mapOf("sdk" to sdk, "package" to packageName))
}
