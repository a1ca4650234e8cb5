package app.evririo.ai.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

/**
 * 把图片保存到系统相册（Pictures/触说）；回调在主线程
 */
object ImageSaveUtil {
    private const val DIR_NAME = "触说"
    private val main = Handler(Looper.getMainLooper())

    interface SaveImageCallback {
        fun onSuccess(imagePath: String)
        fun onError(errorMessage: String)
    }

    /** 相册中本应用图片所在目录 */
    fun getAppImageDirectory(): String = Environment.DIRECTORY_PICTURES + File.separator + DIR_NAME

    fun canSaveImage(imageView: ImageView): Boolean = imageView.drawable?.let { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 } == true

    fun saveImageViewToGallery(context: Context, imageView: ImageView, callback: SaveImageCallback) {
        val drawable = imageView.drawable
        if (drawable == null || !canSaveImage(imageView)) {
            callback.onError("当前没有可保存的图片")
            return
        }
        val bitmap = toBitmap(drawable)
        thread { saveBitmapToGallery(context, bitmap, callback) }
    }

    fun saveNetworkImageToGallery(context: Context, imageUrl: String, callback: SaveImageCallback) {
        thread {
            try {
                val bitmap = Glide.with(context.applicationContext).asBitmap().load(imageUrl).submit().get()
                saveBitmapToGallery(context, bitmap, callback)
            } catch (e: Exception) {
                main.post { callback.onError("图片下载失败：${e.message}") }
            }
        }
    }

    /** 在调用线程写入文件（请在子线程调用） */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, callback: SaveImageCallback) {
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        try {
            val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, getAppImageDirectory())
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IllegalStateException("无法创建相册文件")
                resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                    ?: throw IllegalStateException("无法写入相册文件")
                getAppImageDirectory() + File.separator + name
            } else {
                @Suppress("DEPRECATION")
                val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), DIR_NAME)
                if (!dir.exists() && !dir.mkdirs()) throw IllegalStateException("无法创建目录")
                val file = File(dir, name)
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                @Suppress("DEPRECATION")
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
                file.absolutePath
            }
            main.post { callback.onSuccess(path) }
        } catch (e: Exception) {
            main.post { callback.onError("保存失败：${e.message}") }
        }
    }

    private fun toBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
