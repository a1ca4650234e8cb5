package app.evririo.ai.obfuscated

import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.NetworkException
import app.evririo.ai.network.OkHttpUtil

import java.io.IOException

// IO 异常的主线程回调：kind 0 文件下载，1 普通请求
class IoErrorRunnable(
    val callback: NetworkCallback<*>,
    val exception: NetworkException,
    val error: IOException,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) OkHttpUtil.notifyDownloadIoError(callback, exception, error)
        else OkHttpUtil.notifyIoError(callback, exception, error)
    }
}
