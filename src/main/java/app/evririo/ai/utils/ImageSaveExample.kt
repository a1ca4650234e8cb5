/*
 * Shows how to call ImageSaveUtil's save methods and report each outcome with a toast. Each call
 * passes an anonymous SaveImageCallback whose onSuccess or onError picks the message. The batch
 * method starts one save per URL. Its callbacks share two counters, and the summary toast appears
 * only once the number of finished saves reaches the list size.
 */
package app.evririo.ai.utils

import android.content.Context
import android.widget.ImageView

/**
 * 保存图片功能使用示例
 */
object ImageSaveExample {

    /**
     * 保存 ImageView 中显示的图片
     */
    fun saveImageViewExample(context: Context, imageView: ImageView) {
        ImageSaveUtil.saveImageViewToGallery(context, imageView, object : ImageSaveUtil.SaveImageCallback {
            override fun onSuccess(imagePath: String) {
                // The message shows the app's image directory rather than the imagePath passed to
                // the callback.
                ToastUtil.show("图片已保存到：${ImageSaveUtil.getAppImageDirectory()}")
            }

            override fun onError(errorMessage: String) {
                ToastUtil.show("保存失败：$errorMessage")
            }
        })
    }

    /**
     * 保存网络图片到相册
     */
    fun saveNetworkImageExample(context: Context, imageUrl: String) {
        ImageSaveUtil.saveNetworkImageToGallery(context, imageUrl, object : ImageSaveUtil.SaveImageCallback {
            override fun onSuccess(imagePath: String) {
                ToastUtil.show("网络图片已保存到相册")
            }

            override fun onError(errorMessage: String) {
                ToastUtil.show("保存失败：$errorMessage")
            }
        })
    }

    /**
     * 检查是否有可保存的图片，有则保存
     */
    fun showSaveImageDialog(context: Context, imageView: ImageView) {
        // This checks first that the view holds something to save, then saves right away. No
        // dialog is shown.
        if (!ImageSaveUtil.canSaveImage(imageView)) {
            ToastUtil.show("当前没有可保存的图片")
            return
        }

        ToastUtil.show("正在保存图片...")
        saveImageViewExample(context, imageView)
    }

    /**
     * 批量保存多张图片
     */
    fun saveMultipleImages(context: Context, imageUrls: List<String>) {
        if (imageUrls.isEmpty()) {
            ToastUtil.show("没有图片需要保存")
            return
        }

        // 显示进度
        ToastUtil.show("开始保存 ${imageUrls.size} 张图片...")

        // These counters are shared by every callback created in the loop below, so each finished
        // save, successful or not, adds one to the total.
        var successCount = 0
        var failCount = 0

        imageUrls.forEach { imageUrl ->
            ImageSaveUtil.saveNetworkImageToGallery(context, imageUrl, object : ImageSaveUtil.SaveImageCallback {
                override fun onSuccess(imagePath: String) {
                    successCount++
                    checkComplete()
                }

                override fun onError(errorMessage: String) {
                    failCount++
                    checkComplete()
                }

                private fun checkComplete() {
                    // The summary fires only when the count of finished saves equals the list
                    // size. For example, with three URLs, two successes and one failure give 2 + 1
                    // = 3, and the toast appears. If any callback never runs, no summary is shown.
                    if (successCount + failCount == imageUrls.size) {
                        ToastUtil.show("保存完成：成功 $successCount 张，失败 $failCount 张")
                    }
                }
            })
        }
    }
}
