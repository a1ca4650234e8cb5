package app.evririo.ai.obfuscated

import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.network.ProgressCallback

import java.io.File

import okhttp3.Request

// OkHttpUtil 的后台下载任务：把响应写入 saveFile（kind 仅作标记）
class DownloadRunnable(
    val kind: Int,
    val request: Request,
    val saveFile: File,
    val progressCallback: ProgressCallback?,
    val callback: NetworkCallback<File>,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        OkHttpUtil.runDownload(request, saveFile, progressCallback, callback as NetworkCallback<File?>)
    }
}
