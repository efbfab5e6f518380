package app.http

import backend.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.BeforeClass
import org.junit.Test

/** ApiClient against the back-end stand-in, started in-process on 127.0.0.1 and a free port. */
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
            assertEquals(session.api_token, server.lastToken)
        }
    }

    @Test
    fun unauthorizedIsHttpStatusExceptionWithDetail() {
        val e = assertThrows(HttpStatusException::class.java) {
            runBlocking { ApiClient("no-such-token").getCase("c100001") }
        }
        assertEquals(401, e.statusCode)
        assertEquals("Сессия истекла. Войдите заново.", e.detail)
    }
}
