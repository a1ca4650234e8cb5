@file:JvmName("EventBusUtilKt")

package app.evririo.ai.utils

/**
 * 注册事件监听器的扩展函数
 * @param runOnMainThread 是否在主线程运行监听器，默认为true
 * @param priority 优先级，默认为0
 * @param once 是否只监听一次事件
 * @param listener 事件监听器
 */
inline fun <reified T : Any> Any.registerEvent(
    runOnMainThread: Boolean = true,
    priority: Int = 0,
    once: Boolean = false,
    noinline listener: (T) -> Unit
) {
    val eventType = T::class.java.name
    EventBusUtil.register(eventType, this, runOnMainThread, priority, once, listener)
}

/**
 * 注册粘性事件监听器的扩展函数
 * @param runOnMainThread 是否在主线程运行监听器，默认为true
 * @param priority 优先级，默认为0
 * @param listener 事件监听器
 */
inline fun <reified T : Any> Any.registerStickyEvent(
    runOnMainThread: Boolean = true,
    priority: Int = 0,
    noinline listener: (T) -> Unit
) {
    val eventType = T::class.java.name
    EventBusUtil.registerSticky(eventType, this, runOnMainThread, priority, listener)
}

/**
 * 取消所有事件监听
 */
fun Any.unregisterEvent() {
    EventBusUtil.unregister(this)
}

/**
 * 取消特定类型的事件监听
 */
inline fun <reified T : Any> Any.unregisterEventByType() {
    val eventType = T::class.java.name
    EventBusUtil.unregister(this, eventType)
}
