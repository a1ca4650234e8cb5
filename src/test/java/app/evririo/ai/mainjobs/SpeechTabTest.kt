package app.evririo.ai.mainjobs

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.UserProfileActivity
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.adapter.RecentSpeechAdapter
import app.evririo.ai.network.OkHttpUtil
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.TalkTurn
import io.rong.imlib.model.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 15-18: the Speech tab's header, auto-play toggle, current partner card and recent conversations. */
class SpeechTabTest : MainBase() {
    @Before
    fun setUp() = startSdks()

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id)!!.text.toString()

    @Test
    fun headerShowsMeAndOpensMyProfile() {
        val me = newUser()
        val main = launchMain(me)
        assertEquals(me.imUserName, text(main, R.id.tv_speech_name))
        assertFalse(shown(main.findViewById(R.id.li_ble)))
        main.findViewById<View>(R.id.avatar_view)!!.performClick()
        assertEquals(UserProfileActivity::class.java.name, started())
    }

    @Test
    fun autoPlayToggleMutesAtTheServer() {
        val main = launchMain(newUser())
        assertEquals("在线", text(main, R.id.tv_speech_status))
        main.findViewById<View>(R.id.auto_speech_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("静音", text(main, R.id.tv_speech_status))
        waitFor("disturb at the server") { disturbFlag() == "1" }
        main.findViewById<View>(R.id.auto_speech_view)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("在线", text(main, R.id.tv_speech_status))
        waitFor("online at the server") { disturbFlag() == "0" }
    }

    private fun disturbFlag(): String? {
        val r = call<String> { OkHttpUtil.postJson("/dear/queryMyDisturb", emptyMap<String, Any>(), clazz = String::class.java, callback = it) }
        return Regex("\"disturbFlag\"\\s*:\\s*\"?(\\d)").find(r.data ?: "")?.groupValues?.get(1)
    }

    @Test
    fun partnerCardOpensTalkAndLongPressRemovesIt() {
        val me = newUser()
        val partner = newUser()
        befriend(me, partner)
        val main = launchMain(me)
        TalkTurn.turn(partner.imUserId!!, Conversation.ConversationType.PRIVATE, notTurn = true)
        waitFor("card") { shown(main.findViewById(R.id.ll_current_speech)) }
        main.findViewById<View>(R.id.ll_current_speech)!!.performClick()
        val back = nextActivity(MainActivity::class.java)
        // TalkTurn brings MainActivity back with CLEAR_TOP: it must be reused (onNewIntent), not recreated
        assertTrue(app.packageManager.getActivityInfo(back.component!!, 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE)
        this.main.newIntent(back)
        assertEquals(partner.imUserId, nextActivity(WalkieTalkieActivity::class.java).getStringExtra(WalkieTalkieActivity.EXTRA_CONTACT_ID))
        main.findViewById<View>(R.id.ll_current_speech)!!.performLongClick()
        idle()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertNull(CurrentSpeechManager.currentSpeech)
        waitFor("card gone, row back") { !shown(main.findViewById(R.id.ll_current_speech)) && ids(main).contains(partner.imUserId) }
    }

    private fun rows(main: MainActivity) = (main.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as RecentSpeechAdapter).list

    private fun ids(main: MainActivity) = rows(main).map { it.id }

    @Test
    fun recentConversationsReopenAndDelete() {
        val me = newUser()
        val a = newUser()
        val b = newUser()
        befriend(me, a)
        befriend(me, b)
        val main = launchMain(me)
        sendText(a.imUserId!!)
        sendText(b.imUserId!!)
        this.main.pause().resume()
        waitFor("two rows") { ids(main).containsAll(listOf(a.imUserId, b.imUserId)) }
        // each row takes its friend's device and quiet state from the friend list (-1 while unmatched)
        waitFor("friend state on the rows") { rows(main).filter { it.id != "invite_friends" }.all { it.deviceLine == 0 && it.disturbFlag == 0 } }
        assertFalse(shown(main.findViewById(R.id.layout_empty)))
        val list = main.findViewById<RecyclerView>(R.id.recycler_view)!!
        list.row(ids(main).indexOf(a.imUserId)).performClick()
        assertEquals(a.imUserId, nextActivity(MainActivity::class.java).getStringExtra("contactId"))
        waitFor("a is current") { CurrentSpeechManager.currentSpeech?.id == a.imUserId && !ids(main).contains(a.imUserId) }
        waitFor("a's quiet state on the card") { shown(main.findViewById<View>(R.id.ll_current_speech)!!.findViewById(R.id.ll_status)) }
        list.row(ids(main).indexOf(b.imUserId)).performLongClick()
        idle()
        assertTrue(message().contains("删除后将清除所有聊天记录"))
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        waitFor("b removed") { !ids(main).contains(b.imUserId) }
        assertTrue(conversations().none { it.targetId == b.imUserId })
    }
}
