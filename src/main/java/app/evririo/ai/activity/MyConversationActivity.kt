/*
 * Hosts a chat screen: onCreate inflates the layout, pads the root for the system bars, reads the
 * target id and conversation type from the launching intent, and places a ConversationFragment
 * into the content container. The activity also serves as the fragment's SOS listener. Record
 * start and stop calls switch audio capture on the shared RTC engine on or off, and an SOS click
 * opens a send dialog. Settings open through a result launcher that has to be registered during
 * onCreate.
 */
package app.evririo.ai.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.evririo.ai.R
import app.evririo.ai.obfuscated.ConversationBinding
import app.evririo.ai.obfuscated.WindowStyleHelper
import app.evririo.ai.sos.SosSendDialog
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.VolcRtcManager
import io.rong.imkit.SosSendListener
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.ConversationViewModel
import io.rong.imlib.model.Conversation
import java.util.Locale

class MyConversationActivity : AppCompatActivity() , SosSendListener{
    private lateinit var binding: ConversationBinding
    private var conversationViewModel: ConversationViewModel? = null
    lateinit var mConversationFragment: ConversationFragment
    /**
     * Read from the "targetId" extra; when it is null, no title is set and the settings and SOS
     * clicks do nothing.
     */
    var mTargetId: String? = null
    /**
     * Raw extra string; only "group" is treated as a group chat for the title and settings, and
     * any other value, null included, counts as private there.
     */
    var conversationType: String? = null
    var mConversationType : Conversation.ConversationType? = null

    private lateinit var myConversationActivityLanuncher: ActivityResultLauncher<Intent>

    private fun initActivityResultLaunchers() {
        // registerForActivityResult must run before the activity reaches STARTED, which is why
        // this is called from onCreate.
        myConversationActivityLanuncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> handleActivityResult(result) }!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WindowStyleHelper.applyStyle(window)
        }
        // Edge-to-edge drawing lets content run under the system bars, so each insets pass resets
        // the root's padding to the bar sizes.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.conversation_root)!!)
        { v, insets -> applyWindowInsets(v, insets) }

        initActivityResultLaunchers()

        mTargetId = intent.getStringExtra("targetId")
        conversationType = intent.getStringExtra("ConversationType")
        binding.backButton.setOnClickListener { onBackClick(this) }

        conversationViewModel = ViewModelProvider(this).get(ConversationViewModel::class.java)

        //聊天消息页面
        mConversationFragment = ConversationFragment()

        val fragment = mConversationFragment
        val bundle = Bundle()
        val showSos = mTargetId == "1";
            bundle.putBoolean("showSos", true)

            fragment.arguments = bundle
            // replace puts the fragment into R.id.content; commit is asynchronous, so the fragment
            // is not yet attached when onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, mConversationFragment).commit()


        val targetId = mTargetId
        if (targetId != null) {
            //设置联系人的标题
            binding!!.titleView.setUserId(
                targetId, if ("group" == conversationType) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE
            )
        }
        binding.settingsButton.setOnClickListener() { view -> onSettingsClick(this)}
    }

    companion object {
        private fun applyWindowInsets(
            v: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }

        private fun onBackClick(activity: MyConversationActivity) {
            activity.finish()
        }

        private fun onSettingsClick(activity: MyConversationActivity) {
            val targetId = activity.mTargetId
            if (targetId != null) {
                val intent = WalkieTalkieSettingsActivity.createIntent(
                    activity,
                    targetId,
                    "",
                    "",
                    "group" == activity.conversationType
                )
                // The companion function can reach the private launcher because Kotlin lets a
                // companion object access its class's private members.
                activity.myConversationActivityLanuncher.launch(intent)
            }
        }

        private fun handleActivityResult(result: ActivityResult) {
            result.resultCode
        }
    }

    override fun onDestroy() {
        // Capture on the shared RTC engine is not tied to this screen, so it is stopped here; the
        // ?. call skips it when no engine exists.
        VolcRtcManager.rtcVideo?.stopAudioCapture()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == event.keyCode) {
            // The fragment sees the back key first, and the activity finishes only when the
            // fragment reports it did not handle it.
            if (!mConversationFragment.onBackPressed()) {
                finish()
            }
        }
        return false
    }


    override fun frequentOperation() {

    }

    override fun sendAudioFile(audioFile: String?) {

    }

    override fun startRecord() {
        val currentSpeech = CurrentSpeechManager.getCurrentSpeech()
        // Capture starts only when this chat's target is the current speech, for example target
        // "42" with current speech id "42"; a null current speech or a different id leaves the
        // microphone off.
        if (currentSpeech != null && mTargetId == currentSpeech.id) {
            VolcRtcManager.rtcVideo?.startAudioCapture()
        }
    }

    override fun stopRecord() {
        VolcRtcManager.rtcVideo?.stopAudioCapture()
    }

    override fun onClickSos() {
        if (mTargetId != null) {

            // 安全获取 conversationType 字符串
            val typeStr = conversationType ?: ""

            // 转换为 ConversationType 枚举
            val targetType = if (typeStr.isNotEmpty()) {
                // A type string such as "group" becomes GROUP by uppercasing with Locale.US, which
                // keeps the mapping independent of the device language; a string that matches no
                // constant makes valueOf throw IllegalArgumentException.
                Conversation.ConversationType.valueOf(typeStr.uppercase(Locale.US))
            } else {
                // A null or empty type string maps to NONE.
                Conversation.ConversationType.NONE
            }

            val dialogFragment = SosSendDialog.newInstance(
                mTargetId!!,
                targetType
            )
            // The tag names the dialog within supportFragmentManager.
            dialogFragment.show(supportFragmentManager, "SosSendDialog")

        }
    }


}
