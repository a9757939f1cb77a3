/*
 * Builds and sends HTTP requests to the Qodana Cloud API. buildRequestToQodanaCloud joins the
 * configured API base with a path, encodes GET parameters or a JSON POST body, and adds headers.
 * sendRequestToQodanaCloud then sends the request over HTTP/1.1 and hands a 2xx body to a
 * caller-supplied parser. Non-2xx statuses and I/O failures become Qodana exceptions instead.
 */
package org.jetbrains.qodana.cloud.api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.intellij.util.Urls
import java.io.IOException
import java.net.ConnectException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpHeaders
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.jetbrains.qodana.cloud.QodanaCloudUrls

fun getMapperNotFailingOnUnknown(): ObjectMapper =
    jacksonObjectMapper()
        .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

internal fun buildRequestToQodanaCloud(
    path: String,
    requestMethod: RequestMethod,
    headers: Map<String, String> = emptyMap(),
    authToken: String? = null,
): HttpRequest {
    var url = Urls.newFromEncoded(QodanaCloudUrls.getInstance().cloudApi + path)
    // Only GET carries query parameters, while POST sends its data as the JSON body.
    if (requestMethod is RequestMethod.GET) {
        url = url.addParameters(requestMethod.parameters)
    }
    val requestBuilder = HttpRequest.newBuilder(URI.create(url.toExternalForm()))
        .header("Content-Type", "application/json")
    if (headers.isNotEmpty()) {
        // Flattens the map into alternating name and value varargs, so {A=1, B=2} becomes A, 1, B,
        // 2.
        requestBuilder.headers(*headers.flatMap { (k, v) -> listOf(k, v) }.toTypedArray())
    }
    authToken?.let {
        requestBuilder.header("Authorization", "Bearer $authToken")
    }
    when(requestMethod) {
        is RequestMethod.GET -> requestBuilder.GET()
        is RequestMethod.POST -> requestBuilder.POST(HttpRequest.BodyPublishers.ofString(requestMethod.body.toJson()))
    }
    return requestBuilder.build()
}

internal fun <T> sendRequestToQodanaCloud(
    request: HttpRequest,
    responseProcessor: (body: String, headers: HttpHeaders) -> T,
): T {
    val client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build()
    val response = try {
        client.send(request, HttpResponse.BodyHandlers.ofString())
    } catch (e: ConnectException) {
        throw QodanaCloudOfflineException()
    } catch (e: IOException) {
        throw QodanaCloudResponseException(null, e.toString())
    }
    val responseCode = response.statusCode()
    // A 204 reaches the processor, while a 404 throws with its code and body.
    return if (responseCode in 200..299) {
        responseProcessor(response.body(), response.headers())
    } else {
        throw QodanaCloudResponseException(responseCode, response.body())
    }
}

private fun Map<String, Any>.toJson(): String = jacksonObjectMapper().writeValueAsString(this)
