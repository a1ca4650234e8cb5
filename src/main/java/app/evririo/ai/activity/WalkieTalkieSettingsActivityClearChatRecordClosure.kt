/*
 * Result callback for clearing chat records, which shows one toast on success and a different
 * toast on error.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum

class WalkieTalkieSettingsActivityClearChatRecordClosure : IRongCoreCallback.ResultCallback<Boolean>() {
    /**
     * The cleared toast appears for any Boolean result, including false or null.
     */
    override fun onSuccess(result: Boolean?) {
        ToastUtil.show("聊天记录已清空")
    }

    override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
        ToastUtil.show("清空聊天记录失败")
    }
}
