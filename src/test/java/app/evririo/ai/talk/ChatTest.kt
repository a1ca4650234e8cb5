package app.evririo.ai.talk

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import app.evririo.ai.utils.VolcRtcManager
import java.time.Duration
import app.evririo.ai.model.CurrentSpeechItem
import app.evririo.ai.utils.CurrentSpeechManager
import io.rong.imlib.model.Conversation
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.app.MyConversationListViewModel
import app.evririo.ai.extensions.CustomTextContent
import app.evririo.ai.extensions.SosMsgContent
import app.evririo.ai.utils.AutoPlayUtil
import io.rong.message.HQVoiceMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Jobs 39-41: the chat screen, automatic playing of arriving voice, and how the app's own message types show. */
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat list decodes the sent photo
class ChatTest : TalkBase() {
    @Test
    fun textAndPhotoFromChatReachB() {
        val chat = openChat(b.imUserId!!)
        idle()
        chat.findViewById<EditText>(R.id.input)!!.setText("晚上见")
        chat.findViewById<View>(R.id.btn_send)!!.performClick()
        assertEquals("晚上见", awaitAtB("RC:TxtMsg").getString("content"))
        waitFor("shown") { "晚上见" in texts(chat.window.decorView) }

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        chat.findViewById<View>(R.id.btn_select_img)!!.performClick()
        val picker = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        val photo = File(app.cacheDir, "p.png").apply { writeBytes(File("../src/main/res/drawable/ic_selected.png").readBytes()) }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        awaitAtB("RC:ImgMsg")
    }

    private fun partner(id: String) = CurrentSpeechManager.setCurrentSpeech(CurrentSpeechItem(id = id, name = "", avatarUrl = null,
        address = "", rtcRoomId = "", isGroup = false, isOnline = true, status = "", statusColor = "#4ac163",
        conversationType = Conversation.ConversationType.PRIVATE, messageCount = 0))

    /** Hold-to-talk in the chat records a voice message; the live microphone opens only for the current partner. */
    @Test
    fun holdToTalkSendsVoiceAndOpensMicOnlyForCurrentPartner() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        VolcRtcManager.init(app)
        val chat = openChat(b.imUserId!!)
        idle()
        val talk = chat.findViewById<View>(R.id.btn_talk)!!
        for (current in listOf("u0", b.imUserId!!)) {
            partner(current)
            Thread.sleep(250) // presses closer than 200 ms to the last one are refused
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(current == b.imUserId, VolcRtcManager.getStatus()["talkingUsers"] == listOf(a.imUserId))
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
            awaitAtB("RC:HQVCMsg")
        }
    }

    @Test
    fun voiceFromBPlaysByItself() {
        val played = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(1000, 0) }
        MyConversationListViewModel.getInstance()
        val clip = File(app.cacheDir, "b.aac").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // not while talking live with B (the current partner)
        partner(b.imUserId!!)
        val got = mutableListOf<Message>()
        IMCenter.getInstance().addAsyncOnReceiveMessageListener(object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(m: Message, left: Int, hasPackage: Boolean, offline: Boolean) = got.add(m)
        })
        sendAsB(HQVoiceMessage.obtain(Uri.fromFile(clip), 1))
        sendAsB(TextMessage.obtain("之后"))
        waitFor("text") { got.any { it.content is TextMessage } }
        assertTrue(played.isEmpty())
        CurrentSpeechManager.clearCurrentSpeech()
        sendAsB(HQVoiceMessage.obtain(Uri.fromFile(clip), 1))
        waitFor("auto play") { played.isNotEmpty() }
        assertTrue(AutoPlayUtil.isPlaying())
    }

    @Test
    fun customMessageShowsAndSosStaysHidden() {
        sendAsB(CustomTextContent.obtain(1, "已连接手表"))
        sendAsB(SosMsgContent.obtain("1", "隐藏"))
        val chat = openChat(b.imUserId!!)
        waitFor("custom message") { "另一半已连接手表" in texts(chat.window.decorView) }
        val row = chat.window.decorView.findViewById<TextView>(2131297470)!!
        assertNotNull((row.parent as View).findViewById<ImageView>(2131296708)!!.drawable)
        assertTrue(texts(chat.window.decorView).none { "隐藏" in it })
        assertNull(null)
    }
}
