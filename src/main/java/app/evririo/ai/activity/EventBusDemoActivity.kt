/*
 * Demonstrates the event bus on one screen. Buttons build events of several types and publish them
 * through EventBusUtil. Listeners registered in onCreate with this activity as owner append each
 * received event to a scrolling log and update the status labels. onDestroy calls unregisterEvent
 * for this activity. Some buttons register extra listeners when clicked (one-shot and priority),
 * one posts a sticky event, and one posts from a CommonThreadPool thread, so view updates made
 * from that side go through runOnUiThread.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.event.BluetoothDeviceEvent
import app.evririo.ai.event.ComplexObjectEvent
import app.evririo.ai.event.CounterEvent
import app.evririo.ai.event.EventMetadata
import app.evririo.ai.event.MessageEvent
import app.evririo.ai.event.MessageType
import app.evririo.ai.event.NetworkStateEvent
import app.evririo.ai.event.SimpleTextEvent
import app.evririo.ai.event.UserLoginEvent
import app.evririo.ai.event.UserLogoutEvent
import app.evririo.ai.obfuscated.EventBusDemoBinding
import app.evririo.ai.utils.EventBusUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.thread.CommonThreadPool
import app.evririo.ai.utils.unregisterEvent

/**
 * EventBus 架构演示 Activity
 */
class EventBusDemoActivity : BaseActivity<EventBusDemoBinding>() {
    
    companion object {
        private const val TAG = "EventBusDemoActivity"
        
        fun start(context: Context) {
            context.startActivity(Intent(context, EventBusDemoActivity::class.java))
        }
        
    }

    /**
     * Only onIncrementClick changes this. It lives in the instance and is not written to the
     * saved-state bundle, so it restarts at 0 whenever the activity is recreated.
     */
    private var counter = 0

