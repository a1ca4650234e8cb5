package app.evririo.ai.obfuscated

import androidx.camera.core.impl.DeferrableSurfaces
import androidx.concurrent.futures.CallbackToFutureAdapter

import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.network.ProgressCallback

import kotlin.jvm.internal.Ref

class DeferredTaskRunnable(
    val callback: Any,
    val extra: Any,
    val length: Long,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> DeferrableSurfaces.c(callback as FutureHolder, extra as CallbackToFutureAdapter.Completer<*>, length)
            else -> OkHttpUtil.reportProgress(callback as ProgressCallback, extra as Ref.LongRef, length)
        }
    }
}
