/*
 * Runs as a suspend block that reports an RTC room creation test. On success it queues two
 * main-looper steps: a simulated remote user joins after one second, and the room is left after
 * three. On failure it toasts the message.
 */
package app.evririo.ai.activity

import android.os.Handler
import android.os.Looper

import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.VolcRtcManager

import kotlinx.coroutines.CoroutineScope

class LoginActivityTestRtcFunctionClosure2x1(
    private val success: Boolean,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (success) {
            ToastUtil.show("🎉 RTC房间创建成功！")
            Handler(Looper.getMainLooper()).postDelayed({
                VolcRtcManager.simulateRemoteUserJoined("remote_user_456")
                ToastUtil.show("👥 模拟远端用户加入")
            }, 1000L)
            // Both delays count from this call, so leaving happens two seconds after the simulated
            // join; the room-state listener is set to null only after leaving.
            Handler(Looper.getMainLooper()).postDelayed({
                VolcRtcManager.leaveRoom()
                VolcRtcManager.onRoomStateChanged = null
                ToastUtil.show("✅ RTC测试完成")
            }, 3000L)
        } else {
            ToastUtil.show("❌ RTC房间创建失败: $message")
        }
    }
}
