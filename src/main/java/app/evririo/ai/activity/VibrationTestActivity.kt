/*
 * Screen that lists vibration patterns and plays the one the user taps. onCreate inflates the
 * layout, checks for the two required child views and builds the binding by hand, then wires the
 * back button. It next creates the adapter, whose click callback runs handleVibrationTest, and
 * submits the test items. That order matters because loadData uses the adapter that
 * setupRecyclerView creates. Each item's string id selects one VibrationUtil call.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.adapter.VibrationTestAdapter
import app.evririo.ai.model.VibrationTestItem
import app.evririo.ai.obfuscated.VibrationTestBinding

import io.rong.imkit.utils.VibrationUtil

class VibrationTestActivity : AppCompatActivity() {
    
    /**
     * Assigned once in onCreate; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: VibrationTestBinding
    /**
     * Created in setupRecyclerView, so loadData must run after that method.
     */
    private lateinit var vibrationAdapter: VibrationTestAdapter
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root itself must be the LinearLayout cast below.
        val view = layoutInflater.inflate(R.layout.activity_vibration_test, null, false)
        // missingId follows each lookup, so the error names whichever required view was absent
        // first.
        var missingId = R.id.iv_back
        val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
        if (backButton != null) {
            missingId = R.id.rv_vibration
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_vibration)
            if (recyclerView != null) {
                // Throws ClassCastException if the layout's root is not a LinearLayout.
                val layout = view as LinearLayout
                binding = VibrationTestBinding(layout, backButton, recyclerView)
                setContentView(layout)
                
                initViews()
                setupRecyclerView()
                loadData()
                return
            }
        }
        // Reached only when a lookup returned null; for example, a missing rv_vibration makes the
        // message name that ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    private fun initViews() {
        // 返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }
    }
    
    private fun setupRecyclerView() {
        // The click lambda routes each tapped item to handleVibrationTest.
        vibrationAdapter = VibrationTestAdapter { item ->
            handleVibrationTest(item)
        }
        
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@VibrationTestActivity)
            adapter = vibrationAdapter
        }
    }
    
    private fun loadData() {
        val testItems = VibrationTestItem.createTestData()
        vibrationAdapter.submitList(testItems)
    }
    
    private fun handleVibrationTest(item: VibrationTestItem) {
        // Ids are matched as exact strings, and there is no else branch, so an id with no matching
        // branch produces no vibration.
        when (item.id) {
            // 基础震动
            "light" -> VibrationUtil.vibrateLight(this)
            "medium" -> VibrationUtil.vibrateMedium(this)
            "strong" -> VibrationUtil.vibrateStrong(this)
            "very_short" -> VibrationUtil.vibrateVeryShort(this)
            "short" -> VibrationUtil.vibrateShort(this)
            "long" -> VibrationUtil.vibrateLong(this)
            "very_long" -> VibrationUtil.vibrateVeryLong(this)
            
            // 交互震动
            "notification" -> VibrationUtil.vibrateNotification(this)
            "double_click" -> VibrationUtil.vibrateDoubleClick(this)
            "triple_click" -> VibrationUtil.vibrateTripleClick(this)
            "ptt_press" -> VibrationUtil.vibratePttPress(this)
            "ptt_release" -> VibrationUtil.vibratePttRelease(this)
            "success" -> VibrationUtil.vibrateSuccess(this)
            "error" -> VibrationUtil.vibrateError(this)
            "warning" -> VibrationUtil.vibrateWarning(this)
            
            // 特殊震动
            "heartbeat" -> VibrationUtil.vibrateHeartbeat(this)
            "wave" -> VibrationUtil.vibrateWave(this)
            "intense" -> VibrationUtil.vibrateIntense(this)
            "weak" -> VibrationUtil.vibrateWeak(this)
            "incoming_call" -> VibrationUtil.vibrateIncomingCall(this)
            "silent_mode_on" -> VibrationUtil.vibrateSilentModeOn(this)
            "silent_mode_off" -> VibrationUtil.vibrateSilentModeOff(this)
            
            // 自定义摩斯电码
            "custom_morse" -> {
                // 摩斯码 "SOS" (... --- ...)
                val timings = longArrayOf(0, 100, 50, 100, 50, 100, 150, 300, 150, 300, 150, 300, 150, 100, 50, 100, 50, 100)
                // Kept the same length as timings (18 entries), so each timing has an amplitude at
                // the same index; the 0 entries line up with the gaps between signals.
                val amplitudes = intArrayOf(0, 200, 0, 200, 0, 200, 0, 255, 0, 255, 0, 255, 0, 200, 0, 200, 0, 200)
                VibrationUtil.vibrateCustom(this, timings, amplitudes)
            }
            
            "cancel" -> VibrationUtil.cancel(this)
        }
    }

    companion object {
        /**
         * Launches the screen from any Context and passes no extras.
         */
        fun start(context: Context) {
            val intent = Intent(context, VibrationTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
