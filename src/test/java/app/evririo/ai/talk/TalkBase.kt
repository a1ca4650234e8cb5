package app.evririo.ai.talk

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.evririo.ai.StandInTest
import app.evririo.ai.model.LoginData
import app.evririo.ai.utils.UserManager
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import org.json.JSONObject
import app.evririo.ai.app.TalkService
import app.evririo.ai.utils.ActivityManager
import app.evririo.ai.utils.RtcRoomManager
import app.evririo.ai.utils.VolcRtcManager
import com.ss.bytertc.engine.RTCVideo
import app.evririo.ai.utils.TalkTurn
import org.junit.After
import org.junit.Before
import java.net.HttpURLConnection
import java.net.URL

/** Two users: A uses the app on this device; B is another device that talks to the IM relay directly. */
abstract class TalkBase : StandInTest() {
    lateinit var a: LoginData
    lateinit var b: LoginData
    private var seen = 0L

    @Before
    fun twoUsers() {
        // the RTC engine lives as long as the process and keeps the Application it was made with: a fresh one per test
        RTCVideo.destroyRTCVideo()
        VolcRtcManager::class.java.getDeclaredField("rtcVideo").apply { isAccessible = true }.set(null, null)
        startSdks()
        // ActivityManager registers itself once per process; under Robolectric each test has a new Application
        app.registerActivityLifecycleCallbacks(ActivityManager)
        a = newUser()
        b = newUser()
        UserManager.saveLoginData(a)
        check(connect(a.imToken!!) == null)
    }

    /** Every text under [v], shown or not. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The RTC engine and the turn flag live as long as the process: leave no room behind. */
    @After
    fun leaveRooms() {
        RtcRoomManager.cleanup()
        service?.destroy()
        TalkTurn.isTurn = false
    }

    private var service: org.robolectric.android.controller.ServiceController<TalkService>? = null

    /** TalkService as MainActivity starts it (once per process; once per test here). */
    fun talkService(): TalkService {
        if (service == null) service = org.robolectric.Robolectric.buildService(TalkService::class.java).create()
        TalkService.talkService = service!!.get()
        return service!!.get()
    }

    fun relay(token: String, op: String, body: JSONObject): JSONObject {
        val c = URL(server.baseUrl() + "/im/" + op).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.readBytes().decodeToString()).getJSONObject("data")
    }

    /** B sends [content] to A (or to a group) from B's own device. */
    fun sendAsB(content: MessageContent, type: String = "PRIVATE", target: String = a.imUserId!!) = relay(b.imToken!!, "send",
        JSONObject().put("conversationType", type).put("targetId", target)
            .put("objectName", content.javaClass.getAnnotation(MessageTag::class.java)!!.value).put("content", String(content.encode())))

    /** The messages that reached B's device since the last call: objectName to content JSON. */
    fun inboxOfB(): List<Pair<String, JSONObject>> {
        val r = relay(b.imToken!!, "pull", JSONObject().put("since", seen))
        seen = r.getLong("last")
        val m = r.getJSONArray("messages")
        return (0 until m.length()).map { m.getJSONObject(it).let { o -> o.getString("objectName") to JSONObject(o.getString("content")) } }
    }

    /** Waits until B has received a message of [objectName]; returns its content. */
    fun awaitAtB(objectName: String): JSONObject {
        var found: JSONObject? = null
        waitFor("$objectName at B") { found = found ?: inboxOfB().firstOrNull { it.first == objectName }?.second; found != null }
        return found!!
    }
}

/** The conversation screen as RouteUtils opens it (extras "targetId", "ConversationType"). */
fun openChat(target: String, type: String = "private"): app.evririo.ai.activity.MyConversationActivity =
    org.robolectric.Robolectric.buildActivity(app.evririo.ai.activity.MyConversationActivity::class.java,
        android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), app.evririo.ai.activity.MyConversationActivity::class.java)
            .putExtra("targetId", target).putExtra("ConversationType", type)).setup().get()
