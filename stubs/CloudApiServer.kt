// Stand-in for the cloud API server: serves the user-info path alone, answering from a JSON file of token -> user.
package stubs

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

fun startCloudApiServer(port: Int, usersFile: File): HttpServer {
    val users = jacksonObjectMapper().readTree(usersFile)
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    server.createContext("/users/me") { exchange ->
        val token = exchange.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.substring(7)
        val user = token?.let { users.get(it) }
        val (code, body) = if (user == null) 401 to "Missing or unknown token" else 200 to user.toString()
        val bytes = body.toByteArray()
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return server
}

fun main(args: Array<String>) {
    val server = startCloudApiServer(args[0].toInt(), File(args[1]))
    println("Cloud API stand-in listening at http://127.0.0.1:${server.address.port}")
}
