/*
 * Demo screen with two AutoSpeechView widgets, a pair of buttons and a status line. The binding is
 * built by looking up five required child views in a fixed order and failing with the name of the
 * first one that is missing. After creation the status line is drawn once. Both buttons switch
 * auto speech on or off for the two views together, and each view's state-change callback redraws
 * the status line, so the text follows either view.
 */
package app.evririo.ai.activity

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.AutoSpeechDemoBinding
import app.evririo.ai.wegiht.AutoSpeechView

/**
 * AutoSpeechView 使用示例 Activity
 */
class AutoSpeechDemoActivity : BaseActivity<AutoSpeechDemoBinding>() {

    override fun initViewBinding(): AutoSpeechDemoBinding {
        val view = layoutInflater.inflate(R.layout.activity_auto_speech_demo, null, false)
        // 记录当前查找的视图ID，用于缺失时报错
        var missingId = R.id.left
        val left = ViewBindings.findChildViewById<AutoSpeechView>(view, R.id.left)
        if (left != null) {
            missingId = R.id.right
            val right = ViewBindings.findChildViewById<AutoSpeechView>(view, R.id.right)
            if (right != null) {
                missingId = R.id.disable_button
                val disableButton = ViewBindings.findChildViewById<Button>(view, R.id.disable_button)
                if (disableButton != null) {
                    missingId = R.id.enable_button
                    val enableButton = ViewBindings.findChildViewById<Button>(view, R.id.enable_button)
                    if (enableButton != null) {
                        missingId = R.id.tv_status
                        val statusText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_status)
                        if (statusText != null) {
                            // The cast assumes the inflated root is a LinearLayout; any other root
                            // type throws ClassCastException here.
                            return AutoSpeechDemoBinding(
                                view as LinearLayout, left, right, disableButton, enableButton, statusText
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId names the first view not found;
        // for example, if left and right exist but disable_button does not, the message names
        // R.id.disable_button.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners are attached after the first draw, so the initial status comes from this call
        // and later updates come from the state callbacks.
        initViews()
        setupListeners()
    }

    private fun initViews() {
        // 初始化状态文本
        updateStatusText()
    }

    private fun setupListeners() {
        // 设置AutoSpeechView的状态变化监听
        binding.left.onAutoSpeechStateChanged = {
            updateStatusText()
        }

        binding.right.onAutoSpeechStateChanged = {
            updateStatusText()
        }

        // 启用按钮点击监听
        binding.enableButton.setOnClickListener {
            // 启用两个AutoSpeechView的自动发声功能
            binding.left.setAutoSpeechEnabled(true, true)
            binding.right.setAutoSpeechEnabled(true, true)
        }

        // 禁用按钮点击监听
        binding.disableButton.setOnClickListener {
            // 禁用两个AutoSpeechView的自动发声功能
            binding.left.setAutoSpeechEnabled(false, true)
            binding.right.setAutoSpeechEnabled(false, true)
        }
    }

    /**
     * 更新状态文本显示
     */
    private fun updateStatusText() {
        val leftEnabled = binding.left.isAutoSpeechEnabled
        val rightEnabled = binding.right.isAutoSpeechEnabled
        val leftState = binding.left.currentState
        val rightState = binding.right.currentState
        
        // Only currentState of each view is shown, rendered through its string form.
        binding.statusText.text = "状态 - 左侧: $leftState, 右侧: $rightState"
    }
}
