package app.evririo.ai.mainjobs

import android.app.NotificationManager
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.AddDeviceActivity
import app.evririo.ai.activity.AddFriendActivity
import app.evririo.ai.activity.ContactSelectionActivity
import app.evririo.ai.activity.QRCodeActivity
import app.evririo.ai.activity.QRScanActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.TalkService
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.TalkTurn
import app.evririo.ai.utils.UserManager
import io.rong.imkit.utils.MyAudioRecordManager
import io.rong.imlib.model.Conversation
import io.rong.message.HQVoiceMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Jobs 12-14 and 19: the four tabs and the request badge, hold-to-talk, the background service, the "+" menu. */
class MainScreenTest : MainBase() {
    @Before
    fun setUp() = startSdks()

    @Test
    fun tabsSwitchAndBadgeCountsRequests() {
        val me = newUser()
        val asker = newUser()
        UserManager.saveLoginData(asker)
        assertTrue(call<AddFriendResponse> { FriendApi.addFriend(me.imUserId!!, 2, it) }.data!!.isSuccess)
        val main = launchMain(me)
        val fm = main.supportFragmentManager
        val tabs = listOf(R.id.speech to "speechFragment", R.id.location to "locationFragment",
            R.id.accessories to "accessoriesFragment", R.id.mine to "mineFragment")
        val icons = listOf(R.id.speech_icon, R.id.location_icon, R.id.accessories_icon, R.id.mine_icon)
        for ((i, tab) in tabs.withIndex()) {
            main.findViewById<View>(tab.first)!!.performClick()
            idle()
            tabs.forEach { assertEquals(it == tab, fm.findFragmentByTag(it.second)!!.isVisible) }
            icons.forEachIndexed { j, id -> assertEquals(i == j, main.findViewById<View>(id)!!.isSelected) }
        }
        // the bottom menu's badge (the contacts header has one with the same id)
        waitFor("badge") { main.findViewById<View>(R.id.bottom_menu)!!.findViewById<TextView>(R.id.message_count_view)!!.let { it.isShown && it.text.toString() == "1" } }
    }

    @Test
    fun holdToTalkSendsAVoiceMessageToThePartner() {
        val me = newUser()
        val partner = newUser()
        val main = launchMain(me)
        TalkTurn.turn(partner.imUserId!!, Conversation.ConversationType.PRIVATE, notTurn = true)
        waitFor("current partner") { CurrentSpeechManager.currentSpeech?.id == partner.imUserId }
        val button = main.findViewById<View>(R.id.middle_speech_icon)!!
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        assertTrue(MyAudioRecordManager.getInstance().isRecording)
        assertEquals("你正在说话", main.findViewById<TextView>(R.id.tv_middle_speech_global)!!.text.toString())
        assertTrue(shown(main.findViewById(R.id.ll_middle_speech_container)))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        button.dispatchTouchEvent(MotionEvent.obtain(0, 2100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        assertFalse(MyAudioRecordManager.getInstance().isRecording)
        assertFalse(shown(main.findViewById(R.id.ll_middle_speech_container)))
        waitFor("voice at the partner") { conversations().firstOrNull { it.targetId == partner.imUserId }?.latestMessage is HQVoiceMessage }
        assertEquals(2, (conversations().first { it.targetId == partner.imUserId }.latestMessage as HQVoiceMessage).duration)
    }

    @Test
    fun notificationConsentStartsTheForegroundService() {
        val main = launchMain(newUser(), allowed = false)
        assertEquals("请允许通知权限？", message())
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val asked = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idle()
        val start = shadowOf(app).nextStartedService
        assertEquals(TalkService::class.java.name, start.component!!.className)
        assertTrue(start.getBooleanExtra("isForegroundService", false))
        val svc = service.create().withIntent(start).startCommand(0, 1).get()
        idle()
        assertEquals(svc, TalkService.getTalkService())
        val note = shadowOf(svc).lastForegroundNotification
        assertEquals("在线", shadowOf(note).contentText)
        assertTrue(app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel(note.channelId) != null)
        // then the overlay permission, for SOS popups in the background
        assertTrue(message().startsWith("请允许悬浮窗权限"))
        ShadowSettings.setCanDrawOverlays(true)
        service.destroy()
    }

    @Test
    fun notificationsTurnedOnInSettingsAfterDenialStartTheService() {
        val main = launchMain(newUser(), allowed = false)
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        // denied with "don't ask again": the app opens the settings page; the user turns notifications on there
        val page = shadowOf(main).nextStartedActivityForResult
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(true)
        shadowOf(main).receiveResult(page.intent, android.app.Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(TalkService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(message().startsWith("请允许悬浮窗权限"))
    }

    @Test
    fun plusMenuOpensEachTarget() {
        val main = launchMain(newUser())
        val targets = listOf(R.id.group_chat_item to ContactSelectionActivity::class.java, R.id.add_friend_item to AddFriendActivity::class.java,
            R.id.scan_item to QRScanActivity::class.java, R.id.code_item to QRCodeActivity::class.java,
            R.id.connect_device_item to AddDeviceActivity::class.java)
        for ((item, screen) in targets) {
            main.findViewById<View>(R.id.iv_add)!!.performClick()
            idle()
            val popup = shadowOf(app).latestPopupWindow
            assertTrue(popup.isShowing)
            popup.contentView.findViewById<View>(item)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(screen.name, started())
            assertFalse(popup.isShowing)
        }
    }
}
