/*
 * Declares the suspend calls a client of the cloud's user API offers and the plain data classes
 * they return. Listings of teams, projects and reports are paged: each call takes
 * PaginatedRequestParameters and returns a PaginatedResponse of one item type. No implementation
 * is given here.
 */
package org.jetbrains.qodana.cloud.api

interface QodanaCloudUserApi {
    suspend fun getUserInfo(): QodanaCloudUserInfoResponse

    suspend fun getOrganizations(): List<QodanaCloudOrganizationResponse>

    suspend fun getTeams(
        organizationId: String,
        paginatedRequestParameters: PaginatedRequestParameters,
    ): PaginatedResponse<QodanaCloudTeamResponse>

    suspend fun getProjectsOfOrganization(
        organizationId: String,
        paginatedRequestParameters: PaginatedRequestParameters,
    ): PaginatedResponse<QodanaCloudProjectResponse>

    suspend fun getProjectProperties(projectId: String): QodanaCloudProjectResponse

    suspend fun generateProjectToken(projectId: String): QodanaCloudProjectTokenResponse

    suspend fun getReportsTimeline(
        projectId: String,
        states: List<ReportState>,
        paginatedRequestParameters: PaginatedRequestParameters,
    ): PaginatedResponse<QodanaCloudReportResponse>

    suspend fun getReportFiles(reportId: String, filenames: List<String>): List<QodanaCloudFileResponse>

    suspend fun createProjectInTeam(teamId: String, name: String): QodanaCloudProjectResponse

    suspend fun createProjectInPersonalOrganization(organizationId: String, name: String): QodanaCloudProjectResponse
}

/**
 * sendUserInfoRequest fills this from JSON, and RequestTest shows that fields not declared here,
 * such as email, are skipped.
 */
data class QodanaCloudUserInfoResponse(val id: String, val fullName: String, val username: String)

data class QodanaCloudOrganizationResponse(val id: String)

data class QodanaCloudTeamResponse(val id: String)

data class QodanaCloudProjectResponse(val id: String)

data class QodanaCloudProjectTokenResponse(val token: String)

data class QodanaCloudReportResponse(val id: String)

data class QodanaCloudFileResponse(val file: String)

/**
 * Passed with every paged call as an offset and a limit.
 */
data class PaginatedRequestParameters(val offset: Int, val limit: Int)

/**
 * One page of items, with a nullable nextOffset.
 */
data class PaginatedResponse<T>(val items: List<T>, val nextOffset: Int?)

enum class ReportState { UPLOADED, PROCESSED, FAILED }

/**
 * The return type is Nothing, so a call fits wherever any type is expected. It always throws
 * NotImplementedError.
 */
fun notImplemented(): Nothing = throw NotImplementedError()
