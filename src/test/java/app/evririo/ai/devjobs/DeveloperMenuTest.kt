package app.evririo.ai.devjobs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.VibratorManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.StandInTest
import app.evririo.ai.activity.CustomSwitchDemoActivity
import app.evririo.ai.activity.EventBusDemoActivity
import app.evririo.ai.activity.LoginDemoActivity
import app.evririo.ai.activity.NetworkDemoActivity
import app.evririo.ai.activity.SearchUserTestActivity
import app.evririo.ai.activity.VibrationTestActivity
import app.evririo.ai.model.DeveloperMenuItem
import app.evririo.ai.model.SearchUser
import app.evririo.ai.model.VibrationTestItem
import app.evririo.ai.utils.UserManager
import app.evririo.ai.wegiht.CustomSwitchView
import io.rong.imkit.utils.VibrationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Job 65: the developer launcher entry, its menu, and what the demos it opens do. */
class DeveloperMenuTest : StandInTest() {
    @Before
    fun setUp() = startSdks()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun texts(v: View) = v.all<TextView>().joinToString("\n") { it.text }

    @Test
    fun launcherEntryOpensEveryMenuScreenAndDialog() {
        UserManager.saveLoginData(login("13915000001"))
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val entry = app.packageManager.queryIntentActivities(launch, 0).single { it.activityInfo.name.endsWith(".DeveloperActivity") }
        assertEquals(app.getString(R.string.developer_menu), entry.loadLabel(app.packageManager).toString())
        val menu = open(launch.setClassName(app, entry.activityInfo.name))
        idle()
        val list = menu.findViewById<RecyclerView>(R.id.rv_developer_menu)!!
        val a = "app.evririo.ai.activity."
        val screens = mapOf("demo_custom_imageview" to "CustomImageViewDemoActivity", "demo_auto_speech" to "AutoSpeechDemoActivity",
            "demo_add_menu" to "AddMenuDemoActivity", "demo_vibration_test" to "VibrationTestActivity",
            "demo_custom_switch" to "CustomSwitchDemoActivity", "demo_contact_selection" to "ContactSelectionActivity",
            "demo_contact_list" to "ContactListActivity", "demo_walkie_talkie_popup" to "WalkieTalkiePopupDemoActivity",
            "demo_add_friend" to "AddFriendActivity", "demo_search_user" to "SearchUserActivity",
            "demo_search_user_test" to "SearchUserTestActivity", "demo_qr_scan" to "QRScanActivity",
            "demo_walkie_talkie_chat" to "WalkieTalkieActivity", "demo_network" to "NetworkDemoActivity",
            "demo_eventbus" to "EventBusDemoActivity", "demo_login" to "LoginActivity", "demo_login_api" to "LoginDemoActivity",
            "demo_ripple_wrapper" to "app.evririo.ai.wegiht.RippleWrapperUsageExample")
        val dialogs = mapOf("debug_clear_cache" to "清除缓存", "debug_show_info" to "应用信息", "debug_test_crash" to "测试崩溃",
            "settings_api_endpoint" to "API端点设置", "settings_log_level" to "日志级别", "settings_mock_data" to "模拟数据")
        val items = DeveloperMenuItem.createDeveloperMenuData()
        assertEquals(screens.size + dialogs.size, items.size)
        items.forEachIndexed { i, item ->
            val row = list.row(i)
            while (shadowOf(menu).nextStartedActivity != null) Unit
            assertEquals(item.title, row.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            row.performClick()
            idle()
            val screen = screens[item.id]
            if (screen != null) {
                val started = shadowOf(menu).nextStartedActivity
                assertEquals(item.id, if (screen.contains('.')) screen else a + screen, started?.component?.className)
                val shown = open(started)
                idle()
                assertFalse(item.id, shown.isFinishing)
                val content = shown.findViewById<ViewGroup>(android.R.id.content)!!
                assertTrue(item.id, content.childCount > 0 && content.getChildAt(0).visibility == View.VISIBLE)
                shown.finish()
                idle()
            } else {
                val d = dialog()
                assertTrue(item.id, d.isShowing && texts(d.window!!.decorView).contains(dialogs.getValue(item.id)))
                if (item.id == "debug_show_info") assertTrue(texts(d.window!!.decorView).contains("应用版本: 1.0.0\n版本代码: 1\n"))
                if (item.id == "debug_clear_cache") {
                    val junk = File(menu.cacheDir, "junk.tmp").apply { writeText("x") }
                    d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                    idle()
                    assertFalse(junk.exists())
                    assertEquals("缓存清除成功", toast())
                } else d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                idle()
                assertFalse(d.isShowing)
            }
        }
    }

    @Test
    fun vibrationTestRowsVibrateUnlessVibrationIsOff() {
        val screen = Robolectric.buildActivity(VibrationTestActivity::class.java).setup().get()
        val list = screen.window.decorView.all<RecyclerView>().single()
        val vibrator = shadowOf((app.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator)
        val items = VibrationTestItem.createTestData()
        assertEquals(24, items.size)
        items.forEachIndexed { i, item ->
            list.row(i).performClick()
            if (item.id == "cancel") assertTrue(vibrator.isCancelled) else assertTrue(item.id, vibrator.isVibrating)
            org.robolectric.shadows.ShadowVibrator.reset()
        }
        // the app's vibration setting (AppSettingUtil.vibrationEnable) silences them
        VibrationUtil.setEnable(false)
        try {
            list.row(0).performClick()
            assertFalse(vibrator.isVibrating)
        } finally {
            VibrationUtil.setEnable(true)
        }
    }

    @Test
    fun customSwitchesToggleAndShowTheirState() {
        val screen = Robolectric.buildActivity(CustomSwitchDemoActivity::class.java).setup().get()
        val root = screen.window.decorView
        val switches = root.all<CustomSwitchView>()
        assertEquals(4, switches.size)
        val status = { texts(root).lines().filter { it.contains("开关") } }
        val before = switches[0].isChecked
        switches[0].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(!before, switches[0].isChecked)
        assertTrue(status().contains("基础开关1: " + if (before) "关闭" else "开启"))
        root.all<Button>().single { it.text.contains("全部开启") }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(switches.all { it.isChecked })
        root.all<Button>().single { it.text.contains("全部关闭") }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(switches.none { it.isChecked })
        assertTrue(status().none { it.endsWith("开启") })
    }

    @Test
    fun networkDemoCallsTheStandInServer() {
        val screen = Robolectric.buildActivity(NetworkDemoActivity::class.java).setup().get()
        val result = screen.findViewById<TextView>(R.id.tv_result)!!
        fun press(id: Int, vararg expected: String) {
            result.text = ""
            screen.findViewById<View>(id)!!.performClick()
            waitFor("result of $id") { result.text.isNotEmpty() }
            for (e in expected) assertTrue(result.text.toString(), result.text.contains(e))
        }
        press(R.id.btn_get_sync, "GET请求成功", "Ada Lovelace")
        press(R.id.btn_post_form, "POST表单请求成功", "demo_user")
        press(R.id.btn_post_json, "POST JSON请求成功", "TouchSpeech Demo")
        press(R.id.btn_put, "PUT请求成功", "Updated TouchSpeech Demo")
        press(R.id.btn_delete, "DELETE请求成功")
        press(R.id.btn_delete, "DELETE请求失败", "404")
        press(R.id.btn_file_upload, "文件上传成功")
        press(R.id.btn_file_download, "文件下载成功")
        val saved = File(result.text.toString().substringAfter("文件已保存到: ").trim())
        assertEquals("This is a demo file for download test", saved.readText())
        press(R.id.btn_error_handling, "错误码: 404", "资源未找到")
    }

    @Test
    fun eventBusDemoReachesTheSecondScreenUntilItCloses() {
        val demo = Robolectric.buildActivity(EventBusDemoActivity::class.java).setup().get()
        demo.findViewById<View>(R.id.btn_post_sticky)!!.performClick()
        demo.findViewById<View>(R.id.btn_open_second)!!.performClick()
        val second = Robolectric.buildActivity(Class.forName(shadowOf(demo).nextStartedActivity.component!!.className)
            .asSubclass(Activity::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val log = second.get().findViewById<TextView>(R.id.tv_event_log)!!
        assertTrue(log.text.toString(), log.text.contains("粘性消息"))
        demo.findViewById<View>(R.id.btn_post_event)!!.performClick()
        idle()
        assertTrue(log.text.contains("来自: EventBusDemoActivity"))
        assertEquals("收到消息: 1", second.get().findViewById<TextView>(R.id.tv_message_count)!!.text.toString())
        assertTrue(demo.findViewById<TextView>(R.id.tv_log)!!.text.contains("文本事件"))
        second.pause().stop().destroy()
        demo.findViewById<View>(R.id.btn_post_event)!!.performClick()
        idle()
        assertEquals("收到消息: 1", second.get().findViewById<TextView>(R.id.tv_message_count)!!.text.toString())
    }

    @Test
    fun loginDemoSignsInWithAnSmsCodeAndOut() {
        val phone = "13915000002"
        val screen = Robolectric.buildActivity(LoginDemoActivity::class.java).setup().get()
        val status = screen.findViewById<TextView>(R.id.status_text)!!
        screen.findViewById<View>(R.id.password_login_button)!!.performClick()
        // the server has no password login: its refusal (code 400) is shown
        waitFor("password refused") { toast() == "用户名或密码格式不正确" }
        assertFalse(UserManager.isLogin())
        screen.findViewById<EditText>(R.id.phone_input)!!.setText(phone)
        screen.findViewById<View>(R.id.send_code_button)!!.performClick()
        waitFor("code sent") { toast() == "验证码发送成功" }
        screen.findViewById<EditText>(R.id.code_input)!!.setText("wrong")
        screen.findViewById<View>(R.id.code_login_button)!!.performClick()
        waitFor("wrong code refused") { toast() == "验证码错误" }
        screen.findViewById<EditText>(R.id.code_input)!!.setText(server.lastSmsCode(phone))
        screen.findViewById<View>(R.id.code_login_button)!!.performClick()
        waitFor("login") { UserManager.isLogin() }
        assertTrue(status.text.contains("已登录"))
        dialog().dismiss()
        screen.findViewById<View>(R.id.user_info_button)!!.performClick()
        waitFor("user info") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { texts(it.window!!.decorView).contains("用户信息") } == true }
        assertTrue(texts(dialog().window!!.decorView).contains(phone))
        dialog().dismiss()
        screen.findViewById<View>(R.id.logout_button)!!.performClick()
        idle()
        assertFalse(UserManager.isLogin())
        assertTrue(status.text.contains("未登录"))
    }

    @Test
    fun searchUserTestShowsLocalUsersAndTheAddDialog() {
        val screen = Robolectric.buildActivity(SearchUserTestActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        val user = SearchUser.createTestUsers().first { !it.isFriend }
        val i = SearchUser.createTestUsers().indexOf(user)
        assertEquals(user.nickName, list.row(i).findViewById<TextView>(R.id.name)!!.text.toString())
        list.row(i).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_add_friend)!!.performClick()
        assertEquals("正在发送好友请求给 ${user.getDisplayName()}", toast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals("用户状态已更新", toast())
    }
}
