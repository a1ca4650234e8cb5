/*
 * Error callback that receives a message string and does nothing with it.
 */
package app.evririo.ai.activity

internal object WalkieTalkieActivitySendGroupCreatedMessageClosure2 : (String) -> Unit {
    override fun invoke(error: String) {
    }
}
