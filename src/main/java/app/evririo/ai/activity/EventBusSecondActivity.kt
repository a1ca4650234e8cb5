/*
 * Runs the second screen of an event-bus demo. It registers listeners with EventBusUtil, keyed by
 * each event class's name, and each listener writes a line into a scrolling log view. Its buttons
 * post events of those same types back onto the bus. Click handlers are wired in onCreate, but
 * listener registration is deferred to a delayed post, and unregisterEvent drops the listeners on
 * destroy or on demand. Listener bodies and background tasks share the binding views and
 * messageCount; work run on CommonThreadPool threads hops back through runOnUiThread before
 * touching views or showing toasts.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.event.BluetoothDeviceEvent
import app.evririo.ai.event.BluetoothState
import app.evririo.ai.event.ComplexObjectEvent
import app.evririo.ai.event.CounterEvent
import app.evririo.ai.event.DataRefreshEvent
import app.evririo.ai.event.FileSelectedEvent
import app.evririo.ai.event.MessageEvent
import app.evririo.ai.event.NetworkStateEvent
import app.evririo.ai.event.SettingsChangeEvent
import app.evririo.ai.event.SimpleTextEvent
import app.evririo.ai.event.UserLoginEvent
import app.evririo.ai.event.UserLogoutEvent
import app.evririo.ai.obfuscated.EventBusSecondBinding
import app.evririo.ai.utils.EventBusUtil
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.thread.CommonThreadPool
import app.evririo.ai.utils.unregisterEvent

class EventBusSecondActivity : BaseActivity<EventBusSecondBinding>() {
    companion object {
        private const val TAG = "EventBusSecondActivity"
        
        /**
         * 启动Activity
         */
        fun start(context: Context) {
            // No flags or extras are set, so each launch builds a new instance with an empty log
            // and messageCount at 0.
            val intent = Intent(context, EventBusSecondActivity::class.java)
            context.startActivity(intent)
        }
    }
    
    /**
     * Only the SimpleTextEvent listener increments this and only the clear-log button resets it;
     * three such events make the label read 3, and clearing sets it back to 0.
     */
    private var messageCount = 0
    
    override fun initViewBinding(): EventBusSecondBinding {
        return EventBusSecondBinding.inflate(layoutInflater)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        
        // 延迟注册事件监听器
        binding.root.postDelayed({
            // Until this runs the page has no listeners, so non-sticky events posted in the first
            // 100 ms are not logged here.
            registerEventListeners()
            ToastUtil.show("第二个页面已注册事件监听器")
        }, 100)
    }
    
    override fun onDestroy() {
        // unregisterEvent is an extension called on this activity, the same object every register
        // call below passes as its owner.
        super.onDestroy()
        // 取消注册当前页面的所有事件监听器
        unregisterEvent()
    }
    
    /**
     * 注册事件监听器
     */
    private fun registerEventListeners() {
        // 注册普通事件监听器
        EventBusUtil.register<SimpleTextEvent>(
            SimpleTextEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: SimpleTextEvent ->
            messageCount++
            binding.tvEventLog.append("收到消息: ${event.text} (来自: ${event.from})\n")
            // The count is incremented before the label is rebuilt, so the label includes the
            // event just received.
            binding.tvMessageCount.text = "收到消息: $messageCount"
            scrollToBottom()
        }
        
        // 注册计数器事件监听器
        EventBusUtil.register<CounterEvent>(
            CounterEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: CounterEvent ->
            binding.tvEventLog.append("计数器更新: ${event.count} (操作: ${event.operation})\n")
            scrollToBottom()
        }
        
        // 注册复杂对象事件监听器
        EventBusUtil.register<ComplexObjectEvent>(
            ComplexObjectEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: ComplexObjectEvent ->
            binding.tvEventLog.append("复杂对象: ${event.id}\n")
            // If a lookup returns null, the string template prints the word null rather than
            // failing.
            binding.tvEventLog.append("  标题: ${event.data["title"]}\n")
            binding.tvEventLog.append("  值: ${event.data["value"]}\n")
            binding.tvEventLog.append("  来源: ${event.metadata.source}\n")
            scrollToBottom()
        }
        
        // 注册用户登录事件监听器
        EventBusUtil.register<UserLoginEvent>(
            UserLoginEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: UserLoginEvent ->
            binding.tvEventLog.append("用户登录: ${event.userName}\n")
            // Failed logins are still logged, but only a successful one replaces the current-user
            // label.
            if (event.isSuccess) {
                binding.tvUserStatus.text = "当前用户: ${event.userName}"
            }
            scrollToBottom()
        }
        
        // 注册用户注销事件监听器
        EventBusUtil.register<UserLogoutEvent>(
            UserLogoutEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: UserLogoutEvent ->
            binding.tvEventLog.append("用户注销: ${event.userId} (原因: ${event.reason})\n")
            // The label is reset for any logout, whatever userId it carries.
            binding.tvUserStatus.text = "当前用户: 未登录"
            scrollToBottom()
        }
        
        // 注册蓝牙设备事件监听器
        EventBusUtil.register<BluetoothDeviceEvent>(
            BluetoothDeviceEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: BluetoothDeviceEvent ->
            binding.tvEventLog.append("蓝牙设备: ${event.deviceName} (${event.state})\n")
            scrollToBottom()
        }
        
        // 注册数据刷新事件监听器
        EventBusUtil.register<DataRefreshEvent>(
            DataRefreshEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: DataRefreshEvent ->
            binding.tvEventLog.append("数据刷新: ${event.dataType}\n")
            
            // 模拟数据刷新操作
            simulateDataRefresh(event.dataType)
            // simulateDataRefresh has already appended its in-progress line, so this scroll
            // reaches that line as well; the completion line arrives about a second later with its
            // own scroll.
            scrollToBottom()
        }
        
        // 注册设置变更事件监听器
        EventBusUtil.register<SettingsChangeEvent>(
            SettingsChangeEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: SettingsChangeEvent ->
            binding.tvEventLog.append("设置变更: ${event.key} (${event.oldValue} -> ${event.newValue})\n")
            scrollToBottom()
        }
        
        // 注册网络状态事件监听器
        EventBusUtil.register<NetworkStateEvent>(
            NetworkStateEvent::class.java.name,
            this,
            true,
            0,
            false
        ) { event: NetworkStateEvent ->
            val status = if (event.isConnected) "已连接(${event.networkType})" else "未连接"
            // A disconnected state drops the network type entirely, so only the not-connected text
            // is logged.
            binding.tvEventLog.append("网络状态变化: $status\n")
            scrollToBottom()
        }
        
        // 注册文件选择事件监听器（高优先级）
        EventBusUtil.register<FileSelectedEvent>(
            FileSelectedEvent::class.java.name,
            this,
            true,
            10,
            false
        ) { event: FileSelectedEvent ->
            binding.tvEventLog.append("文件选择: ${event.fileName} (${event.fileSize} bytes)\n")
            // The fourth argument is 10 here and 0 in every other registration in this file.
            scrollToBottom()
        }
        
        // 注册粘性事件监听器（演示）
        EventBusUtil.registerSticky<MessageEvent>(
            MessageEvent::class.java.name,
            this,
            true,
            0
        ) { event: MessageEvent ->
            binding.tvEventLog.append("粘性消息: ${event.title} - ${event.content}\n")
            // This is the only listener in this method added with registerSticky, which takes one
            // argument fewer than register.
            scrollToBottom()
        }
    }
    
    /**
     * 设置视图
     */
    private fun setupViews() {
        // 标题栏返回按钮
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        
        // 模拟刷新按钮
        binding.btnSimulateRefresh.setOnClickListener {
            // With this page's listeners registered, one press logs the refresh line for
            // user_profile, the in-progress line, and about 1000 ms later the completion line.
            EventBusUtil.post(DataRefreshEvent::class.java.name, DataRefreshEvent("user_profile"))
            ToastUtil.show("已发送数据刷新事件")
        }
        
        // 发送跨页面事件按钮
        binding.btnSendCrossPageEvent.setOnClickListener {
            // 发送事件到第一个页面
            val event = SimpleTextEvent("来自第二个页面的消息: ${System.currentTimeMillis()}", "EventBusSecondActivity")
            // The event is posted under the same key this page uses for its own SimpleTextEvent
            // listener, and the timestamp makes each message text differ.
            EventBusUtil.post(SimpleTextEvent::class.java.name, event)
            ToastUtil.show("已向第一个页面发送消息")
        }
        
        // 重置计数器按钮
        binding.btnResetCounter.setOnClickListener {
            // also posts the event it just built; this page's counter listener only logs it, with
            // count 0 and operation reset.
            CounterEvent(0, "reset").also { EventBusUtil.post(CounterEvent::class.java.name, it) }
            ToastUtil.show("已发送计数器重置事件")
        }
        
        // 发送用户注销事件按钮
        binding.btnSendLogoutEvent.setOnClickListener {
            val event = UserLogoutEvent("user_123", "用户主动注销")
            EventBusUtil.post(UserLogoutEvent::class.java.name, event)
            ToastUtil.show("已发送用户注销事件")
        }
        
        // 发送设置变更事件按钮
        binding.btnSendSettingsEvent.setOnClickListener {
            // The SettingsChangeEvent listener above would log this as theme_mode (light -> dark).
            val event = SettingsChangeEvent("theme_mode", "light", "dark")
            EventBusUtil.post(SettingsChangeEvent::class.java.name, event)
            ToastUtil.show("已发送设置变更事件")
        }
        
        // 清空日志按钮
        binding.btnClearLog.setOnClickListener {
            // Clearing the text and zeroing messageCount together keeps the label consistent with
            // the empty log.
            binding.tvEventLog.text = ""
            messageCount = 0
            binding.tvMessageCount.text = "收到消息: $messageCount"
        }
        
        // 发送蓝牙设备事件
        binding.btnSecondPageBluetooth.setOnClickListener {
            // Each press picks one BluetoothState constant at random, and the toast shows which
            // one was sent.
            val randomState = BluetoothState.values().random()
            val event = BluetoothDeviceEvent(
                "00:11:22:33:44:55",
                "TouchSpeech Device",
                randomState
            )
            EventBusUtil.post(BluetoothDeviceEvent::class.java.name, event)
            ToastUtil.show("已发送蓝牙设备事件: $randomState")
        }
        
        // 取消注册所有事件监听器
        binding.btnSecondPageUnregister.setOnClickListener {
            // Nothing in this file calls registerEventListeners again, so afterwards only the
            // sticky button below adds a listener on this page.
            unregisterEvent()
            binding.tvEventLog.append("已取消所有事件监听器\n")
            ToastUtil.show("已取消所有事件监听器")
        }
        
        // 注册新的粘性事件监听器
        binding.btnRegisterNewSticky.setOnClickListener {
            // Inside the click lambda, this is the activity. Each press registers another sticky
            // MessageEvent handler without removing the one added in registerEventListeners.
            EventBusUtil.registerSticky<MessageEvent>(
                MessageEvent::class.java.name,
                this,
                true,
                0,
                EventBusSecondActivitySetupViewsClosure7x1(this)
            )
            ToastUtil.show("已注册新的粘性事件监听器")
        }
        
        // 批量发送事件
        binding.btnSendBatchEvents.setOnClickListener {
            CommonThreadPool.post {
                // The sleep follows every post, including the fifth, so the completion toast
                // appears about 2500 ms after the press, with posts at roughly 0, 500, 1000, 1500
                // and 2000 ms.
                for (i in 1..5) {
                    val event = SimpleTextEvent("批量消息 $i", "EventBusSecondActivity")
                    EventBusUtil.post(SimpleTextEvent::class.java.name, event)
                    Thread.sleep(500)
                }
                // The loop runs on a pool thread, so the toast is moved to the UI thread.
                runOnUiThread {
                    ToastUtil.show("批量事件发送完成")
                }
            }
        }
    }
    
    /**
     * 模拟数据刷新
     */
    private fun simulateDataRefresh(dataType: String) {
        binding.tvEventLog.append("  正在刷新 $dataType 数据...\n")
        
        // The one-second sleep runs on the pool thread so the UI thread stays free; only the final
        // append and scroll go back through runOnUiThread.
        CommonThreadPool.post {
            Thread.sleep(1000)
            runOnUiThread {
                binding.tvEventLog.append("  $dataType 数据刷新完成\n")
                scrollToBottom()
            }
        }
    }
    
    /**
     * 滚动日志到底部
     */
    internal fun scrollToBottom() {
        // Posting to the scroll view defers fullScroll until queued layout work has run, so the
        // scroll range includes text just appended instead of the old extent.
        binding.scrollView.post {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
