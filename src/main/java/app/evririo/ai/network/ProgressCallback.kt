/*
 * Receives transfer progress as bytes written so far against the expected total length.
 */
package app.evririo.ai.network

/**
 * 进度回调接口
 */
interface ProgressCallback {
    fun onProgress(bytesWritten: Long, contentLength: Long)
}
