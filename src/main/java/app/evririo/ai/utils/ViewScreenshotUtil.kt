/*
 * Captures a view into a bitmap and passes it to ImageSaveUtil to be saved to the gallery,
 * reporting the outcome through ScreenshotCallback. If the view has no size yet, the capture waits
 * for one global layout pass. The work runs in an IO coroutine, but drawing switches to the main
 * thread. Errors raised here are delivered on Main. generateScreenshotName stands apart and only
 * builds a timestamped file name.
 */
package app.evririo.ai.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewTreeObserver
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ViewScreenshotUtil {

    interface ScreenshotCallback {
        fun onSuccess(imagePath: String) // 保存成功，返回图片路径
        fun onError(errorMessage: String) // 保存失败，返回错误信息
    }

    /**
     * 截取视图并保存到相册
     * @param context 上下文（用于保存图片）
     * @param view 要截图的视图
     * @param callback 保存结果回调
     */
    fun captureViewAndSave(context: Context, view: View, callback: ScreenshotCallback) {
        // A zero width or height means layout has not sized the view yet, and Bitmap.createBitmap
        // rejects zero dimensions, so capture is deferred until layout runs.
        if (view.width == 0 || view.height == 0) {
            // 视图未加载完成，监听布局变化后再截图
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 移除监听，避免重复回调
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If the view is still zero-sized after this layout pass, captureView catches
                    // the createBitmap exception and returns null, so the caller receives the
                    // "截图失败" error.
                    captureViewAndSaveInternal(context, view, callback)
                }
            })
        } else {
            captureViewAndSaveInternal(context, view, callback)
        }
    }

    /**
     * 内部方法：执行截图并保存
     */
    private fun captureViewAndSaveInternal(context: Context, view: View, callback: ScreenshotCallback) {
        // 协程执行耗时操作（截图、保存），避免阻塞主线程
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // 1. 截取视图为Bitmap
                val bitmap = withContext(Dispatchers.Main) { captureView(view) }
                if (bitmap == null) {
                    withContext(Dispatchers.Main) {
                        callback.onError("截图失败")
                    }
                    // This ends only this coroutine, so the save step is skipped.
                    return@launch
                }

                // 2. 保存Bitmap到相册
                ImageSaveUtil.saveBitmapToGallery(context, bitmap, object : ImageSaveUtil.SaveImageCallback {
                    override fun onSuccess(imagePath: String) {
                        callback.onSuccess(imagePath)
                    }

                    override fun onError(errorMessage: String) {
                        callback.onError(errorMessage)
                    }
                })
            } catch (e: Exception) {
                // Exceptions from capture or from the save call land here, with the exception
                // message appended.
                withContext(Dispatchers.Main) {
                    callback.onError("截图失败：${e.message}")
                }
            }
        }
    }

    /**
     * 核心截图方法：将View转换为Bitmap
     * @param view 要截图的视图
     * @return 截图Bitmap（失败返回null）
     */
    fun captureView(view: View): Bitmap? {
        try {
            // 1. 创建与View大小一致的Bitmap（透明背景）
            val bitmap = Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888 // 高质量，支持透明
            )

            // 2. 用View的Canvas绘制到Bitmap
            val canvas = Canvas(bitmap)
            // The view draws from its own origin into a bitmap of exactly its size. For example, a
            // 1080×1920 view at 4 bytes per ARGB_8888 pixel takes 8,294,400 bytes.
            view.draw(canvas)

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * 生成截图文件名（带时间戳）
     */
    fun generateScreenshotName(): String {
        // The pattern is year, month and day, an underscore, then 24-hour time to the second, so
        // two calls within the same second return the same name.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val timeStamp = dateFormat.format(Date())
        return "TouchSpeech_Screenshot_${timeStamp}.jpg"
    }
}
