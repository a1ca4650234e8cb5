/*
 * Keeps a process-wide registry of callbacks keyed by an event-type string, plus a map holding the
 * latest sticky event for each type. register inserts listeners into a per-type list sorted by
 * descending priority. post walks a snapshot of that list and runs each callback either inline or
 * through the main-looper Handler. It then prunes listeners whose receiver was garbage-collected,
 * whose callback threw, or that were one-shot. registerSticky registers a listener and then
 * replays any stored sticky event to it; the reified overloads key everything by the Java class
 * name of T.
 */
package app.evririo.ai.utils

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件总线工具类
 * 提供事件发布订阅功能，支持线程切换和粘性事件
 */
object EventBusUtil {

    private const val TAG = "EventBusUtil"
    /**
     * Callbacks posted through this Handler run later on the main thread, after post() has already
     * returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // 事件监听器映射
    private val eventListeners = ConcurrentHashMap<String, CopyOnWriteArrayList<EventListener>>()

    // 粘性事件存储
    private val stickyEvents = ConcurrentHashMap<String, Any>()

    /**
     * 事件监听器数据类
     */
    data class EventListener(
        val eventType: String,
        val receiverRef: WeakReference<Any>,
        val runOnMainThread: Boolean,
        val priority: Int,
        val once: Boolean,
        val callback: (Any) -> Unit
    )

    /**
     * 发布事件
     */
    fun post(eventType: String, event: Any) {
        // With no list for this type the event is simply dropped; postSticky has already stored it
        // before reaching here.
        val listeners = eventListeners[eventType] ?: return

        // 创建副本避免并发修改
        val listenersCopy = ArrayList(listeners)
        // Removals are collected here and applied in one removeAll after the loop, while iteration
        // runs over the snapshot.
        val invalidListeners = mutableListOf<EventListener>()

        listenersCopy.forEach { listener ->
            if (listener.receiverRef.get() == null) {
                invalidListeners.add(listener)
                return@forEach
            }

            try {
                // The callback is deferred only when the caller is off the main thread; on the
                // main thread it runs inline in the else branch.
                if (listener.runOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                    // A one-shot listener is taken out of the live list before scheduling, so a
                    // second post before the Handler runs cannot schedule it again; a false result
                    // means another post already claimed it.
                    if (listener.once && !listeners.remove(listener)) return@forEach
                    mainHandler.post {
                        // 主线程回调在清理之后执行，需单独移除失效或一次性的监听器
                        val removedListeners = mutableListOf<EventListener>()
                        // The deferred callback runs after this post() has applied its own
                        // removals, so it prunes itself from the live list separately.
                        safeInvokeCallback(listener, event, removedListeners)
                        listeners.removeAll(removedListeners)
                    }
                } else {
                    safeInvokeCallback(listener, event, invalidListeners)
                }
            } catch (e: Exception) {
                // Reached if scheduling or removal throws, since exceptions from the callback
                // itself are caught inside safeInvokeCallback.
                invalidListeners.add(listener)
            }
        }

        // 清理无效监听器
        if (invalidListeners.isNotEmpty()) {
            listeners.removeAll(invalidListeners)
        }
    }

    inline fun <reified T> post(event: T) {
        // The key is T's Java class name, so post<String>("x") reaches only listeners registered
        // for "java.lang.String".
        post(T::class.java.name, event as Any)
    }

    /**
     * 发布粘性事件
     */
    fun postSticky(eventType: String, event: Any) {
        // Stored before dispatch, replacing any earlier sticky event of the same type, so later
        // registerSticky calls can replay it.
        stickyEvents[eventType] = event
        post(eventType, event)
    }

    inline fun <reified T> postSticky(event: T) {
        postSticky(T::class.java.name, event as Any)
    }

    /**
     * 注册事件监听器
     */
    @JvmOverloads
    fun <T : Any> register(
        eventType: String,
        receiver: Any,
        runOnMainThread: Boolean = true,
        priority: Int = 0,
        once: Boolean = false,
        listener: (T) -> Unit
    ) {
        // The cast is unchecked, so the event's runtime type is never verified against T when
        // registering.
        @Suppress("UNCHECKED_CAST")
        val eventListener = EventListener(
            eventType = eventType,
            receiverRef = WeakReference(receiver),
            runOnMainThread = runOnMainThread,
            priority = priority,
            once = once,
            callback = listener as (Any) -> Unit
        )

        val listeners = eventListeners.getOrPut(eventType) { CopyOnWriteArrayList() }

        // 按优先级插入（高优先级先执行）
        var inserted = false
        // The new listener goes before the first one with strictly lower priority, so equal
        // priorities keep registration order. With priorities [5, 0, 0], a new 3 lands at index 1
        // and a new 0 is appended.
        for (i in listeners.indices) {
            if (eventListener.priority > listeners[i].priority) {
                listeners.add(i, eventListener)
                inserted = true
                break
            }
        }
        if (!inserted) {
            listeners.add(eventListener)
        }
    }

