package app.evririo.ai.obfuscated

import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.network.ProgressCallback

import kotlin.jvm.internal.Ref

// Reports download progress for OkHttpUtil (kind 1; the CameraX kind 0 called a member no library has).
class DeferredTaskRunnable(
    val callback: Any,
    val extra: Any,
    val length: Long,
    val kind: Int,
) : Runnable {
    override fun run() {
        OkHttpUtil.reportProgress(callback as ProgressCallback, extra as Ref.LongRef, length)
    }
}
