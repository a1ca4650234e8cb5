package app.evririo.ai.obfuscated

import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.NetworkException
import app.evririo.ai.network.OkHttpUtil

// 请求异常的主线程回调：kind 0 响应处理失败，1 请求执行失败
class ErrorRunnable(
    val callback: NetworkCallback<*>,
    val exception: NetworkException,
    val error: Exception,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) OkHttpUtil.notifyResponseError(callback, exception, error)
        else OkHttpUtil.notifyExecuteError(callback, exception, error)
    }
}
