package app.evririo.ai.prefs

import kotlinx.coroutines.runBlocking
import app.evririo.ai.retrofit.MyRetrofit
import android.Manifest
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.AboutActivity
import app.evririo.ai.activity.AddDoNotDisturbOrPlaceTimeActivity
import app.evririo.ai.activity.AddDoNotDisturbOrPlaceWifiActivity
import app.evririo.ai.activity.AppSettingsActivity
import app.evririo.ai.activity.DoNotDisturbOrPlaceActivity
import app.evririo.ai.activity.DoNotDisturbOrPlaceTimeActivity
import app.evririo.ai.activity.DoNotDisturbOrPlaceWifiActivity
import app.evririo.ai.activity.EditDoNotDisturbOrPlaceWifiActivity
import app.evririo.ai.activity.LocationSettingsActivity
import app.evririo.ai.activity.MessagePushSettingsActivity
import app.evririo.ai.activity.PermissionImageActivity
import app.evririo.ai.activity.PermissionListActivity
import app.evririo.ai.activity.PermissionVideoActivity
import app.evririo.ai.activity.WebViewActivity
import app.evririo.ai.utils.AppSettingUtil
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.viewmodel.SettingViewModel
import app.evririo.ai.wegiht.CustomSwitchView
import io.rong.imkit.config.RongConfigCenter
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The settings hub and the screens it leads to, for a signed-in user against the stand-in server. */
class SettingsScreensTest : PrefsTest() {
    private val dnd get() = SettingViewModel.settingViewModel!!

