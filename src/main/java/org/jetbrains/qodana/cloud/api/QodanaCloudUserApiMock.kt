/*
 * Test-only implementation of QodanaCloudUserApi in which each of the ten operations, from user
 * info and organizations through paginated teams, projects and report timelines to project
 * creation, delegates straight to notImplemented(). Every body is a block with no return statement
 * but declares a non-Unit result, so notImplemented() must be typed to never return normally. No
 * call reaches a server or yields a value.
 */
package org.jetbrains.qodana.cloud.api

import org.jetbrains.annotations.TestOnly

@TestOnly
object QodanaCloudUserApiMock: QodanaCloudUserApi {
    override suspend fun getUserInfo(): QodanaCloudUserInfoResponse {
        notImplemented()
    }

    override suspend fun getOrganizations(): List<QodanaCloudOrganizationResponse> {
        notImplemented()
    }

    override suspend fun getTeams(
        organizationId: String,
        paginatedRequestParameters: PaginatedRequestParameters,
    ): PaginatedResponse<QodanaCloudTeamResponse> {
        notImplemented()
    }

    override suspend fun getProjectsOfOrganization(
        organizationId: String,
        paginatedRequestParameters: PaginatedRequestParameters,
    ): PaginatedResponse<QodanaCloudProjectResponse> {
        notImplemented()
    }

    override suspend fun getProjectProperties(projectId: String): QodanaCloudProjectResponse {
        notImplemented()
    }

    override suspend fun generateProjectToken(projectId: String): QodanaCloudProjectTokenResponse {
        notImplemented()
    }

    override suspend fun getReportsTimeline(
        projectId: String,
        states: List<ReportState>,
        paginatedRequestParameters: PaginatedRequestParameters,
    ): PaginatedResponse<QodanaCloudReportResponse> {
        notImplemented()
    }

    override suspend fun getReportFiles(reportId: String, filenames: List<String>): List<QodanaCloudFileResponse> {
        notImplemented()
    }

    override suspend fun createProjectInTeam(teamId: String, name: String): QodanaCloudProjectResponse {
        notImplemented()
    }

    override suspend fun createProjectInPersonalOrganization(
        organizationId: String,
        name: String,
    ): QodanaCloudProjectResponse {
        notImplemented()
    }
}
