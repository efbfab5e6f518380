// Stand-in for what a device provides and the Robolectric host lacks: PATCH in HttpURLConnection (the engine of the
// app's Ktor client). Android's HttpURLConnection accepts PATCH; the JDK's rejects it in setRequestMethod, so a run
// or test adds it to the JDK's list of allowed methods before the app starts.
package stubs.host

import sun.misc.Unsafe
import java.net.HttpURLConnection

object HttpPatchStandIn {
    /** Adds "PATCH" to the methods HttpURLConnection.setRequestMethod accepts (once per process). */
    @Suppress("UNCHECKED_CAST")
    fun install() {
        val field = HttpURLConnection::class.java.getDeclaredField("methods")
        val unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as Unsafe
        val base = unsafe.staticFieldBase(field)
        val offset = unsafe.staticFieldOffset(field)
        val methods = unsafe.getObject(base, offset) as Array<String>
        if ("PATCH" !in methods) unsafe.putObject(base, offset, methods + "PATCH")
    }
}
