/*
 * Camera error callback that shows a toast with a fixed prefix followed by the error text.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ToastUtil

/**
 * 相机错误回调
 */
internal object WalkieTalkieActivityInitCameraManagerClosure2 : (String) -> Unit {
    override fun invoke(error: String) {
        ToastUtil.show("拍照失败: $error")
    }
}
