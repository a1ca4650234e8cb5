package app.evririo.ai.mainjobs

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.MyConversationActivity
import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.wegiht.CustomSwitchView
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 23-27: the Mine tab's card, headphone modes, WeChat avatar, customer-service chat and store link. */
class MineTabTest : MainBase() {
    @Before
    fun setUp() = startSdks()

    private fun mine(main: MainActivity): View {
        main.findViewById<View>(R.id.mine)!!.performClick()
        idle()
        return main.supportFragmentManager.findFragmentByTag("mineFragment")!!.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun myCardShowsNameTalkCodeAndDays() {
        val me = newUser()
        SpUtil.putLong(app, "app_install_time", System.currentTimeMillis() - 2 * 86_400_000L)
        val tab = mine(launchMain(me))
        assertEquals(me.imUserName, tab.text(R.id.tv_user_name))
        assertEquals("触说号：" + me.talkCode, tab.text(R.id.tvReleaseYear))
        assertEquals("第3天", tab.text(R.id.tvInstallDays))
        assertTrue(shown(tab.findViewById(R.id.tv_bind_wechat)))
    }

    @Test
    fun headphoneModesSwitchExclusively() {
        val tab = mine(launchMain(newUser()))
        val switches = listOf(R.id.switch_headphone_mode_off, R.id.switch_headphone_mode1, R.id.switch_headphone_mode2)
            .map { tab.findViewById<CustomSwitchView>(it)!! }
        for ((row, mode) in listOf(R.id.ll_headphone_mode1 to "1", R.id.ll_headphone_mode2 to "2", R.id.ll_headphone_mode2 to "0")) {
            tab.findViewById<View>(row)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(mode, AppSettingUtil.getHeadphones())
            assertEquals(listOf("0", "1", "2").map { it == mode }, switches.map { it.isChecked })
        }
    }

    @Test
    fun wechatAvatarNeedsWechat() {
        val tab = mine(launchMain(newUser()))
        tab.findViewById<View>(R.id.use_wechat_avatar_button)!!.performClick()
        idle()
        assertEquals("请先安装微信应用", toast())
    }

    @Test
    fun customerServiceChatReachesTheOfficialAccount() {
        val tab = mine(launchMain(newUser()))
        var intent: Intent? = null
        for (row in listOf(R.id.ll_private_chat, R.id.ll_private_conversation)) {
            tab.findViewById<View>(row)!!.performClick()
            intent = nextActivity(MyConversationActivity::class.java)
            assertEquals("1" to "private", intent.getStringExtra(RouteUtils.TARGET_ID) to intent.getStringExtra(RouteUtils.CONVERSATION_TYPE))
        }
        val chat = open(intent!!)
        chat.findViewById<EditText>(R.id.input)!!.setText("按键能防水吗？")
        chat.findViewById<View>(R.id.btn_send)!!.performClick()
        waitFor("sent or failed") { conversations().single { it.targetId == "1" }.sentStatus != Message.SentStatus.SENDING }
        assertEquals(Message.SentStatus.SENT, conversations().single { it.targetId == "1" }.sentStatus)
    }

    @Test
    fun storeLinkOpensAMarketOrSaysNone() {
        val tab = mine(launchMain(newUser()))
        tab.findViewById<View>(R.id.ll_app_market)!!.performClick()
        idle()
        assertEquals("未检测到可用的应用商店", toast())
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.packageName)).setPackage("com.xiaomi.market")
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.xiaomi.market"; name = "Details" }
        })
        tab.findViewById<View>(R.id.ll_app_market)!!.performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals("com.xiaomi.market" to market.dataString, open.`package` to open.dataString)
    }
}
