package app.evririo.ai.model

/**
 * Carries a user id and a begin and end time, all as plain strings.
 */
data class QueryTrajectoryRequest(val userId: String, val beginTime: String, val endTime: String)
