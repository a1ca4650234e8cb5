package app.evririo.ai.utils

import android.net.Uri
import app.evririo.ai.StandInTest
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.FriendApplicationInfo
import io.rong.imlib.model.FriendApplicationStatus
import io.rong.imlib.model.FriendApplicationType
import io.rong.imlib.model.Message
import io.rong.imlib.model.PagingQueryOption
import io.rong.imlib.model.PagingQueryResult
import io.rong.message.HQVoiceMessage
import io.rong.message.TextMessage
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File

/** Issue 4: the IM stand-in as the app drives it (RongCloudMessageManager, IMCenter, RongCoreClient), two users. */
class RongImTest : StandInTest() {
    @Before
    fun setUp() = startSdks()

    @Test
    fun textAndVoiceReachTheOtherUser() {
        val a = login("13900000001")
        val b = login("13900000002")
        UserManager.saveLoginData(a)
        assertNull(connect(a.imToken!!))
        var sent: Boolean? = null
        RongCloudMessageManager.sendTextMessage("你好", b.imUserId!!) { sent = it }
        waitFor("text sent") { sent != null }
        assertEquals(true, sent)
        // a voice clip goes out the way MyAudioRecordManager sends a finished recording
        val clip = File(app.cacheDir, "clip.aac").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        var voice: Any? = null
        IMCenter.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, b.imUserId, HQVoiceMessage.obtain(Uri.fromFile(clip), 3),
            null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(m: Message) {}
                override fun onSuccess(m: Message) { voice = m }
                override fun onError(m: Message, e: RongIMClient.ErrorCode) { voice = e }
            })
        waitFor("voice sent") { voice != null }
        assertTrue("voice: $voice", voice is Message)
        val toB = conversations().single { it.targetId == b.imUserId }
        assertTrue(toB.latestMessage is HQVoiceMessage)

        // B signs in on this device: both arrive through the relay
        val got = mutableListOf<Message>()
        val listener = object : RongIMClient.OnReceiveMessageWrapperListener() {
            override fun onReceived(m: Message, left: Int, hasPackage: Boolean, offline: Boolean) = got.add(m)
        }
        IMCenter.getInstance().addAsyncOnReceiveMessageListener(listener)
        UserManager.saveLoginData(b)
        assertNull(connect(b.imToken!!))
        waitFor("two messages") { got.size >= 2 }
        IMCenter.getInstance().removeOnReceiveMessageListener(listener)
        assertEquals(listOf(a.imUserId, a.imUserId), got.map { it.senderUserId })
        assertEquals("你好", (got[0].content as TextMessage).content)
        val clipIn = got[1].content as HQVoiceMessage
        assertEquals(3, clipIn.duration)
        assertArrayEquals(clip.readBytes(), File(clipIn.localPath.path!!).readBytes())
        val fromA = conversations().single { it.targetId == a.imUserId }
        assertEquals(2, fromA.unreadMessageCount)
        assertTrue(fromA.latestMessage is HQVoiceMessage)
    }

    @Test
    fun friendApplicationAcceptedMakesFriends() {
        val a = login("13900000003")
        val b = login("13900000004")
        UserManager.saveLoginData(a)
        assertTrue(call<AddFriendResponse> { FriendApi.addFriend(b.imUserId!!, 2, it) }.data!!.isSuccess)
        UserManager.saveLoginData(b)
        assertNull(connect(b.imToken!!))
        assertEquals(listOf(a.imUserId), pendingApplications().map { it.userId })
        // accepted as MessageListActivity does: at the IM, then confirmed at the backend
        var accepted: Any? = null
        RongCoreClient.getInstance().acceptFriendApplication(a.imUserId, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() { accepted = true }
            override fun onError(e: IRongCoreEnum.CoreErrorCode) { accepted = e }
        })
        waitFor("accept") { accepted != null }
        assertEquals(true, accepted)
        assertTrue(call<AddFriendResponse> { FriendApi.addFriend(a.imUserId!!, 1, it) }.data!!.isSuccess)
        assertTrue(pendingApplications().isEmpty())
        assertEquals(listOf(a.imUserId), friends())
        UserManager.saveLoginData(a)
        assertEquals(listOf(b.imUserId), friends())
    }

    @Test
    fun wrongTokenIsReportedToTheApp() {
        assertEquals("Token错误", connect("imt_wrong"))
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.UNCONNECTED, RongIMClient.getInstance().currentConnectionStatus)
        assertEquals("融云Token为空", connect(" "))
    }

    private fun conversations(): List<Conversation> {
        var list: Any? = null
        RongCoreClient.getInstance().getConversationList(object : IRongCoreCallback.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>) { list = t }
            override fun onError(e: IRongCoreEnum.CoreErrorCode) { list = e }
        })
        waitFor("conversations") { list != null }
        @Suppress("UNCHECKED_CAST") return list as? List<Conversation> ?: throw AssertionError("conversations: $list")
    }

    /** Received, unhandled: what MyConversationListViewModel counts. */
    private fun pendingApplications(): List<FriendApplicationInfo> {
        var page: Any? = null
        val option = PagingQueryOption().apply { count = 100 }
        RongCoreClient.getInstance().getFriendApplications(option, arrayOf(FriendApplicationType.Received),
            arrayOf(FriendApplicationStatus.UnHandled), object : IRongCoreCallback.PageResultCallback<FriendApplicationInfo>() {
                override fun onSuccess(result: PagingQueryResult<FriendApplicationInfo>) { page = result.data }
                override fun onError(e: IRongCoreEnum.CoreErrorCode) { page = e }
            })
        waitFor("applications") { page != null }
        @Suppress("UNCHECKED_CAST") return page as? List<FriendApplicationInfo> ?: throw AssertionError("applications: $page")
    }

    private fun friends() = call<FriendQueryPageResponse> { FriendApi.queryPage(FriendQueryPageRequest(), it) }.data!!.data!!.map { it.imUserId }
}
