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

import app.evririo.ai.obfuscated.ActivityCustomSwitchDemoBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.wegiht.CustomSwitchView

class CustomSwitchDemoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCustomSwitchDemoBinding

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomSwitchDemoActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 加载布局并逐个绑定子视图，缺少任一视图时抛出异常
        val view = layoutInflater.inflate(2131492907, null, false)
        var missingId = 2131296416
        val btnAllOn = ViewBindings.findChildViewById<Button>(view, 2131296416)
        if (btnAllOn != null) {
            missingId = 2131296422
            val btnAllOff = ViewBindings.findChildViewById<Button>(view, 2131296422)
            if (btnAllOff != null) {
                missingId = 2131296540
                val switchBasic1 = ViewBindings.findChildViewById<CustomSwitchView>(view, 2131296540)
                if (switchBasic1 != null) {
                    missingId = 2131296541
                    val switchBasic2 = ViewBindings.findChildViewById<CustomSwitchView>(view, 2131296541)
                    if (switchBasic2 != null) {
                        missingId = 2131296542
                        val switchPlay = ViewBindings.findChildViewById<CustomSwitchView>(view, 2131296542)
                        if (switchPlay != null) {
                            missingId = 2131296543
                            val switchRemind = ViewBindings.findChildViewById<CustomSwitchView>(view, 2131296543)
                            if (switchRemind != null) {
                                missingId = 2131296749
                                val ivBack = ViewBindings.findChildViewById<ImageView>(view, 2131296749)
                                if (ivBack != null) {
                                    missingId = 2131297652
                                    val tvStatus = ViewBindings.findChildViewById<TextView>(view, 2131297652)
                                    if (tvStatus != null) {
                                        val root = view as ScrollView
                                        binding = ActivityCustomSwitchDemoBinding(
                                            root, btnAllOn, btnAllOff, switchBasic1, switchBasic2,
                                            switchPlay, switchRemind, ivBack, tvStatus
                                        )
                                        setContentView(root)

                                        initViews()
                                        setupListeners()
                                        updateStatusText()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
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
            binding.switchBasic1.setChecked(false, true)
            binding.switchBasic2.setChecked(false, true)
            binding.switchPlay.setChecked(false, true)
            binding.switchRemind.setChecked(false, true)
            ToastUtil.show("已全部关闭")
        }

        // 全部开启按钮
        binding.btnAllOn.setOnClickListener {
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
        sb.append("基础开关1: ${binding.switchBasic1.getCurrentStateText()}").append("\n")
        sb.append("基础开关2: ${binding.switchBasic2.getCurrentStateText()}").append("\n")
        sb.append("播放开关: ${binding.switchPlay.getCurrentStateText()}").append("\n")
        sb.append("提醒开关: ${binding.switchRemind.getCurrentStateText()}")
        binding.tvStatus.text = sb.toString()
    }
}
