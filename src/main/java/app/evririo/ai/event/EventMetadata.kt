/*
 * Describes an event's source and time; version defaults to "1.0" and tags to an empty list.
 */
package app.evririo.ai.event

data class EventMetadata(
    val source: String,
    val timestamp: Long,
    val version: String = "1.0",
    val tags: List<String> = emptyList()
)
