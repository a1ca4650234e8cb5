/*
 * Runs as a suspend block that reports an RTC room state change in a toast: the joined room id
 * when isInRoom is true, otherwise a left-room notice.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

import kotlinx.coroutines.CoroutineScope

class LoginActivityTestRtcFunctionClosure1x1(
    private val isInRoom: Boolean,
    private val roomId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isInRoom) {
            ToastUtil.show("✅ 已成功加入房间: $roomId")
        } else {
            ToastUtil.show("⬅️ 已离开房间")
        }
    }
}
