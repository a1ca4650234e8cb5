package app.evririo.ai.network

/**
 * 网络请求回调接口
 * 提供成功和错误处理回调
 * 
 * @param T 响应数据类型
 */
interface NetworkCallback<T> {
    
    /**
     * 请求成功回调
     * 
     * @param data 响应数据
     */
    fun onSuccess(data: T)
    
    /**
     * 请求失败回调
     * 
     * @param code 错误码
     * @param message 错误信息
     * @param throwable 异常对象（可选）
     */
    fun onError(code: Int, message: String, throwable: Throwable? = null)
}
