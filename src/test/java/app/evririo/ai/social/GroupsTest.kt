package app.evririo.ai.social

import android.app.Activity
import android.content.DialogInterface
import app.evririo.ai.activity.WalkieTalkieActivity
import app.evririo.ai.app.TalkService
import android.view.View
import app.evririo.ai.activity.ContactSelectionActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.MemberRemovalActivity
import app.evririo.ai.activity.WalkieTalkieSettingsActivity
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.CreateGroupResponse
import app.evririo.ai.model.LoginData
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.obfuscated.MemberItemBinding
import app.evririo.ai.obfuscated.SelectableContactBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Groups created, grown, shrunk, renamed, left and dissolved (jobs 34-37). */
class GroupsTest : Social() {

    /** An owner with the given number of friends. */
    private fun ownerWithFriends(n: Int): Pair<LoginData, List<LoginData>> {
        val a = newUser()
        return a to List(n) { newUser().also { befriend(a, it) } }
    }

    private fun createGroup(owner: LoginData, members: List<LoginData>): String {
        use(owner)
        return call<CreateGroupResponse> { FriendApi.createGroup(members.map { it.imUserId!! }, it) }.data!!.data!!.groupId!!
    }

    private fun members(u: LoginData, groupId: String): List<String> {
        use(u)
        return call<QueryFriendResponse> { FriendApi.queryGroupMembers(groupId, it) }.data!!.data!!.map { it.imUserId!! }.sorted()
    }

    private fun settings(u: LoginData, groupId: String, tiles: Int): WalkieTalkieSettingsActivity {
        use(u)
        val s = open(WalkieTalkieSettingsActivity::class.java, WalkieTalkieSettingsActivity.createIntent(app, groupId, "群", "", true))
        waitFor("$tiles tiles") { rows(s.binding.contactsRecyclerView).size == tiles }
        return s
    }

    private fun names(list: androidx.recyclerview.widget.RecyclerView) = rows(list).map { texts(it).joinToString() }

    // job 34
    @Test
    fun createAGroupFromSelectedFriends() {
        val (a, f) = ownerWithFriends(3)
        use(a)
        assertEquals(null, connect(a.imToken!!))
        TalkService.getTalkService() // bound by the main screen
        idle()
        val pick = open(ContactSelectionActivity::class.java)
        waitFor("friends") { rows(pick.binding.contactRecyclerView).size == 3 }
        pick.binding.searchInput.setText(f[2].imUserName)
        assertEquals(1, rows(pick.binding.contactRecyclerView).size)
        pick.binding.searchInput.setText("")
        rows(pick.binding.contactRecyclerView).take(2).forEach { SelectableContactBinding.bind(it).root.performClick(); idle() }
        assertEquals("发起群聊天(2)", pick.binding.startChatButton.text.toString())
        pick.binding.startChatButton.performClick()
        waitToast("创建群聊成功")
        assertTrue(pick.isFinishing)
        val group = groupsOf(a).single()
        assertEquals(a.userId, group.groupOwner)
        // friends are listed newest first: the two newest were picked
        assertEquals(listOf(a, f[1], f[2]).map { it.imUserId!! }.sorted(), members(a, group.groupImId!!))
        assertEquals(listOf(group.groupImId), groupsOf(f[2]).map { it.groupImId })
        use(a)
        waitFor("walkie-talkie screen") { shadowOf(app).nextStartedActivity?.component?.className == WalkieTalkieActivity::class.java.name }
    }

    // job 34: every friend is offered, more than a page of them; a list that can't load says so
    @Test
    fun allFriendsOfferedOrTheFailureShown() {
        val (a, _) = ownerWithFriends(21)
        use(a)
        val pick = open(ContactSelectionActivity::class.java)
        waitFor("21 friends") { pick.binding.contactRecyclerView.adapter!!.itemCount == 21 }
        cutOffServer()
        open(ContactSelectionActivity::class.java)
        waitToast("连接失败")
    }

