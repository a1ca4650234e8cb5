package app.evririo.ai.mainjobs

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.TalkTurn
import io.rong.imkit.utils.MyAudioRecordManager
import io.rong.imlib.model.Conversation
import io.rong.message.HQVoiceMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The branches the main screen's jobs rest on: talking needs a partner and a long enough clip; empty lists. */
class MainRulesTest : MainBase() {
    @Before
    fun setUp() = startSdks()

    private fun press(button: View, ms: Long) {
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        button.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    @Test
    fun talkNeedsAPartnerAndALongEnoughClip() {
        val me = newUser()
        val partner = newUser()
        befriend(me, partner)
        val main = launchMain(me)
        CurrentSpeechManager.clearCurrentSpeech()
        val button = main.findViewById<View>(R.id.middle_speech_icon)!!
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        assertEquals("请选择对讲人", toast())
        assertFalse(MyAudioRecordManager.getInstance().isRecording)
        assertFalse(shown(main.findViewById(R.id.ll_middle_speech_container)))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()

        TalkTurn.turn(partner.imUserId!!, Conversation.ConversationType.PRIVATE, notTurn = true)
        waitFor("current partner") { CurrentSpeechManager.currentSpeech?.id == partner.imUserId }
        Thread.sleep(250) // presses closer than 200 ms apart are taken as one (VoiceUtils)
        press(button, 400)
        assertEquals("说话时间太短", toast())
        Thread.sleep(300)
        assertFalse(conversations().first { it.targetId == partner.imUserId }.latestMessage is HQVoiceMessage)
    }

    @Test
    fun emptyListsShowTheirEmptyState() {
        val main = launchMain(newUser())
        waitFor("empty speech list") { shown(main.findViewById(R.id.layout_empty)) }
        assertFalse(shown(main.findViewById(R.id.ll_current_speech)))
        main.findViewById<View>(R.id.location)!!.performClick()
        idle()
        val contacts = main.supportFragmentManager.findFragmentByTag("locationFragment")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        Thread.sleep(500)
        idle()
        assertEquals(1, contacts.adapter!!.itemCount)
        assertTrue(shown(main.supportFragmentManager.findFragmentByTag("locationFragment")!!.requireView().findViewById(R.id.add_friend_button)))
    }
}
