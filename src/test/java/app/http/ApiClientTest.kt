/*
 * Checks ApiClient end to end over real HTTP: sign-in and token use, mapping of errors into
 * HttpStatusException, a retry after a server error, and the password and one-time-code checks.
 * One BackendStub serves the whole class, and ApiClient is pointed at it through the cfs.baseUrl
 * system property. A test that points the property elsewhere must restore it in finally.
 */
package app.http

import backend.BackendStub
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * ApiClient against the back-end stand-in, started in-process on 127.0.0.1 and a free port. Under Robolectric, as the
 * app runs it: off the sandbox a coroutine failure would load the host's android.os.Build and break later sandboxes.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    companion object {
        lateinit var server: BackendStub

        @BeforeClass @JvmStatic
        fun start() {
            server = BackendStub.startInProcess()
            System.setProperty("cfs.baseUrl", server.baseUrl)
        }

        @AfterClass @JvmStatic
        fun stop() {
            server.stop()
            // Cleared so the property does not carry over into other test classes in the same JVM.
            System.clearProperty("cfs.baseUrl")
        }
    }

    @Test
    fun loginThenCaseSendsTheToken() {
        runBlocking {
            val session = ApiClient().login("79123456789", "secret1")
            assertEquals("c100001", session.client_id)
            val case = ApiClient(session.api_token).getCase(session.client_id)
            assertEquals("documents", case.stage)
            // lastToken is what the stub saw on its most recent request, so this proves that
            // getCase sent the session token.
            assertEquals(session.api_token, server.lastToken)
        }
    }

    @Test
    fun unauthorizedIsHttpStatusExceptionWithDetail() {
        val e = assertThrows(HttpStatusException::class.java) {
            // runBlocking sits inside assertThrows, so the suspend call's exception reaches the
            // assertion on the test thread.
            runBlocking { ApiClient("no-such-token").getCase("c100001") }
        }
        assertEquals(401, e.statusCode)
        assertEquals("Сессия истекла. Войдите заново.", e.detail)
        // The push-token call returns nothing, and a refused one throws too.
        val token = assertThrows(HttpStatusException::class.java) {
            runBlocking { ApiClient("no-such-token").requestTokenWithSecret("c100001", "fcm-1", "") }
        }
        assertEquals(401, token.statusCode)
    }

    @Test
    fun serverErrorToPostIsRetried() {
        var calls = 0
        // Port 0 lets the system pick a free port. The handler answers 500 to the first request
        // and 200 after that, so exactly one retry makes the call succeed.
        val flaky = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        flaky.createContext("/") { ex ->
            ex.requestBody.readBytes()
            // A body length of -1 sends the headers with no body.
            ex.sendResponseHeaders(if (++calls == 1) 500 else 200, -1)
            ex.close()
        }
        flaky.start()
        System.setProperty("cfs.baseUrl", "http://127.0.0.1:${flaky.address.port}")
        try {
            runBlocking { ApiClient("t").requestTokenWithSecret("c100001", "fcm-1", "") }
            // Two calls means one failure plus one retry; a third would mean the success was
            // retried too.
            assertEquals(2, calls)
        } finally {
            flaky.stop(0)
            System.setProperty("cfs.baseUrl", server.baseUrl)
        }
    }

    @Test
    fun passwordsAndOneTimeCodesAreChecked() {
        val wrong = assertThrows(HttpStatusException::class.java) { runBlocking { ApiClient().login("79123456789", "wrong1") } }
        assertEquals(401, wrong.statusCode)
        // The stub answers 409 for this number, with a hint to sign in by SMS code instead.
        val none = assertThrows(HttpStatusException::class.java) { runBlocking { ApiClient().login("79990001122", "secret1") } }
        assertEquals(409, none.statusCode)
        assertEquals("Пароль не задан — войдите по SMS-коду", none.detail)
        runBlocking {
            val api = ApiClient()
            api.requestOtp("79990001122")
            val code = server.lastCode("79990001122")!!
            // Picks a code that surely differs from the real one, so the wrong-code check cannot
            // pass by chance.
            assertFalse(api.verifyOtp("79990001122", if (code == "000000") "111111" else "000000").verified)
            assertTrue(api.verifyOtp("79990001122", code).verified)
        }
        // A stand-in whose codes live 0 s: the right code comes too late.
        val seed = BackendStub.loadSeed()
        // Copies the seed with only otp.ttl_seconds replaced by 0 and starts a separate stub from
        // it, leaving the shared server unchanged.
        val otp = JsonObject(seed["otp"]!!.jsonObject + ("ttl_seconds" to JsonPrimitive(0)))
        val quick = BackendStub(JsonObject(seed + ("otp" to otp))).start()
        System.setProperty("cfs.baseUrl", quick.baseUrl)
        try {
            runBlocking {
                ApiClient().requestOtp("79990001122")
                // A 5 ms pause makes the code older than its 0 s lifetime before it is checked.
                Thread.sleep(5)
                assertFalse(ApiClient().verifyOtp("79990001122", quick.lastCode("79990001122")!!).verified)
            }
        } finally {
            quick.stop()
            System.setProperty("cfs.baseUrl", server.baseUrl)
        }
    }
}
