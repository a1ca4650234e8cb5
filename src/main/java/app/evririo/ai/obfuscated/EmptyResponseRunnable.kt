package app.evririo.ai.obfuscated

import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil

// 响应体为空时的主线程回调：kind 0 普通请求，1 文件下载
class EmptyResponseRunnable(
    val kind: Int,
    val callback: NetworkCallback<*>,
) : Runnable {
    override fun run() {
        if (kind == 0) OkHttpUtil.notifyEmptyResponseBody(callback) else OkHttpUtil.notifyEmptyDownloadBody(callback)
    }
}