    /** A tap on a row, or a touch on a switch (it toggles on touch down), then the switch's 300 ms animation. */
    private fun tap(v: View) {
        if (v is CustomSwitchView) v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)) else v.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); idle()
    }


    @Test
    fun soundVibrationAndCache() { // job 52
        signIn("13900520001")
        val junk = File(app.cacheDir, "junk.bin").apply { writeBytes(ByteArray(3000)) }
        val s = open(AppSettingsActivity::class.java)
        waitFor("cache size") { s.binding.cacheSizeText.text.isNotEmpty() && s.binding.cacheSizeText.text != "0 B" }
        val sound = AppSettingUtil.soundEnable
        tap(s.binding.soundItem)
        tap(s.binding.vibrationItem)
        assertEquals(!sound, AppSettingUtil.soundEnable)
        assertEquals(!sound, AppSettingUtil.getLocalData("soundEnable", sound))
        val again = open(AppSettingsActivity::class.java)
        assertEquals(AppSettingUtil.soundEnable, again.binding.soundSwitch.isChecked)
        assertEquals(AppSettingUtil.vibrationEnable, again.binding.vibrationSwitch.isChecked)

        s.binding.clearCacheItem.performClick()
        waitFor("cache cleared") { !junk.exists() && s.binding.cacheSizeText.text == "0 B" }
        assertEquals("缓存清理成功", toast())
    }

    @Test
    fun notificationSwitchesOnceGranted() { // job 53
        signIn("13900530001")
        // notifications not allowed yet: the notification switches stay locked
        val nm = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        nm.setNotificationsEnabled(false)
        assertFalse(open(MessagePushSettingsActivity::class.java).binding.notificationSwitch.isEnable)
        // the SOS switches don't wait for it (job 45)
        val sos = AppSettingUtil.sosEnable
        tap(open(MessagePushSettingsActivity::class.java).binding.sosLayout)
        assertEquals(!sos, AppSettingUtil.sosEnable)
        nm.setNotificationsEnabled(true)
        val s = open(AppSettingsActivity::class.java)
        s.binding.messagePushItem.performClick()
        val m = follow(MessagePushSettingsActivity::class.java)
        assertTrue(m.binding.notificationSwitch.isEnable)
        val was = AppSettingUtil.notificationPrivateEnable
        tap(m.binding.notificationPrivateLayout)
        assertEquals(!was, AppSettingUtil.notificationPrivateEnable)
        assertEquals(!was, open(MessagePushSettingsActivity::class.java).binding.notificationPrivateSwitch.isChecked)
        // RongTool2's notification interceptor follows the switches
        val cut = RongConfigCenter.notificationConfig().interceptor
        val text = TextMessage.obtain("hi")
        assertEquals(was, cut.isNotificationIntercepted(Message.obtain("u1", Conversation.ConversationType.PRIVATE, text)))
        assertEquals(!AppSettingUtil.notificationGroupEnable, cut.isNotificationIntercepted(Message.obtain("g1", Conversation.ConversationType.GROUP, text)))
    }

    @Test
    fun aboutShowsVersionAndLinks() { // job 54
        val a = open(AppSettingsActivity::class.java).also { it.binding.aboutItem.performClick() }.let { follow(AboutActivity::class.java) }
        assertEquals("版本 V1.0.0", a.binding.tvVersion.text.toString())
        a.binding.btnVersion.performClick()
        assertEquals("已是最新版本", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        a.binding.btnPrivacy.performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.extras!!.keySet().any { web.extras!!.get(it).toString().endsWith("yinsi.html") })
    }

    @Test
    fun keepAliveGuide() { // job 55
        val list = open(AppSettingsActivity::class.java).also { it.binding.permissionListItem.performClick() }
            .let { follow(PermissionListActivity::class.java) }
        val rows = list.binding.recyclerView
        assertEquals(6, rows.adapter!!.itemCount)
        rows.row(0).findViewById<TextView>(R.id.button)!!.let { assertEquals("去开启", it.text.toString()) }
        // an item with pictures opens the picture guide, the locked-background item the video guide
        rows.row(1).findViewById<View>(R.id.button)!!.performClick()
        val guide = follow(PermissionImageActivity::class.java)
        assertEquals("后台运行权限", guide.binding.title.text.toString())
        guide.binding.close.performClick()
        assertTrue(guide.isFinishing)
        rows.row(5).findViewById<View>(R.id.button)!!.performClick()
        val video = follow(PermissionVideoActivity::class.java)
        assertEquals("锁定后台", video.findViewById<TextView>(R.id.title)!!.text.toString())
        video.findViewById<View>(R.id.btn_open)!!.performClick()
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // a granted permission shows as on when the list comes back
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val back = open(PermissionListActivity::class.java)
        assertEquals("已开启", back.binding.recyclerView.row(0).findViewById<TextView>(R.id.button)!!.text.toString())
    }

    @Test
    fun locationSharingSwitch() { // job 46
        val l = open(LocationSettingsActivity::class.java)
        assertTrue(l.binding.switchView.isChecked)
        tap(l.binding.locationPermissionSwitchLayout)
        assertFalse(SpUtil.getBoolean(app, "location_permission", true))
        assertFalse(open(LocationSettingsActivity::class.java).binding.switchView.isChecked)
    }

    @Test
    fun masterSwitchIsKeptAtTheServer() { // job 62
        signIn("13900620001")
        val d = open(AppSettingsActivity::class.java).also { it.binding.doNotDisturbItem.performClick() }
            .let { follow(DoNotDisturbOrPlaceActivity::class.java) }
        waitFor("state") { d.binding.switchAutoSpeech.isChecked }
        assertFalse(dnd.doNotDisturb())
        tap(d.binding.switchAutoSpeech)
        waitFor("quiet") { dnd.doNotDisturb() }
        waitFor("saved at the server") { runBlocking { MyRetrofit.http.queryMyDisturb() }.data?.disturbFlag == 1 }
        // a fresh model reads the flag back from the server
        AppSettingUtil.saveLocalData("autoSpeechEnabled", true)
        SettingViewModel.reset()
        waitFor("flag from server") { dnd.autoSpeechEnabledLiveData.value == false }
        assertTrue(dnd.doNotDisturb())
    }

    @Test
    fun timeRuleAddToggleDelete() { // job 63
        signIn("13900630001")
        val list = open(DoNotDisturbOrPlaceActivity::class.java).also { it.binding.layoutTime.performClick() }
            .let { follow(DoNotDisturbOrPlaceTimeActivity::class.java) }
        waitFor("empty list") { list.binding.layoutEmpty.visibility == View.VISIBLE }
        list.binding.cardAdd.performClick()
        val add = follow(AddDoNotDisturbOrPlaceTimeActivity::class.java)
        assertTrue(add.binding.fromTime.onCheckIsTextEditor() && add.binding.toTime.onCheckIsTextEditor()) // typed in
        add.binding.fromTime.text = "0:00"
        add.binding.toTime.text = "23:59"
        add.binding.recyclerView.row(1).performClick() // 一
        add.binding.recyclerView.row(0).performClick() // 日
        assertEquals("周日,周一", add.binding.tvTime.text.toString())
        add.binding.remark.setText("夜里")
        add.binding.btnSave.performClick()
        waitFor("saved") { add.isFinishing }

        val shown = open(DoNotDisturbOrPlaceTimeActivity::class.java)
        waitFor("rule listed") { shown.binding.recyclerView.adapter!!.itemCount == 1 }
        val row = shown.binding.recyclerView.row(0)
        assertEquals("0:00-23:59", row.findViewById<TextView>(R.id.time)!!.text.toString())
        assertEquals("周日,周一", row.findViewById<TextView>(R.id.week_day)!!.text.toString())
        assertTrue(dnd.doNotDisturb())

        tap(row.findViewById<View>(R.id.toggle)!!)
        waitFor("rule off") { dnd.disturbTimeList.value!!.single().enableStatus == "0" }
        assertFalse(dnd.doNotDisturb())
        SettingViewModel.reset()
        waitFor("off at the server") { dnd.disturbTimeList.value?.singleOrNull()?.enableStatus == "0" }

        row.performClick()
        val edit = follow(AddDoNotDisturbOrPlaceTimeActivity::class.java)
        assertEquals("0:00", edit.binding.fromTime.text.toString())
        edit.binding.btnDelete.performClick()
        waitFor("deleted") { edit.isFinishing }
        dnd.queryMyAllDisturb()
        waitFor("gone at the server") { dnd.disturbTimeList.value!!.isEmpty() }
    }

    @Test
    fun timeRuleIsCheckedBeforeSaving() { // job 63: the add screen's validation
        signIn("13900630002")
        val add = open(AddDoNotDisturbOrPlaceTimeActivity::class.java)
        for ((from, to, why) in listOf(Triple("", "", "请选择开始时间"), Triple("7", "8:00", "请选择开始时间"),
                Triple("22:00", "", "请选择结束时间"), Triple("22:00", "7:00", "开始时间大于结束时间"), Triple("22:00", "23:00", "请选择日期"))) {
            add.binding.fromTime.text = from
            add.binding.toTime.text = to
            add.binding.btnSave.performClick()
            assertEquals(why, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        }
        assertFalse(add.isFinishing)
        dnd.queryMyAllDisturb()
        waitFor("list") { dnd.disturbTimeList.value != null }
        assertTrue(dnd.disturbTimeList.value!!.isEmpty())
    }

    @Test
    fun wifiRuleAddEditDelete() { // job 64
        signIn("13900640001")
        val list = open(DoNotDisturbOrPlaceActivity::class.java).also { it.binding.layoutWifi.performClick() }
            .let { follow(DoNotDisturbOrPlaceWifiActivity::class.java) }
        list.binding.cardAdd.performClick()
        val add = follow(AddDoNotDisturbOrPlaceWifiActivity::class.java)
        add.binding.confirmButton.performClick()
        assertEquals("请输入wifi名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        add.binding.wifiNameEdit.setText("Office-5G")
        add.binding.confirmButton.performClick()
        waitFor("saved") { add.isFinishing }

        val shown = open(DoNotDisturbOrPlaceWifiActivity::class.java)
        waitFor("rule listed") { shown.binding.recyclerView.adapter!!.itemCount == 1 }
        assertEquals("Office-5G", dnd.disturbWifiList.value!!.single().wifiNames)
        shown.binding.recyclerView.row(0).performClick()
        val edit = follow(EditDoNotDisturbOrPlaceWifiActivity::class.java)
        assertEquals("Office-5G", edit.binding.wifiNameText.text.toString())
        edit.binding.remarkEdit.setText("公司")
        edit.binding.saveButton.performClick()
        waitFor("edited") { edit.isFinishing }
        dnd.queryMyAllDisturb()
        waitFor("remark at the server") { dnd.disturbWifiList.value?.singleOrNull()?.remark == "公司" }

        val again = open(EditDoNotDisturbOrPlaceWifiActivity::class.java,
            android.content.Intent(app, EditDoNotDisturbOrPlaceWifiActivity::class.java).putExtra("data", dnd.disturbWifiList.value!!.single() as android.os.Parcelable))
        again.binding.deleteButton.performClick()
        waitFor("deleted") { again.isFinishing }
        dnd.queryMyAllDisturb()
        waitFor("gone at the server") { dnd.disturbWifiList.value!!.isEmpty() }
    }
}
