/*
 * Image-send success callback that shows the same fixed confirmation toast as the first one.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

/**
 * 发送图片成功回调
 */
internal object WalkieTalkieActivitySendImageMessageClosure3 : () -> Unit {
    override fun invoke() {
        ToastUtil.show("图片发送成功")
    }
}