    // job 35
    @Test
    fun inviteAFriendIntoTheGroup() {
        val (a, f) = ownerWithFriends(3)
        val gid = createGroup(a, f.take(2))
        val s = settings(a, gid, 5)
        rows(s.binding.contactsRecyclerView)[3].performClick() // the add tile
        val started = shadowOf(s).nextStartedActivityForResult
        val pick = open(ContactSelectionActivity::class.java, started.intent)
        waitFor("friends") { rows(pick.binding.contactRecyclerView).size == 3 }
        val shown = names(pick.binding.contactRecyclerView)
        assertEquals(2, shown.count { it.endsWith("(已在群聊)") })
        rows(pick.binding.contactRecyclerView)[shown.indexOfFirst { !it.endsWith("(已在群聊)") }].performClick()
        idle()
        pick.binding.startChatButton.performClick()
        waitToast("邀请成功")
        assertTrue(pick.isFinishing)
        assertEquals((f + a).map { it.imUserId!! }.sorted(), members(a, gid))
        shadowOf(s).receiveResult(started.intent, shadowOf(pick).resultCode, shadowOf(pick).resultIntent)
        use(a)
        waitFor("6 tiles") { rows(s.binding.contactsRecyclerView).size == 6 }
    }

    // job 36
    @Test
    fun ownerRemovesAMember() {
        val (a, f) = ownerWithFriends(2)
        val gid = createGroup(a, f)
        val s = settings(a, gid, 5)
        rows(s.binding.contactsRecyclerView)[4].performClick() // the remove tile
        val started = shadowOf(s).nextStartedActivityForResult
        val remove = open(MemberRemovalActivity::class.java, started.intent)
        val shown = rows(remove.binding.recyclerView).map { MemberItemBinding.bind(it).nameText.text.toString() }
        assertEquals(f.map { it.imUserName!! }.sorted(), shown.sorted()) // self is left out
        remove.binding.searchEditText.setText(f[1].imUserName)
        rows(remove.binding.recyclerView).single().performClick()
        idle()
        assertEquals("移除成员 (1)", remove.binding.removeButton.text.toString())
        remove.binding.removeButton.performClick()
        idle()
        confirm()
        waitToast("移除成功")
        assertEquals(1, shadowOf(remove).resultIntent.getIntExtra("removed_count", 0))
        assertEquals(listOf(a.imUserId!!, f[0].imUserId!!).sorted(), members(a, gid))
        shadowOf(s).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(remove).resultIntent)
        use(a)
        waitFor("4 tiles") { rows(s.binding.contactsRecyclerView).size == 4 }
    }

    // job 37
    @Test
    fun renameLeaveAndDissolve() {
        val (a, f) = ownerWithFriends(2)
        val (b, c) = f
        val gid = createGroup(a, f)
        val s = settings(a, gid, 5)
        assertEquals("常用对讲群", s.binding.titleText.text.toString())
        waitFor("owner button") { s.binding.bottomActionText.text == "解散并退出" }
        assertEquals("${a.imUserName} (群主)", names(s.binding.contactsRecyclerView)[0])
        s.binding.tipsIcon.performClick()
        idle()
        val tips = dialog()?.window?.decorView
        assertTrue("${s.supportFragmentManager.fragments} ${tips?.let { texts(it) }}", tips != null && texts(tips).any { it.startsWith("指的是你最常联系的群") })
        s.binding.remarkLayout.performClick()
        editRemark(s, "周末骑行")
        waitToast("群聊名称已更新")
        assertEquals("周末骑行", groupsOf(c).single().groupName)

        // a member: no remove tile, and "leave"
        val sb = settings(b, gid, 4)
        assertEquals("退出群聊", sb.binding.bottomActionText.text.toString())
        sb.binding.bottomActionLayout.performClick()
        idle()
        confirm()
        waitToast("已退出群聊")
        assertTrue(sb.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(groupsOf(b).isEmpty())

        val sa = settings(a, gid, 4)
        waitFor("owner button") { sa.binding.bottomActionText.text == "解散并退出" }
        sa.binding.bottomActionLayout.performClick()
        idle()
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(1, groupsOf(c).size)
        use(a)
        sa.binding.bottomActionLayout.performClick()
        idle()
        confirm()
        waitToast("群聊已解散")
        assertTrue(groupsOf(c).isEmpty())
        assertFalse(groupsOf(a).any { it.groupImId == gid })
    }
}
