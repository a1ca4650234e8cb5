/*
 * Holds a logged-out user's id and a reason that callers may omit.
 */
package app.evririo.ai.event

data class UserLogoutEvent(
    val userId: String,
    val reason: String = ""
)