    @JvmOverloads
    inline fun <reified T : Any> register(
        receiver: Any,
        runOnMainThread: Boolean = true,
        priority: Int = 0,
        once: Boolean = false,
        noinline listener: (T) -> Unit
    ) {
        register(
            T::class.java.name, receiver, runOnMainThread, priority, once, listener
        )
    }

    /**
     * 注册粘性事件监听器
     */
    @JvmOverloads
    fun <T : Any> registerSticky(
        eventType: String,
        receiver: Any,
        runOnMainThread: Boolean = true,
        priority: Int = 0,
        listener: (T) -> Unit
    ) {
        // Sticky listeners are always registered with once set to false.
        register(eventType, receiver, runOnMainThread, priority, false, listener)

        // 立即发送已存在的粘性事件
        stickyEvents[eventType]?.let { stickyEvent ->
            @Suppress("UNCHECKED_CAST")
            val event = stickyEvent as T
            if (runOnMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post {
                    listener.invoke(event)
                }
            } else {
                listener.invoke(event)
            }
        }
    }

    @JvmOverloads
    inline fun <reified T : Any> registerSticky(
        receiver: Any,
        runOnMainThread: Boolean = true,
        priority: Int = 0,
        noinline listener: (T) -> Unit
    ) {
        registerSticky(
            T::class.java.name,
            receiver,
            runOnMainThread,
            priority,
            listener
        )
    }

    /**
     * 取消所有事件监听
     */
    fun unregister(receiver: Any) {
        eventListeners.forEach { (_, listeners) ->
            val listenersToRemove = listeners.filter { it.receiverRef.get() == receiver }
            listeners.removeAll(listenersToRemove)
        }
    }

    /**
     * 取消特定事件类型的监听
     */
    fun unregister(receiver: Any, eventType: String) {
        val listeners = eventListeners[eventType] ?: return
        val listenersToRemove = listeners.filter { it.receiverRef.get() == receiver }
        listeners.removeAll(listenersToRemove)
    }

    inline fun <reified T : Any> unregisterByType(receiver: Any) {
        unregister(receiver, T::class.java.name)
    }

    /**
     * 移除粘性事件
     */
    fun removeStickyEvent(eventType: String) {
        // Only the stored value is dropped; registered listeners and earlier deliveries are
        // unaffected.
        stickyEvents.remove(eventType)
    }

    inline fun <reified T : Any> removeStickyEvent() {
        removeStickyEvent(T::class.java.name)
    }

    /**
     * 清除所有事件监听器
     */
    fun clear() {
        // Sticky events survive this and will still replay to later registerSticky calls.
        eventListeners.clear()
    }

    /**
     * 清除所有粘性事件
     */
    fun clearStickyEvents() {
        stickyEvents.clear()
    }

    /**
     * 获取粘性事件
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getStickyEvent(eventType: String): T? {
        // Returns null when nothing is stored for the type. The cast to T is not checked at
        // runtime here, so a mismatch surfaces where the caller uses the value.
        return stickyEvents[eventType] as? T
    }

    inline fun <reified T : Any> getStickyEvent(): T? {
        return getStickyEvent(T::class.java.name)
    }

    /**
     * 清理无效的监听器（内存泄漏）
     */
    fun cleanupInvalidListeners() {
        // post prunes dead listeners only for the type being posted; this sweeps every type.
        eventListeners.forEach { (_, listeners) ->
            val invalidListeners = listeners.filter { it.receiverRef.get() == null }
            listeners.removeAll(invalidListeners)
        }
    }

    /**
     * 安全执行回调
     */
    private fun safeInvokeCallback(
        listener: EventListener,
        event: Any,
        invalidListeners: MutableList<EventListener>
    ) {
        // Any exception from the callback is swallowed and the listener is queued for removal
        // instead.
        try {
            // 检查接收者是否仍然存在
            if (listener.receiverRef.get() == null) {
                invalidListeners.add(listener)
                return
            }

            listener.callback.invoke(event)

            // 处理一次性监听器
            if (listener.once) {
                // A one-shot listener is queued for removal after its first successful call.
                invalidListeners.add(listener)
            }
        } catch (e: Exception) {
            invalidListeners.add(listener)
        }
    }

    /**
     * 获取事件总线统计信息
     */
    fun getDebugInfo(): String {
        val sb = StringBuilder()
        sb.append("EventBus Debug Info:\n")
        sb.append("Event Types: ${eventListeners.size}\n")
        sb.append("Sticky Events: ${stickyEvents.size}\n")

        eventListeners.forEach { (eventType, listeners) ->
            val activeListeners = listeners.count { it.receiverRef.get() != null }
            sb.append("- $eventType: ${activeListeners} listeners\n")
        }

        return sb.toString()
    }
}