    override fun initViewBinding() = EventBusDemoBinding.inflate(layoutInflater)
    
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        // Runs after setupViews. A sticky listener is among those registered here, so a kept
        // MessageEvent may reach the log as soon as registration happens.
        registerEventListeners()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // 注销所有事件监听器
        unregisterEvent()
    }
    
    /**
     * Each button is mapped to one handler that receives the clicked view. The handlers shown
     * never read that view.
     */
    private fun setupViews() {
        binding.toolbar.setNavigationOnClickListener { onFinishClick(it) }
        binding.btnPostEvent.setOnClickListener { onPostTextClick(it) }
        binding.btnIncrement.setOnClickListener { onIncrementClick(it) }
        binding.btnPostComplex.setOnClickListener { onPostComplexClick(it) }
        binding.btnPostLogin.setOnClickListener { onPostLoginClick(it) }
        binding.btnPostSticky.setOnClickListener { onPostStickyClick(it) }
        binding.btnPostNetwork.setOnClickListener { onPostNetworkClick(it) }
        binding.btnBackgroundPost.setOnClickListener { onBackgroundPostClick(it) }
        binding.btnOpenSecond.setOnClickListener { onOpenSecondClick(it) }
        binding.btnOnceTest.setOnClickListener { onOnceTestClick(it) }
        binding.btnPriorityTest.setOnClickListener { onPriorityTestClick(it) }
        binding.btnClearLog.setOnClickListener { onClearLogClick(it) }
        binding.btnDebugInfo.setOnClickListener { onDebugInfoClick(it) }
    }
    
    /**
     * Every listener writes to tvLog and then calls scrollToBottom. Two listeners are registered
     * for SimpleTextEvent, so a single text post produces two log lines.
     */
    private fun registerEventListeners() {
        // 监听文本事件
        EventBusUtil.register<SimpleTextEvent>(this) { event ->
            binding.tvLog.append("文本事件: ${event.text} (来自: ${event.from})\n")
            scrollToBottom()
        }
        
        // 监听计数器事件
        EventBusUtil.register<CounterEvent>(this) { event ->
            binding.tvLog.append("计数器: ${event.count} (操作: ${event.operation})\n")
            binding.tvCounter.text = "计数器: ${event.count}"
            scrollToBottom()
        }
        
        // 监听复杂对象事件
        EventBusUtil.register<ComplexObjectEvent>(this) { event ->
            binding.tvLog.append("复杂对象: ${event.id}\n")
            binding.tvLog.append("  数据: ${event.data}\n")
            binding.tvLog.append("  来源: ${event.metadata.source}\n")
            scrollToBottom()
        }
        
        // 监听用户登录事件
        EventBusUtil.register<UserLoginEvent>(this) { event ->
            binding.tvLog.append("用户登录: ${event.userName} (${event.userId})\n")
            // A failed login is still written to the log, but tvUserStatus only changes when
            // isSuccess is true.
            if (event.isSuccess) {
                binding.tvUserStatus.text = "已登录: ${event.userName}"
            }
            scrollToBottom()
        }
        
        // 监听用户注销事件
        EventBusUtil.register<UserLogoutEvent>(this) { event ->
            binding.tvLog.append("用户注销: ${event.userId}\n")
            binding.tvUserStatus.text = "未登录"
            scrollToBottom()
        }
        
        // 监听网络状态事件
        EventBusUtil.register<NetworkStateEvent>(this) { event ->
            val status = if (event.isConnected) "已连接(${event.networkType})" else "未连接"
            binding.tvLog.append("网络状态: $status\n")
            binding.tvNetworkStatus.text = "网络: $status"
            scrollToBottom()
        }
        
        // 监听消息事件
        EventBusUtil.registerSticky<MessageEvent>(this) { event ->
            binding.tvLog.append("粘性消息: ${event.title} - ${event.content}\n")
            scrollToBottom()
        }
        
        // 监听蓝牙设备事件
        EventBusUtil.register<BluetoothDeviceEvent>(this) { event ->
            binding.tvLog.append("蓝牙设备: ${event.deviceName} (${event.state})\n")
            scrollToBottom()
        }
        
        // 监听简单文本事件（子线程处理）
        EventBusUtil.register<SimpleTextEvent>(this, runOnMainThread = false) { event ->
            // 在子线程处理
            val threadName = Thread.currentThread().name
            runOnUiThread {
                binding.tvLog.append("子线程处理: ${event.text}\n")
                scrollToBottom()
            }
        }
    }
    
    // ========== 按钮点击事件 ==========
    
    private fun onPostTextClick(view: View) {
        val event = SimpleTextEvent(
            text = "来自EventBusDemo的消息: ${System.currentTimeMillis()}",
            from = "EventBusDemoActivity"
        )
        EventBusUtil.post(event)
        ToastUtil.show("已发送文本事件")
    }
    
    private fun onOpenSecondClick(view: View) {
        EventBusSecondActivity.start(this)
    }
    
    private fun onOnceTestClick(view: View) {
        // Each click registers a fresh once = true listener before posting. The posted event also
        // reaches both permanent SimpleTextEvent listeners from registerEventListeners.
        val listener = EventBusDemoActivitySetupViewsClosure10x1(this)
        EventBusUtil.register<SimpleTextEvent>(this, once = true, listener = listener)
        val event = SimpleTextEvent("一次性监听测试", "OnceTest")
        EventBusUtil.post(event)
        ToastUtil.show("已注册一次性监听器并发送测试事件")
    }
    
    private fun onPriorityTestClick(view: View) {
        // 注册高优先级监听器
        val highPriorityListener = EventBusDemoActivitySetupViewsClosure11x1(this)
        // Each click adds two more SimpleTextEvent listeners for this owner, at priority 100 and
        // 0. The single event posted right after is what shows their relative order.
        EventBusUtil.register<SimpleTextEvent>(this, priority = 100, listener = highPriorityListener)
        // 注册默认优先级监听器
        val defaultPriorityListener = EventBusDemoActivitySetupViewsClosure11x2(this)
        EventBusUtil.register<SimpleTextEvent>(this, priority = 0, listener = defaultPriorityListener)
        val event = SimpleTextEvent("优先级测试", "PriorityTest")
        EventBusUtil.post(event)
        ToastUtil.show("已测试优先级功能")
    }    
    private fun onIncrementClick(view: View) {
        // Incremented before the event is built, so the first click posts count 1 and the toast
        // shows the same value.
        counter++
        val event = CounterEvent(counter, "increment")
        EventBusUtil.post(event)
        ToastUtil.show("已发送计数器事件: $counter")
    }    
    private fun onPostComplexClick(view: View) {
        // The id and metadata.timestamp come from two separate currentTimeMillis calls, so they
        // can differ by a few milliseconds.
        val event = ComplexObjectEvent(
            id = "event_${System.currentTimeMillis()}",
            data = mapOf(
                "title" to "复杂对象示例",
                "value" to 100,
                "isActive" to true,
                "items" to listOf("item1", "item2", "item3")
            ),
            metadata = EventMetadata(
                source = "EventBusDemoActivity",
                timestamp = System.currentTimeMillis(),
                version = "1.0",
                tags = listOf("demo", "complex", "test")
            )
        )
        EventBusUtil.post(event)
        ToastUtil.show("已发送复杂对象事件")
    }    
    private fun onPostLoginClick(view: View) {
        val event = UserLoginEvent(
            userId = "user_123",
            userName = "张三",
            avatar = "https://example.com/avatar.jpg",
            isSuccess = true,
            message = "登录成功"
        )
        EventBusUtil.post(event)
        ToastUtil.show("已发送登录事件")
    }
    private fun onPostStickyClick(view: View) {
        val event = MessageEvent(
            id = "sticky_${System.currentTimeMillis()}",
            title = "粘性消息",
            content = "这是一个粘性事件，新的监听器注册后会立即收到此事件",
            type = MessageType.INFO
        )
        // postSticky is used here instead of post, so the bus can hand this MessageEvent to sticky
        // listeners that register later, such as one on a newly opened screen.
        EventBusUtil.postSticky(event)
        ToastUtil.show("已发送粘性事件")
    }
    private fun onPostNetworkClick(view: View) {
        val event = NetworkStateEvent(
            isConnected = true,
            networkType = "WiFi"
        )
        EventBusUtil.post(event)
        ToastUtil.show("已发送网络状态事件")
    }
    private fun onBackgroundPostClick(view: View) {
        // 在后台线程发送事件
        CommonThreadPool.post {
            val event = SimpleTextEvent(
                text = "来自后台线程的消息",
                from = "BackgroundThread"
            )
            EventBusUtil.post(event)
            runOnUiThread {
                ToastUtil.show("已在后台线程发送事件")
            }
        }
    }
    private fun onClearLogClick(view: View) {
        // Only the log text is cleared. The counter, user status and network labels keep their
        // last values.
        binding.tvLog.text = ""
        ToastUtil.show("已清除日志")
    }
    private fun onDebugInfoClick(view: View) {
        val debugInfo = EventBusUtil.getDebugInfo()
        // The leading newline separates the snapshot header from the previous log line.
        binding.tvLog.append("\n=== 调试信息 ===\n$debugInfo\n")
    }
    private fun scrollToBottom() {
        // Posting to the view queue delays fullScroll until after the text just appended has been
        // laid out. Scrolling at once would use the old content height and stop short of the new
        // line.
        binding.scrollView.post {
            binding.scrollView.fullScroll(android.view.View.FOCUS_DOWN)
        }
    }
    private fun onFinishClick(view: View) {
        // Ending the activity leads to onDestroy, which calls unregisterEvent for the listeners
        // registered here.
        finish()
    }
}
