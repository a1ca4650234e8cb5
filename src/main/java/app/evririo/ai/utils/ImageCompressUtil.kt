/*
 * Shrinks an image to a JPEG file under a byte limit. compressUriToFile reads the bounds, picks a
 * power-of-two sample size near maxWidth by maxHeight, decodes, and hands the bitmap to
 * compressBitmapToFile. That method lowers JPEG quality first, then shrinks the bitmap and
 * retries, for at most five rounds. After that it writes at minQuality and returns true even if
 * the file is still over the limit.
 */
package app.evririo.ai.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object ImageCompressUtil {

    /**
     * 500 KiB, that is 512000 bytes.
     */
    private const val DEFAULT_MAX_BYTES = 500 * 1024L

    /**
     * Doubles the factor while each halved side divided by it still reaches the request, so no
     * decoded side falls below it; 8000x6000 against 2000x2000 gives 2 (decoded 4000x3000), while
     * 4000x3000 gives 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return if (inSampleSize == 0) 1 else inSampleSize
    }

    fun compressBitmapToFile(
        bitmap: Bitmap,
        outFile: File,
        maxBytes: Long = DEFAULT_MAX_BYTES,
        initialQuality: Int = 90,
        minQuality: Int = 50
    ): Boolean {
        return try {
            var currentBitmap = bitmap
            
            // Each round restarts at initialQuality and drops by 5 until the output fits or
            // reaches minQuality; with the defaults that is up to nine encodes, from 90 down to
            // 50.
            for (i in 0..4) {
                val outputStream = ByteArrayOutputStream()
                currentBitmap.compress(Bitmap.CompressFormat.JPEG, initialQuality, outputStream)
                var size = outputStream.size().toLong()
                var quality = initialQuality
                
                while (size > maxBytes && quality > minQuality) {
                    outputStream.reset()
                    quality -= 5
                    currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                    size = outputStream.size().toLong()
                }

                if (size <= maxBytes) {
                    FileOutputStream(outFile).use {
                        it.write(outputStream.toByteArray())
                        it.flush()
                    }
                    outputStream.close()
                    return true
                }

                // 质量压缩不够时，将尺寸缩小到80%后重试
                val newWidth = (currentBitmap.width * 0.8f).toInt().coerceAtLeast(300)
                val newHeight = (currentBitmap.height * 0.8f).toInt().coerceAtLeast(300)
                // Each side becomes 80% but never under 300, so 1000x800 becomes 800x640, while a
                // 350 side becomes 300, which can change the aspect ratio.
                val scaled = Bitmap.createScaledBitmap(currentBitmap, newWidth, newHeight, true)
                // 只回收本方法创建的中间位图，不回收调用方传入的原图
                if (scaled != currentBitmap && i > 0) {
                    currentBitmap.recycle()
                }
                currentBitmap = scaled
            }

            // After five rounds the sides are about a third of the original (0.8 to the fifth is
            // about 0.33) unless the 300 floor applied; this write ignores maxBytes.
            val outputStream = ByteArrayOutputStream()
            currentBitmap.compress(Bitmap.CompressFormat.JPEG, minQuality, outputStream)
            FileOutputStream(outFile).use {
                it.write(outputStream.toByteArray())
                it.flush()
            }
            outputStream.close()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun compressUriToFile(
        context: Context,
        uri: Uri,
        outFile: File,
        maxBytes: Long = DEFAULT_MAX_BYTES,
        maxWidth: Int = 2000,
        maxHeight: Int = 2000
    ): Boolean {
        return try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                val boundsOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(input, null, boundsOptions)
                boundsOptions.inSampleSize = calculateInSampleSize(boundsOptions, maxWidth, maxHeight)
            }
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            // Each decode consumes its stream, so the uri is opened again here; a null stream
            // falls back to a sample size of 1.
            options.inSampleSize = context.contentResolver.openInputStream(uri)?.use { input ->
                val boundsOptions = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeStream(input, null, boundsOptions)
                calculateInSampleSize(boundsOptions, maxWidth, maxHeight)
            } ?: 1
            // A null stream or an undecodable image leaves bitmap null, and the method returns
            // false.
            val bitmap = context.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            
            if (bitmap != null) {
                val result = compressBitmapToFile(bitmap, outFile, maxBytes)
                // After a failed compression the decoded bitmap is not recycled here.
                if (result && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
                result
            } else {
                false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
