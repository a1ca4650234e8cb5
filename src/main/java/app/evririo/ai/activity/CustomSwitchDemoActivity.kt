/*
 * Shows a demo screen with four CustomSwitchView toggles, a status text, a back button and two
 * buttons that turn every switch on or off. onCreate inflates the layout, looks up each required
 * child by ID and builds the binding from them. Only then does it wire the back button, attach the
 * listeners and fill the status text once. Each switch listener shows a toast and rebuilds the
 * status text from all four switches. The helper methods read the lateinit binding, so they must
 * run only after it is assigned.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.obfuscated.ActivityCustomSwitchDemoBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.wegiht.CustomSwitchView

class CustomSwitchDemoActivity : AppCompatActivity() {

    /**
     * Assigned only in onCreate, and only after every child view is found. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCustomSwitchDemoBinding

    companion object {
        /**
         * Launches the screen with a plain Intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomSwitchDemoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载布局并逐个绑定子视图，缺少任一视图时抛出异常
        val view = layoutInflater.inflate(R.layout.activity_custom_switch_demo, null, false)
        // Holds the ID of the view currently being looked up. Each successful lookup moves it to
        // the next ID, so when a lookup returns null it still names that view. For example, if
        // btn_all_off is absent, it stays R.id.btn_all_off and the error below reports that name.
        var missingId = R.id.btn_all_on
        val btnAllOn = ViewBindings.findChildViewById<Button>(view, R.id.btn_all_on)
        if (btnAllOn != null) {
            missingId = R.id.btn_all_off
            val btnAllOff = ViewBindings.findChildViewById<Button>(view, R.id.btn_all_off)
            if (btnAllOff != null) {
                missingId = R.id.switch_basic1
                val switchBasic1 = ViewBindings.findChildViewById<CustomSwitchView>(view, R.id.switch_basic1)
                if (switchBasic1 != null) {
                    missingId = R.id.switch_basic2
                    val switchBasic2 = ViewBindings.findChildViewById<CustomSwitchView>(view, R.id.switch_basic2)
                    if (switchBasic2 != null) {
                        missingId = R.id.switch_play
                        val switchPlay = ViewBindings.findChildViewById<CustomSwitchView>(view, R.id.switch_play)
                        if (switchPlay != null) {
                            missingId = R.id.switch_remind
                            val switchRemind = ViewBindings.findChildViewById<CustomSwitchView>(view, R.id.switch_remind)
                            if (switchRemind != null) {
                                missingId = R.id.iv_back
                                val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                                if (ivBack != null) {
                                    missingId = R.id.tv_status
                                    val tvStatus = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                                    if (tvStatus != null) {
                                        // Assumes the layout root is a ScrollView; any other root
                                        // type throws ClassCastException here.
                                        val root = view as ScrollView
                                        binding = ActivityCustomSwitchDemoBinding(
                                            root, btnAllOn, btnAllOff, switchBasic1, switchBasic2,
                                            switchPlay, switchRemind, ivBack, tvStatus
                                        )
                                        setContentView(root)

                                        // These calls come after the binding is assigned because
                                        // each of them reads it. The status text is filled once
                                        // here so the initial switch states show before any
                                        // toggle.
                                        initViews()
                                        setupListeners()
                                        updateStatusText()
                                        // Returning here skips the exception below, which is
                                        // reached only when some lookup returned null.
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its resource name so the error message names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 初始化界面
     */
    private fun initViews() {
        // 返回按钮
        binding.ivBack.setOnClickListener { finish() }
    }

    /**
     * 设置事件监听
     */
    private fun setupListeners() {
        // 基础开关1
        binding.switchBasic1.onCheckedChangeListener = { isChecked ->
            ToastUtil.show("基础开关1: ${if (isChecked) "开启" else "关闭"}")
            updateStatusText()
        }

        // 基础开关2
        binding.switchBasic2.onCheckedChangeListener = { isChecked ->
            ToastUtil.show("基础开关2: ${if (isChecked) "开启" else "关闭"}")
            updateStatusText()
        }

        // 播放开关
        binding.switchPlay.onCheckedChangeListener = { isChecked ->
            ToastUtil.show("播放开关: ${if (isChecked) "开启" else "关闭"}")
            updateStatusText()
        }

        // 提醒开关
        binding.switchRemind.onCheckedChangeListener = { isChecked ->
            ToastUtil.show("提醒开关: ${if (isChecked) "开启" else "关闭"}")
            updateStatusText()
        }

        // 全部关闭按钮
        binding.btnAllOff.setOnClickListener {
            // The status text is not refreshed directly in this handler. Whether it updates
            // depends on what setChecked does with the switch listeners.
            binding.switchBasic1.setChecked(false, true)
            binding.switchBasic2.setChecked(false, true)
            binding.switchPlay.setChecked(false, true)
            binding.switchRemind.setChecked(false, true)
            ToastUtil.show("已全部关闭")
        }

        // 全部开启按钮
        binding.btnAllOn.setOnClickListener {
            // The switches are set one at a time in a fixed order, followed by a single toast.
            binding.switchBasic1.setChecked(true, true)
            binding.switchBasic2.setChecked(true, true)
            binding.switchPlay.setChecked(true, true)
            binding.switchRemind.setChecked(true, true)
            ToastUtil.show("已全部开启")
        }
    }

    /**
     * 更新状态文本
     */
    private fun updateStatusText() {
        val sb = StringBuilder()
        // Builds one line per switch in a fixed order, with a newline after each line except the
        // last.
        sb.append("基础开关1: ${binding.switchBasic1.getCurrentStateText()}").append("\n")
        sb.append("基础开关2: ${binding.switchBasic2.getCurrentStateText()}").append("\n")
        sb.append("播放开关: ${binding.switchPlay.getCurrentStateText()}").append("\n")
        sb.append("提醒开关: ${binding.switchRemind.getCurrentStateText()}")
        // Replaces the whole text on each call, so repeated calls never add duplicate lines.
        binding.tvStatus.text = sb.toString()
    }
}
