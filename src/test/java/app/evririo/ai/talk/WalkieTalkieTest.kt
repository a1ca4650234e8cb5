package app.evririo.ai.talk

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.evririo.ai.R
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.app.TalkService
import app.evririo.ai.utils.TalkTurn
import app.evririo.ai.utils.VolcRtcManager
import io.rong.imlib.model.Conversation
import android.view.ViewGroup
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.CreateGroupResponse
import app.evririo.ai.utils.UserManager
import app.evririo.ai.view.RongHeadView
import com.ss.bytertc.engine.RTCRoomConfig
import com.ss.bytertc.engine.UserInfo
import com.ss.bytertc.engine.handler.IRTCRoomEventHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 38: the walkie-talkie screen reached from a contact, its RTC room and push-to-talk. */
class WalkieTalkieTest : TalkBase() {
    private fun openTalk(id: String, type: Conversation.ConversationType): WalkieTalkieActivity {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        talkService()
        // what a tap on a contact of the friend list does (LocationFragment.onContactClicked)
        TalkService.getTalkService()!!.turn(id, type, false)
        var started: android.content.Intent? = null
        waitFor("walkie-talkie screen") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the room switch waits 500 ms after leaving
            started = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == WalkieTalkieActivity::class.java.name } ?: started
            started != null
        }
        return Robolectric.buildActivity(WalkieTalkieActivity::class.java, started).setup().get().also { idle() }
    }

    private fun room() = VolcRtcManager.getStatus().let { if (it["isInRoom"] == true) it["currentRoomId"] else null }

    /** B's own device in the RTC room [roomId]: records who joins and leaves. */
    private fun bInRoom(roomId: String, events: MutableList<String>) = VolcRtcManager.rtcVideo!!.createRTCRoom(roomId)!!.apply {
        setRTCRoomEventHandler(object : IRTCRoomEventHandler() {
            override fun onUserJoined(userInfo: UserInfo, elapsed: Int) { events += "joined " + userInfo.uid }
            override fun onUserLeave(uid: String, reason: Int) { events += "left $uid" }
        })
        joinRoom("rtc_b", UserInfo(b.imUserId!!, ""), RTCRoomConfig(false))
    }

    @Test
    fun contactOpensPrivateRoomAndPushToTalkSendsVoice() {
        VolcRtcManager.init(app)
        val events = mutableListOf<String>()
        val ids = listOf(a.imUserId!!, b.imUserId!!).sorted()
        bInRoom("privacy_${ids[0]}_${ids[1]}", events)
        val screen = openTalk(b.imUserId!!, Conversation.ConversationType.PRIVATE)
        assertEquals("开始对话", awaitAtB("RC:TxtMsg").getString("content"))
        assertEquals("privacy_${ids[0]}_${ids[1]}", room())
        assertEquals(listOf("joined ${a.imUserId}"), events)
        assertTrue(TalkTurn.isTurn.not())

        val talk = screen.findViewById<View>(R.id.btn_talk)!!
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(a.imUserId), VolcRtcManager.getStatus()["talkingUsers"])
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertTrue(awaitAtB("RC:HQVCMsg").getInt("duration") >= 1)
    }

    @Test
    fun groupTalkLeavesThePrivateRoomFirst() {
        openTalk(b.imUserId!!, Conversation.ConversationType.PRIVATE)
        val privateRoom = room() as String
        val events = mutableListOf<String>()
        bInRoom(privateRoom, events)
        val group = call<CreateGroupResponse> { FriendApi.createGroup(listOf(b.imUserId!!), it) }.data!!.data!!.groupId
        val screen = openTalk(group, Conversation.ConversationType.GROUP)
        assertEquals("group_$group", room())
        assertEquals(listOf("joined ${a.imUserId}", "left ${a.imUserId}"), events)
        waitFor("members") { heads(screen.window.decorView).size == 2 }
        // a tap on a member shows the nickname bubble
        heads(screen.window.decorView).last().performClick()
        idle()
        assertEquals(1, screen.findViewById<ViewGroup>(R.id.ll_scroll_container)!!.childCount)
        // while I hold to talk, my own avatar (the first) wears the talking badge
        val talk = screen.findViewById<View>(R.id.btn_talk)!!
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.drawable.avatar_ringing_badge, shadowOf(heads(screen.window.decorView).first().background).createdFromResId)
        talk.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun noRtcTokenLeavesNoRoomAndFreesTheTurn() {
        UserManager.updateToken("expired")
        openTalk(b.imUserId!!, Conversation.ConversationType.PRIVATE)
        assertNull(room())
        assertFalse(TalkTurn.isTurn)
    }

    private fun heads(v: View): List<View> = when (v) {
        is RongHeadView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { heads(v.getChildAt(it)) }
        else -> emptyList()
    }
}
