package app.evririo.ai.social

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.AddFriendActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.MessageListActivity
import app.evririo.ai.activity.QRCodeActivity
import app.evririo.ai.activity.QRScanActivity
import app.evririo.ai.activity.SearchUserActivity
import app.evririo.ai.activity.WalkieTalkieSettingsActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.model.LoginData
import app.evririo.ai.obfuscated.FriendApplicationItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Two users become friends and manage each other (jobs 20, 28-33). */
class FriendsTest : Social() {

    private fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** B accepting over the api works only while A's request is pending. */
    private fun acceptAs(b: LoginData, a: LoginData): Boolean {
        use(b)
        return call<AddFriendResponse> { FriendApi.addFriend(a.imUserId!!, 1, it) }.data?.isSuccess == true
    }

    /** The scanner as the "+" menu of the main screen starts it, and its result handed back. */
    private fun scanFromMain(main: MainActivity, text: String) {
        main.supportFragmentManager.findFragmentByTag("speechFragment")!!.requireView().findViewById<View>(R.id.iv_add)!!.performClick()
        idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.scan_item)!!.performClick()
        idle()
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(QRScanActivity::class.java.name to 1001, scan.intent.component!!.className to scan.requestCode)
        // the scanner screen decodes [text] and hands it back
        val scanner = open(QRScanActivity::class.java, scan.intent)
        shadowOf(scanner).setCallingActivity(main.componentName)
        scanner.onScanned(text)
        assertTrue(scanner.isFinishing)
        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        idle()
    }

    // job 20
    @Test
    fun scanningAUserCodeSendsAFriendRequest() {
        val a = newUser()
        val b = newUser()
        use(a)
        val main = open(MainActivity::class.java)
        scanFromMain(main, "cs://user/${b.userId}")
        waitFor("request sent") { message() == "好友请求已发送" }
        assertTrue(acceptAs(b, a))
        assertEquals(listOf(b.imUserId), friendsOf(a))
    }

    @Test
    fun scanResultsThatAreNoUserCode() {
        use(newUser())
        val main = open(MainActivity::class.java)
        scanFromMain(main, "https://example.org/x")
        assertEquals("扫描到网址: https://example.org/x", toast())
        scanFromMain(main, "hello")
        assertEquals("扫描结果: hello", toast())
        scanFromMain(main, "cs://user/999999999")
        waitFor("refusal") { toast()!!.startsWith("添加好友失败：用户不存在") }
        // the add-friend screen handles the same result the same way
        val add = open(AddFriendActivity::class.java)
        add.binding.scanButton.performClick()
        val scan = shadowOf(add).nextStartedActivityForResult
        assertEquals(1001, scan.requestCode)
        shadowOf(add).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("scan_result", "cs://user/0"))
        waitFor("refusal") { toast() == "添加好友失败：用户不存在: 0" }
    }

    // job 28
    @Test
    fun myAddFriendCodeAndSharing() {
        val a = newUser()
        use(a)
        val add = open(AddFriendActivity::class.java)
        assertEquals("我的账号：${a.talkCode}", add.binding.myAccountText.text.toString())
        assertEquals("cs://user/${a.userId}", qrText(add.binding.qrCodeImage))
        add.binding.qrCodeImage.performClick()
        assertEquals("正在刷新二维码...", toast())
        assertEquals("cs://user/${a.userId}", qrText(add.binding.qrCodeImage))
        add.binding.shareButton.performClick()
        idle()
        dialog()!!.findViewById<View>(R.id.contacts_view)!!.performClick()
        idle()
        assertEquals(null, dialog())
        assertEquals("请先安装微信", toast())
    }

    // job 29
    @Test
    fun searchAUserAndSendARequest() {
        val a = newUser()
        val b = newUser()
        use(a)
        open(AddFriendActivity::class.java).binding.searchBox.performClick()
        val search = open(SearchUserActivity::class.java, shadowOf(app).nextStartedActivity)
        search.binding.searchInput.setText(b.phone)
        search.binding.searchButton.performClick()
        waitFor("add dialog") { dialog()?.findViewById<TextView>(R.id.tv_add_friend)?.text == "添加到通讯录" }
        assertEquals(b.imUserName, dialog()!!.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        dialog()!!.findViewById<View>(R.id.tv_add_friend)!!.performClick()
        waitFor("request sent") { message() == "好友请求已发送" }
        assertTrue(acceptAs(b, a))
        assertEquals(listOf(a.imUserId), friendsOf(b))
    }

    @Test
    fun searchBranches() {
        val a = newUser()
        val b = newUser()
        befriend(a, b)
        use(a)
        val search = open(SearchUserActivity::class.java)
        search.binding.searchButton.performClick()
        assertEquals("请输入账号或手机号", toast())
        search.binding.searchInput.setText("19999999999")
        search.binding.searchButton.performClick()
        waitFor("empty") { search.binding.emptyText.visibility == View.VISIBLE }
        assertEquals("没有找到该用户", search.binding.emptyText.text.toString())
        search.binding.searchInput.setText(b.talkCode)
        search.binding.searchButton.performClick()
        waitFor("dialog") { dialog()?.findViewById<TextView>(R.id.tv_add_friend) != null }
        val button = dialog()!!.findViewById<TextView>(R.id.tv_add_friend)!!
        assertEquals("已是好友", button.text.toString())
        assertFalse(button.isEnabled)
    }

    // job 30
    @Test
    fun acceptingARequestMakesFriends() {
        val a = newUser()
        val b = newUser()
        val c = newUser()
        use(a); call<AddFriendResponse> { FriendApi.addFriend(b.imUserId!!, 2, it) }
        use(c); call<AddFriendResponse> { FriendApi.addFriend(b.imUserId!!, 2, it) }
        use(b)
        assertEquals(null, connect(b.imToken!!))
        val list = open(MessageListActivity::class.java)
        fun row(u: LoginData) = rows(list.binding.recyclerView).map { FriendApplicationItemBinding.bind(it) }
            .single { it.nameText.text.toString() == u.imUserName }
        waitFor("two requests") { rows(list.binding.recyclerView).size == 2 }
        assertEquals("对方请求添加你为好友", row(a).contentText.text.toString())
        // a row bound again for a request without a picture drops the picture it showed
        val earlier = ColorDrawable(Color.RED)
        row(a).avatar.setImageDrawable(earlier)
        // two quick taps: both refreshes of the list overlap
        row(a).agreeButton.performClick()
        row(c).rejectButton.performClick()
        waitFor("accepted and refused") { row(a).agreeButton.text == "发消息" && row(c).contentSubText.text == "已拒绝" }
        assertNotSame(earlier, row(a).avatar.drawable)
        waitFor("welcome sent") { "已向 ${a.imUserName} 发送欢迎消息" in toasts() }
        assertEquals(2, rows(list.binding.recyclerView).size)
        assertEquals(listOf(a.imUserId), friendsOf(b))
        assertEquals(listOf(b.imUserId), friendsOf(a))
        assertFalse(acceptAs(b, c))
    }

    // job 31
    @Test
    fun myCardShowsSavesAndRefreshes() {
        val a = newUser()
        use(a)
        val card = open(QRCodeActivity::class.java)
        assertEquals(a.userName, card.binding.nameText.text.toString())
        assertEquals("cs://user/${a.userId}", qrText(card.binding.qrImage))
        card.binding.saveButton.performClick()
        waitFor("saved (last toast ${toast()})") { toast() == "图片已保存到相册" }
        card.binding.refreshButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("二维码已刷新", toast())
        // the refreshed card carries its refresh time after the user code: a friend scanning it still adds a
        val refreshed = qrText(card.binding.qrImage)
        assertTrue(refreshed, refreshed.startsWith("cs://user/${a.userId}\n"))
        val b = newUser()
        use(b)
        scanFromMain(open(MainActivity::class.java), refreshed)
        waitFor("request sent") { message() == "好友请求已发送" }
        assertTrue(acceptAs(a, b))
    }

    // job 32
    @Test
    fun remarkAndDeleteAFriend() {
        val a = newUser()
        val b = newUser()
        befriend(a, b)
        use(a)
        val settings = open(WalkieTalkieSettingsActivity::class.java,
            WalkieTalkieSettingsActivity.createIntent(app, b.imUserId!!, b.imUserName!!))
        assertEquals("常用对讲人" to "删除联系人", settings.binding.titleText.text.toString() to settings.binding.bottomActionText.text.toString())
        settings.binding.remarkLayout.performClick()
        editRemark(settings, "老王")
        waitToast("备注名已更新")
        use(a)
        assertEquals("老王", call<FriendQueryPageResponse> { FriendApi.queryPage(FriendQueryPageRequest(), it) }.data!!.data!!.single().noteName)
        settings.binding.bottomActionLayout.performClick()
        idle()
        confirm()
        waitToast("联系人已删除")
        assertTrue(settings.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(emptyList<String>(), friendsOf(b))
    }

    // job 33
    @Test
    fun locationDisplaySwitchIsKeptPerContact() {
        val a = newUser()
        val b = newUser()
        befriend(a, b)
        use(a)
        // as the walkie-talkie screen opens it: the name comes from the server afterwards
        val intent = WalkieTalkieSettingsActivity.createIntent(app, b.imUserId!!, "", "", false)
        val settings = open(WalkieTalkieSettingsActivity::class.java, intent)
        settings.binding.locationDisplayLayout.performClick()
        idle()
        assertEquals("显示我的位置: 开启", toast())
        settings.binding.locationTrackLayout.performClick()
        assertEquals("对方未开启位置，暂无轨迹", toast())
        assertTrue(open(WalkieTalkieSettingsActivity::class.java, intent).binding.locationDisplaySwitch.isChecked)
    }
}
