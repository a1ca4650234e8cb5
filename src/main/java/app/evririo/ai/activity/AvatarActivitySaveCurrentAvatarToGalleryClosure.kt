/*
 * Save callback for the avatar image: shows a toast on success, and on failure shows the error
 * message it receives unchanged.
 */
package app.evririo.ai.activity

import app.evririo.ai.utils.ImageSaveUtil
import app.evririo.ai.utils.ToastUtil

/**
 * 保存头像回调
 */
class AvatarActivitySaveCurrentAvatarToGalleryClosure : ImageSaveUtil.SaveImageCallback {
    override fun onSuccess(imagePath: String) {
        ToastUtil.show("图片已保存到相册")
    }
    
    override fun onError(errorMessage: String) {
        ToastUtil.show(errorMessage)
    }
}
