package app.evririo.ai.network

import okio.Buffer
import okio.BufferedSink

/**
 * 统计已写出的字节数并回调上传进度的 Sink
 */
class ForwardingSink(
    sink: BufferedSink,
    private val total: Long,
    private val callback: ProgressCallback?
) : okio.ForwardingSink(sink) {
    private var written = 0L

    override fun write(source: Buffer, byteCount: Long) {
        super.write(source, byteCount)
        written += byteCount
        callback?.onProgress(written, total)
    }
}
