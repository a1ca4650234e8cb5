/*
 * Event carrying an identifier, an arbitrary key-value payload and its metadata.
 */
package app.evririo.ai.event

data class ComplexObjectEvent(
    val id: String,
    val data: Map<String, Any>,
    val metadata: EventMetadata
)
