package org.jetbrains.qodana.cloud.api

import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import stubs.startCloudApiServer

class RequestTest {
    /**
     * The property is set JVM-wide and is never reset. QodanaCloudUrls reads it on each use, so
     * every call must set it first.
     */
    private fun userInfo(baseUrl: String, token: String): QodanaCloudUserInfoResponse {
        System.setProperty("cloud.api.url", baseUrl)
        return sendUserInfoRequest(buildRequestToQodanaCloud("/users/me", RequestMethod.GET(), authToken = token))
    }

    @Test
    fun `GET carries base URL, encoded query and headers, POST its JSON body`() {
        System.setProperty("cloud.api.url", "http://127.0.0.1:1/api")
        val get = buildRequestToQodanaCloud("/items", RequestMethod.GET(mapOf("q" to "a b&c", "n" to "1")), mapOf("X-Extra" to "x"), "tok")
        // The values are form-encoded, so the space becomes + and the & becomes %26. A GET with
        // parameters adds one ? after the base URL and the path.
        assertEquals("http://127.0.0.1:1/api/items?q=a+b%26c&n=1", get.uri().toString())
        // Content-Type is sent even on a GET, and the token is prefixed with Bearer.
        assertEquals(listOf("application/json", "x", "Bearer tok"), listOf("Content-Type", "X-Extra", "Authorization").map { get.headers().firstValue(it).get() })
        val post = buildRequestToQodanaCloud("/items", RequestMethod.POST(mapOf("name" to "p")))
        assertEquals("POST", post.method())
        // Only the body's length is compared, because the publisher exposes the length but not the
        // content.
        assertEquals("""{"name":"p"}""".length.toLong(), post.bodyPublisher().get().contentLength())
    }

    @Test
    fun `user info from the stand-in server, unknown fields skipped, 401 on an unknown token`(@TempDir dir: File) {
        val users = File(dir, "users.json").apply { writeText("""{"t1":{"id":"7","fullName":"Ann Lee","username":"ann","email":"a@b"}}""") }
        // Port 0 lets the system choose a free port, which server.address.port then reports.
        val server = startCloudApiServer(0, users)
        val url = "http://127.0.0.1:${server.address.port}"
        try {
            assertEquals(QodanaCloudUserInfoResponse("7", "Ann Lee", "ann"), userInfo(url, "t1"))
            val e = assertThrows<QodanaCloudResponseException> { userInfo(url, "t2") }
            assertEquals(401 to "Missing or unknown token", e.responseCode to e.message)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun `nothing listening is offline, a closed connection has no code`() {
        // The port is freed as soon as use closes the socket, so a connection to it is refused and
        // surfaces as QodanaCloudOfflineException.
        val port = ServerSocket(0).use { it.localPort }
        assertThrows<QodanaCloudOfflineException> { userInfo("http://127.0.0.1:$port", "t") }
        ServerSocket(0).use { socket ->
            thread(isDaemon = true) { runCatching { while (true) socket.accept().close() } }
            assertEquals(null, assertThrows<QodanaCloudResponseException> { userInfo("http://127.0.0.1:${socket.localPort}", "t") }.responseCode)
        }
    }
}
