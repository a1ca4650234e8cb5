/*
 * Image-send failure callback that shows the same prefixed error toast as the second one.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

/**
 * 发送图片失败回调
 */
internal object WalkieTalkieActivitySendImageMessageClosure4 : (String) -> Unit {
    override fun invoke(error: String) {
        ToastUtil.show("图片发送失败: $error")
    }
}
