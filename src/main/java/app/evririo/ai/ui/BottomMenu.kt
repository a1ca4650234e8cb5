/*
 * A four-tab bottom navigation bar that also holds a hold-to-talk button. Construction inflates
 * the layout, paints the selected tab, routes each tab click through a vibration to the matching
 * public listener, binds the badge to a shared view model's friend-message count and hands the
 * talk icon to VoiceUtils. While recording, the VoiceUtils callbacks drive the diffusion animation
 * and notify middleSpeechRecordingListener. The highlight follows currentIndex, which
 * setCurrentIndex changes without repainting, so callers follow it with updateUI. Detaching stops
 * sound playback and any recording in progress.
 */
package app.evririo.ai.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.obfuscated.BottomMenuBinding
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.ToastUtil
import io.rong.imkit.utils.MyAudioRecordManager
import io.rong.imkit.utils.SoundEffectManager
import io.rong.imkit.utils.VibrationUtil
import io.rong.imkit.utils.VoiceUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier

class BottomMenu @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated with attachToRoot false and then added by hand, so its root becomes
     * this FrameLayout's child. Because this property is declared above the init block, the
     * binding is ready before init runs.
     */
    private val binding: BottomMenuBinding = let {
        val view = LayoutInflater.from(context).inflate(R.layout.bottom_menu, this, false)
        addView(view)
        BottomMenuBinding.bind(view)
    }

    init {
        // currentIndex is declared below this block, so here it still holds the field default 0
        // and the speech tab is painted as selected.
        this@BottomMenu.updateUI()

        binding.speech.setOnClickListener { view -> this@BottomMenu.onSpeechClicked(view) }
        binding.location.setOnClickListener { view -> this@BottomMenu.onLocationClicked(view) }
        binding.accessories.setOnClickListener { view -> this@BottomMenu.onAccessoriesClicked(view) }
        binding.mine.setOnClickListener { view -> this@BottomMenu.onMineClicked(view) }

        // This throws if the shared view model instance has not been created before this view is
        // inflated.
        val conversationListViewModel: MyConversationListViewModel = MyConversationListViewModel.instance!!
        // LiveData 监听
        val messageCountView = binding.messageCountView
        // The context must be a MainActivity or the cast throws. The activity is the lifecycle
        // owner, so the badge only updates while the activity is active. A null count throws at
        // the !!.
        conversationListViewModel.addFriendMsgCountLiveData.observe(context as MainActivity) { integer -> messageCountView.setMessageCount(integer!!) }

        setupMiddleSpeechTouchListener()
    }

    interface MiddleSpeechRecordingListener {
        fun onRecordingStart()
        fun onRecordingStop()
    }

    interface PermissionRequestListener {
        fun onRequestRecordPermission()
    }

    /**
     * This is true while CurrentSpeechManager holds a current talk target.
     */
    private fun isInCurrentRoom(): Boolean {
        return CurrentSpeechManager.getCurrentSpeech() != null
    }


    /**
     * Tab listeners run after the vibration. If a listener is null, its tab only vibrates.
     */
    var speechListener: OnClickListener? = null
    var locationListener: OnClickListener? = null
    var accessoriesListener: OnClickListener? = null
    var mineListener: OnClickListener? = null

    private var currentIndex: Int = 0

    /**
     * This only stores the index. Call updateUI afterwards to move the highlight.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    /**
     * This receives the start and stop callbacks from the talk button's recording.
     */
    var middleSpeechRecordingListener: MiddleSpeechRecordingListener? = null
    var middleSpeechListener: OnClickListener? = null

    private fun setupMiddleSpeechTouchListener() {
        // 使用VoiceUtils来处理语音录入逻辑
        val voiceUtils = VoiceUtils()

        // 创建会话标识符监听器
        val conversationIdentifierListener = object : VoiceUtils.ConversationIdentifierListener {
            // The identifier is built from the current talk target on every request: a group
            // target becomes GROUP and any other target becomes PRIVATE, with the target's id and
            // an empty channel id. When no target is set, a toast is shown and null is returned.
            override fun getConversationIdentifier(): ConversationIdentifier? {
                val currentSpeech = CurrentSpeechManager.getCurrentSpeech()
                val conversationIdentifier = if (currentSpeech != null) {
                    val conversationType = if (currentSpeech.isGroup) {
                        Conversation.ConversationType.GROUP
                    } else {
                        Conversation.ConversationType.PRIVATE
                    }
                    ConversationIdentifier.obtain(conversationType, currentSpeech.id, "")
                } else {
                    null
                }

                // 如果会话标识符为空，显示提示
                if (conversationIdentifier == null) {
                    ToastUtil.show("\u8bf7\u9009\u62e9\u5bf9\u8bb2\u4eba")
                }

                return conversationIdentifier
            }
        }

        // 使用状态文本控件（这里使用一个隐藏的TextView作为占位）
        val statusTextView = TextView(context)

        // 设置语音录入处理
        voiceUtils.setVoiceTouch2(
            conversationIdentifierListener,
            statusTextView,
            binding.middleSpeechIcon, // 使用对讲按钮作为录音触发点
            false,
            object : MyAudioRecordManager.SendAudioFileListener {

                override fun frequentOperation() {
                    // 频繁操作回调
                }

                // The listener hears about the start before the diffusion animation begins.
                override fun startRecord() {
                    // 开始录音时启动动画
                    middleSpeechRecordingListener?.onRecordingStart()
                    binding.diffusionView.startDiffusionAnimation() // 启动扩散动画
                }

                // The animation is cut off first, then the listener is told the recording ended.
                override fun stopRecord() {
                    binding.diffusionView.stopImmediately() // 停止动画
                    middleSpeechRecordingListener?.onRecordingStop()
                }

                override fun sendAudioFile(filePath: String) {
                    Looper.getMainLooper() == Looper.myLooper()
                }
            }
        )
    }

    private var lastPressTime: Long = 0
    private val PRESS_INTERVAL_THRESHOLD = 1000L

    /**
     * While the talk icon is selected, a new press anywhere in the bar is consumed here, so
     * neither the tabs nor the talk button see it. Move and up events still pass through, so a
     * gesture already under way can finish.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // 对讲按钮处于选中状态时拦截按下事件
        if (ev?.action == MotionEvent.ACTION_DOWN && binding.middleSpeechIcon.isSelected) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * After the base cleanup, sound effects are stopped and then the shared recorder singleton is
     * told to stop, so a recording does not outlive the bar.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.release()
        MyAudioRecordManager.getInstance().stopRecord()

    }

    /**
     * These values are the ones updateUI matches against currentIndex.
     */
    companion object {
        const val speechIndex: Int = 0
        const val locationIndex: Int = 1
        const val accessoriesIndex: Int = 2
        const val mineIndex: Int = 3
    }

    /**
     * Each tab handler vibrates using the root view's context before delegating to its listener.
     */
    private fun onSpeechClicked(view: View?) {
        VibrationUtil.vibrateSilentModeOff(binding.root.context)
        if (this.speechListener != null) {
            this.speechListener!!.onClick(view)
        }
    }

    private fun onLocationClicked(view: View?) {
        VibrationUtil.vibrateSilentModeOff(binding.root.context)
        if (this.locationListener != null) {
            this.locationListener!!.onClick(view)
        }
    }

    private fun onAccessoriesClicked(view: View?) {
        VibrationUtil.vibrateSilentModeOff(binding.root.context)
        if (this.accessoriesListener != null) {
            this.accessoriesListener!!.onClick(view)
        }
    }

    private fun onMineClicked(view: View?) {
        VibrationUtil.vibrateSilentModeOff(binding.root.context)
        if (this.mineListener != null) {
            this.mineListener!!.onClick(view)
        }
    }

    fun release() {
        SoundEffectManager.stopPlaying()
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateUI() {
        when (currentIndex) {
            speechIndex -> {
                binding.speechIcon.isSelected = true
                binding.speechText.isSelected = true
                binding.locationIcon.isSelected = false
                binding.locationText.isSelected = false
                binding.accessoriesIcon.isSelected = false
                binding.accessoriesText.isSelected = false
                binding.mineIcon.isSelected = false
                binding.mineText.isSelected = false
            }

            locationIndex -> {
                binding.speechIcon.isSelected = false
                binding.speechText.isSelected = false
                binding.locationIcon.isSelected = true
                binding.locationText.isSelected = true
                binding.accessoriesIcon.isSelected = false
                binding.accessoriesText.isSelected = false
                binding.mineIcon.isSelected = false
                binding.mineText.isSelected = false
            }

            accessoriesIndex -> {
                binding.speechIcon.isSelected = false
                binding.speechText.isSelected = false
                binding.locationIcon.isSelected = false
                binding.locationText.isSelected = false
                binding.accessoriesIcon.isSelected = true
                binding.accessoriesText.isSelected = true
                binding.mineIcon.isSelected = false
                binding.mineText.isSelected = false
            }

            mineIndex -> {
                binding.speechIcon.isSelected = false
                binding.speechText.isSelected = false
                binding.locationIcon.isSelected = false
                binding.locationText.isSelected = false
                binding.accessoriesIcon.isSelected = false
                binding.accessoriesText.isSelected = false
                binding.mineIcon.isSelected = true
                binding.mineText.isSelected = true
            }

        }
    }
}
