/*
 * Wraps a RequestBody, delegating its type and length, and writes its bytes through a
 * ForwardingSink that is given the total length and the optional callback.
 */
package app.evririo.ai.network

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.buffer

/**
 * 带进度回调的 RequestBody
 */
class ProgressRequestBody(
    private val requestBody: RequestBody,
    private val progressCallback: ProgressCallback?
) : RequestBody() {

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()

        // 使用自定义的进度Sink来追踪上传进度
        val newSink = ForwardingSink(sink, total, progressCallback)
        val bufferedSink = newSink.buffer()
        requestBody.writeTo(bufferedSink)
        // Flush pushes the bytes still buffered through ForwardingSink to the real sink; without
        // it the tail of the body would not be sent.
        bufferedSink.flush()
    }
}
