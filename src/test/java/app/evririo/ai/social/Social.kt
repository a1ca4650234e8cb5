package app.evririo.ai.social

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.DialogInterface
import app.evririo.ai.app.TalkService
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.StandInTest
import app.evririo.ai.api.FriendApi
import app.evririo.ai.model.FriendQueryPageRequest
import app.evririo.ai.model.FriendQueryPageResponse
import app.evririo.ai.model.GroupInfo
import app.evririo.ai.model.LoginData
import app.evririo.ai.utils.UserManager
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import app.evririo.ai.activity.EditRemarkActivity
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** Two or more users of the app against the stand-ins: one session at a time, switched through UserManager.saveLoginData. */
abstract class Social : StandInTest() {
    /** SDKs set up, and the talk service bindable as on a device (MainActivity and the group screens bind it). */
    @Before
    fun sdks() {
        startSdks()
        val service = Robolectric.buildService(TalkService::class.java).get() // not created: its BLE model is process-wide
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TalkService::class.java), service.onBind(Intent()))
    }

    fun use(u: LoginData) = UserManager.saveLoginData(u)

    /** The friend list of [u] at the server (IM user ids). */
    fun friendsOf(u: LoginData): List<String> {
        use(u)
        return call<FriendQueryPageResponse> { FriendApi.queryPage(FriendQueryPageRequest(), it) }.data!!.data!!.map { it.imUserId!! }
    }

    /** The groups [u] is in at the server. */
    fun groupsOf(u: LoginData): List<GroupInfo> {
        use(u)
        val r = call<List<GroupInfo>> { FriendApi.queryGroupPage("", it) }
        return r.data ?: throw AssertionError("queryGroupPage: ${r.code} ${r.message}")
    }

    fun toasts(): List<String?> = shadowOf(app).shownToasts.map { it.view?.findViewById<TextView>(R.id.tv_message)?.text?.toString() }

    fun waitToast(text: String) = waitFor("toast '$text' (last: ${toast()})") { toast() == text }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Presses a button of the showing AlertDialog. */
    fun press(which: Int) {
        (dialog() as AlertDialog).getButton(which).performClick()
        idle()
    }

    fun confirm() = press(DialogInterface.BUTTON_POSITIVE)

    /** Lays out the list and returns its rows. */
    fun rows(list: RecyclerView): List<View> {
        list.itemAnimator = null
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** All texts shown under [v]. */
    fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.visibility == View.VISIBLE && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()
        is ViewGroup -> if (v.visibility == View.VISIBLE) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        else -> emptyList()
    }

    /** The text of the QR code an ImageView shows. */
    fun qrText(iv: ImageView): String {
        val bm = (iv.drawable as BitmapDrawable).bitmap
        val px = IntArray(bm.width * bm.height).also { bm.getPixels(it, 0, bm.width, 0, 0, bm.width, bm.height) }
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bm.width, bm.height, px)))).text
    }

    /** [from] opened EditRemarkActivity for a result: type [text] there, save, and hand the result back. */
    fun editRemark(from: Activity, text: String) {
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(EditRemarkActivity::class.java.name, started.intent.component!!.className)
        val edit = open(EditRemarkActivity::class.java, started.intent)
        edit.binding.etRemark.setText(text)
        edit.binding.tvSave.performClick()
        idle()
        check(edit.isFinishing)
        shadowOf(from).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idle()
    }
}
