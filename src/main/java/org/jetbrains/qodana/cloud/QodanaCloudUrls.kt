package org.jetbrains.qodana.cloud

/**
 * Where the cloud API is: [cloudApi] is read from the system property `cloud.api.url` on each use.
 */
class QodanaCloudUrls {
    val cloudApi: String
        get() = System.getProperty("cloud.api.url", "http://127.0.0.1:8080")

    companion object {
        private val instance = QodanaCloudUrls()

        fun getInstance(): QodanaCloudUrls = instance
    }
}
