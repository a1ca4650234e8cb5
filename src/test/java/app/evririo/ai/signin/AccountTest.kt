package app.evririo.ai.signin

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.evririo.ai.activity.AccountDeletionActivity
import app.evririo.ai.activity.AppSettingsActivity
import app.evririo.ai.activity.BindWechatActivity
import app.evririo.ai.activity.LoginActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Jobs 9-11: finishing the profile after the first login, logging out, deleting the account. */
class AccountTest : SignInBase() {
    /** Job 9: name shown; avatar from the gallery uploaded; WeChat avatar (absent, then WeChat's auth response); next. */
    @Test
    fun bindWechatScreen() {
        val me = signedIn("13700000901")
        val a = Robolectric.buildActivity(BindWechatActivity::class.java).setup().get()
        assertEquals(me.userName, a.binding.tvUserName.text.toString())

        val picture = File(app.cacheDir, "pick.png")
        picture.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        a.binding.cardAvatar.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(2131297622)!!.performClick(); idle()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor("uploaded avatar") { UserManager.getHeadImg() != me.headImg }
        val uploaded = UserManager.getHeadImg()

        a.binding.llWechatAvatar.performClick(); idle()
        assertEquals("请先安装微信应用", toast())
        installWechat()
        a.binding.llWechatAvatar.performClick(); idle()
        wechatAllows("bob")
        waitFor("WeChat avatar") { UserManager.getHeadImg() != uploaded }
        assertTrue(UserManager.getHeadImg()!!.contains("wx-"))

        a.binding.tvNext.performClick(); idle()
        nextActivity(MainActivity::class.java)
    }

    /** Job 9 by camera on first use: the permission asked for, then granted, opens the camera; its photo is uploaded. */
    @Test
    fun avatarFromCameraAfterPermission() {
        val me = signedIn("13700000902")
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        shadowOf(app.packageManager).addResolveInfoForIntent(camera, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" }
        })
        val a = Robolectric.buildActivity(BindWechatActivity::class.java).setup().get()
        a.binding.cardAvatar.performClick(); idle()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(2131297656)!!.performClick(); idle()
        val asked = shadowOf(a).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val shot = shadowOf(a).nextStartedActivityForResult
        val out = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        app.contentResolver.openOutputStream(out)!!.use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null)
        waitFor("uploaded photo") { UserManager.getHeadImg() != me.headImg }
    }

    /** Job 10: settings → log out → confirm: a second later the IM signs out and the session is gone. */
    @Test
    fun logOut() {
        signedIn("13700001001")
        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java).setup().get()
        settings.binding.logoutText.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        follow(LoginActivity::class.java)
        assertFalse(UserManager.isLogin())
        assertFalse(imConnected())
    }

    /** Job 11: the agree tick is required; confirming deletes the account at the server and logs out. */
    @Test
    fun deleteAccount() {
        val phone = "13700001101"
        val me = signedIn(phone)
        val a = Robolectric.buildActivity(AccountDeletionActivity::class.java).setup().get()
        a.binding.confirmButton.performClick(); idle()
        assertEquals("请先阅读并同意注销须知", toast())
        assertEquals(null, ShadowDialog.getLatestDialog())

        val pages = listOf(a.binding.privacyText1, a.binding.privacyText2).flatMap { t ->
            (t.text as Spanned).getSpans(0, t.text.length, ClickableSpan::class.java).map {
                it.onClick(t)
                shadowOf(app).nextStartedActivity.getStringExtra("url")!!.substringAfterLast('/').substringBefore('?')
            }
        }
        assertEquals(listOf("use1.html", "yinsi.html", "example-doc"), pages)

        a.binding.agreeIcon.performClick()
        a.binding.confirmButton.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        follow(LoginActivity::class.java)
        assertFalse(UserManager.isLogin())
        // the number now signs up as a new user
        server.advanceClock(60_000)
        assertNotEquals(me.userId, login(phone).userId)
    }
}
