package app.evririo.ai.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.extensions.ConfimSosMsgContent
import app.evririo.ai.obfuscated.ActivityReceiveSosBinding
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.SoundEffectManager
import io.rong.imkit.utils.VibrationUtil
import io.rong.imlib.model.Conversation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * SOS alert shown while the app is in the foreground (SosManager.showSosDialog starts it NEW_TASK with the
 * extras "time" (Long, message sent time), "text" (String?, the SOS text) and "senderUserId").
 * "我知道了" sends a ConfimSosMsgContent back to the sender, whose app then shows that the SOS was seen.
 */
class ReceiveSosActivity : BaseActivity<ActivityReceiveSosBinding>() {

    private var senderUserId: String? = null

    override fun initViewBinding(): ActivityReceiveSosBinding = ActivityReceiveSosBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        binding.btnConfirm.setOnClickListener { confirm() }
        showSos(intent)
    }

    /** A newer SOS replaces the one on screen. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showSos(intent)
    }

    private fun showSos(intent: Intent) {
        senderUserId = intent.getStringExtra("senderUserId")
        val time = intent.getLongExtra("time", System.currentTimeMillis())
        binding.head.setUserId(senderUserId)
        binding.tvName.setUserId(senderUserId)
        binding.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
        binding.tvText.text = intent.getStringExtra("text").orEmpty().ifEmpty { "请尽快联系对方" }
        SoundEffectManager.playSos()
        VibrationUtil.vibrateSos(this)
    }

    /** Tells the sender that the SOS was seen, then closes. */
    private fun confirm() {
        senderUserId?.takeIf { it.isNotEmpty() }?.let {
            IMCenter.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, it, ConfimSosMsgContent.obtain(), null, null, null)
        }
        finish()
    }
}
