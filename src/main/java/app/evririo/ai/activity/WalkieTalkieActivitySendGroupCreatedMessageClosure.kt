/*
 * Group-created success callback; invoking it has no effect.
 */
package app.evririo.ai.activity

/**
 * 群聊创建成功回调
 */
internal object WalkieTalkieActivitySendGroupCreatedMessageClosure : () -> Unit {
    override fun invoke() {
    }
}
