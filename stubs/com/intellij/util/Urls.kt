// Stand-in for the IDE platform's com.intellij.util.Urls and Url: only what buildRequestToQodanaCloud calls.
package com.intellij.util

import java.net.URLEncoder

object Urls {
    fun newFromEncoded(url: String): Url = Url(url)
}

class Url(private val url: String) {
    fun addParameters(parameters: Map<String, String>): Url {
        if (parameters.isEmpty()) return this
        fun encode(s: String) = URLEncoder.encode(s, Charsets.UTF_8)
        return Url(url + "?" + parameters.entries.joinToString("&") { (k, v) -> encode(k) + "=" + encode(v) })
    }

    fun toExternalForm(): String = url
}
