/*
 * GET parameters become the encoded query string, and the POST body is sent as JSON.
 */
package org.jetbrains.qodana.cloud.api

sealed class RequestMethod {
    class GET(val parameters: Map<String, String> = emptyMap()) : RequestMethod()

    class POST(val body: Map<String, Any>) : RequestMethod()
}
