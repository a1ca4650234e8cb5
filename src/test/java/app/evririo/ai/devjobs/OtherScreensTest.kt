package app.evririo.ai.devjobs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.StandInTest
import app.evririo.ai.activity.ContactListActivity
import app.evririo.ai.activity.FeedbackActivity
import app.evririo.ai.activity.PhoneVerificationActivity
import app.evririo.ai.activity.SettingsActivity
import app.evririo.ai.activity.VerificationCodeActivity
import app.evririo.ai.activity.VideoPlayerActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.model.SettingsItem
import app.evririo.ai.utils.UserManager
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Jobs 66-69 and PhoneVerificationActivity: screens nothing in the app opens, started by their intents. */
class OtherScreensTest : StandInTest() {
    @Before
    fun setUp() = startSdks()

    /** An activity to start others from (these screens have no caller in the app). */
    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun legacySettingsListLogsOut() {
        val screen = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        val items = SettingsItem.createSettingsData()
        assertEquals(items.size, list.adapter!!.itemCount)
        val rowText = { i: Int -> list.row(i).all<TextView>().joinToString { it.text } }
        assertTrue(rowText(0).contains(items[0].title))
        list.row(items.indexOfFirst { it.id == "cancel_account" }).performClick()
        idle()
        assertTrue(dialog().isShowing)
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        list.row(items.lastIndex).all<View>().last { it.hasOnClickListeners() }.performClick()
        idle()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("退出登录成功", toast())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun feedbackWithScreenshotsReachesTheServer() {
        UserManager.saveLoginData(login("13915000011"))
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        // no description: refused before any request
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertEquals("请描述您遇到的问题", toast())
        val grid = screen.findViewById<RecyclerView>(R.id.rv_images)!!
        assertEquals(1, grid.adapter!!.itemCount)
        val png = File(app.cacheDir, "shot.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        repeat(2) { // the "+" tile is the last one
            grid.row(grid.adapter!!.itemCount - 1).performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
            idle()
        }
        assertEquals(3, grid.adapter!!.itemCount)
        grid.row(0).performClick() // a tap on a screenshot removes it
        idle()
        assertEquals(2, grid.adapter!!.itemCount)
        screen.findViewById<EditText>(R.id.et_problem)!!.setText("对讲没有声音")
        screen.findViewById<EditText>(R.id.et_contact)!!.setText("13915000011")
        screen.findViewById<View>(R.id.btn_submit)!!.performClick()
        waitFor("done dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val fb = JsonParser.parseString(server.lastFeedback()).asJsonObject
        assertEquals("对讲没有声音", fb["problemDescription"].asString)
        assertEquals("13915000011", fb["contactInfo"].asString)
        assertEquals(1, fb["multipartFiles"].asJsonArray.size())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun videoPlayerPlaysItsUrlAndReportsErrors() {
        val url = server.baseUrl() + "/files/demo.mp4"
        VideoPlayerActivity.start(host(), url, "演示")
        val screen = open(shadowOf(app).nextStartedActivity)
        val video = screen.window.decorView.all<VideoView>().single()
        val progress = screen.window.decorView.all<ProgressBar>().single()
        val shadow = shadowOf(video)
        assertEquals(url, shadow.videoURIString)
        assertEquals(View.VISIBLE, progress.visibility)
        shadow.onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(View.GONE, progress.visibility)
        assertTrue(video.isPlaying)
        shadow.onErrorListener.onError(MediaPlayer(), 1, 0)
        assertEquals("视频播放失败(1)", toast())
        // without a url there is nothing to play
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun contactListShowsAndFiltersMyFriends() {
        val friend = login("13915000021")
        UserManager.saveLoginData(friend)
        val me = login("13915000022")
        UserManager.saveLoginData(me)
        call<AddFriendResponse> { FriendApi.addFriend(friend.imUserId!!, 2, it) }
        UserManager.saveLoginData(friend)
        assertTrue(call<AddFriendResponse> { FriendApi.addFriend(me.imUserId!!, 1, it) }.data!!.isSuccess)
        UserManager.saveLoginData(me)
        ContactListActivity.start(host(), true)
        val screen = open(shadowOf(app).nextStartedActivity)
        val list = screen.findViewById<RecyclerView>(R.id.contact_recycler_view)!!
        waitFor("friends") { list.adapter!!.itemCount == 1 }
        val search = screen.findViewById<EditText>(R.id.search_input)!!
        search.setText("没有这个人")
        assertEquals(0, list.adapter!!.itemCount)
        search.setText(friend.imUserName!!.takeLast(4))
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun phoneVerificationSendsACodeAndOpensCodeEntry() {
        val screen = Robolectric.buildActivity(PhoneVerificationActivity::class.java).setup().get()
        val phone = screen.findViewById<EditText>(R.id.et_phone_number)!!
        val send = screen.findViewById<TextView>(R.id.btn_get_code)!!
        phone.setText("1091234567")
        send.performClick()
        assertEquals("请输入正确的手机号", toast())
        assertNull(shadowOf(app).nextStartedActivity)
        phone.setText("13915000031")
        send.performClick()
        nextActivity(VerificationCodeActivity::class.java)
        assertTrue(server.lastSmsCode("13915000031") != null)
        assertEquals("获取验证码", send.text.toString())
        assertFalse(screen.isFinishing)
    }
}
