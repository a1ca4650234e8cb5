package app.evririo.ai.obfuscated

import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.network.OkHttpUtil

import okhttp3.Request

// OkHttpUtil 的后台任务：同步执行请求并把结果回调到主线程（kind 仅作标记）
class ExecuteRunnable<T>(
    val request: Request,
    val clazz: Class<T>,
    val callback: NetworkCallback<T>,
    val kind: Int,
) : Runnable {
    override fun run() {
        OkHttpUtil.executeRequest(request, clazz, callback)
    }
}
