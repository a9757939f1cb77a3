package org.jetbrains.qodana.cloud.api

class QodanaCloudOfflineException : Exception("The cloud API can't be reached")

/** [responseCode] is null when the server gave no answer. */
class QodanaCloudResponseException(val responseCode: Int?, message: String) : Exception(message)
