/*
 * Sends a prebuilt request and parses a 2xx body into QodanaCloudUserInfoResponse, skipping
 * unknown JSON fields.
 */
package org.jetbrains.qodana.cloud.api

import com.fasterxml.jackson.core.type.TypeReference
import java.net.http.HttpRequest

fun sendUserInfoRequest(request: HttpRequest): QodanaCloudUserInfoResponse =
    sendRequestToQodanaCloud(request) { body, _ ->
        getMapperNotFailingOnUnknown().readValue(body, object : TypeReference<QodanaCloudUserInfoResponse>() {})
    }
