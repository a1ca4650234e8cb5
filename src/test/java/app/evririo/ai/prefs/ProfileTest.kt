package app.evririo.ai.prefs

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.provider.MediaStore
import android.os.Binder
import app.evririo.ai.app.TalkService
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.evririo.ai.R
import app.evririo.ai.activity.AppSettingsActivity
import app.evririo.ai.activity.AvatarActivity
import app.evririo.ai.activity.BindPhoneActivity
import app.evririo.ai.activity.LocationSettingsActivity
import app.evririo.ai.activity.MainActivity
import app.evririo.ai.activity.MessagePushSettingsActivity
import app.evririo.ai.activity.SetNicknameActivity
import app.evririo.ai.activity.SetTalkCodeActivity
import app.evririo.ai.activity.UserProfileActivity
import app.evririo.ai.activity.VerificationCodeActivity
import app.evririo.ai.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The profile screens of a signed-in user, checked against what the stand-in server keeps. */
class ProfileTest : PrefsTest() {
    private fun later(ms: Long) { shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); idle() }

    private fun profile(): UserProfileActivity = open(UserProfileActivity::class.java)

    @Test
    fun mineTabOpensProfileAndSettings() { // job 56, through MineFragment's entries
        val me = signIn("13700560001")
        // Robolectric's bindService answers with no component unless told which
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, TalkService::class.java), Binder())
        val main = open(MainActivity::class.java)
        main.updateFragment(3)
        idle()
        val mine = main.supportFragmentManager.findFragmentByTag("mineFragment")!!.requireView()
        mine.findViewById<View>(R.id.iv_user_profile)!!.performClick()
        val p = follow(UserProfileActivity::class.java)
        assertEquals(me.imUserName, p.binding.tvNickname.text.toString())
        assertEquals(me.phone!!.take(3) + "****" + me.phone!!.takeLast(4), p.binding.tvPhone.text.toString())
        assertEquals(me.talkCode, p.binding.tvTalkCode.text.toString())
        for ((id, screen) in listOf(R.id.ll_app_settings to AppSettingsActivity::class.java,
                R.id.tv_device_status to MessagePushSettingsActivity::class.java, R.id.ll_location to LocationSettingsActivity::class.java)) {
            mine.findViewById<View>(id)!!.performClick()
            assertFalse(follow(screen).isFinishing)
        }
    }

    @Test
    fun nicknameSavedAtServerAndShown() { // job 58
        signIn("13700580001")
        val p = profile()
        p.binding.llNickname.performClick()
        val s = follow(SetNicknameActivity::class.java)
        s.binding.nicknameEditText.setText("小明_2")
        s.binding.saveButton.performClick()
        waitFor("saved") { s.isFinishing }
        assertEquals("小明_2", me().imUserName)
        assertEquals("小明_2", profile().binding.tvNickname.text.toString())
    }

    @Test
    fun nicknameRulesAreCheckedBeforeSending() { // job 58: too long, bad characters, unchanged
        signIn("13700580002")
        val s = open(SetNicknameActivity::class.java)
        s.binding.nicknameEditText.setText("一二三四五六七八九十一二三四五六")
        assertEquals(15, s.binding.nicknameEditText.text.length) // the field takes no more than 15
        for ((text, why) in listOf("a b!" to "昵称格式不正确", "" to "昵称格式不正确",
                UserManager.getImUserName()!! to "昵称未发生变化")) {
            s.binding.nicknameEditText.setText(text)
            assertFalse(s.binding.saveButton.isEnabled)
            s.binding.saveButton.performClick()
            assertEquals(why, toast())
        }
        assertFalse(s.isFinishing)
        assertEquals(UserManager.getImUserName(), me().imUserName)
    }

    @Test
    fun genderChosenInTheDialog() { // job 59
        signIn("13700590001")
        val p = profile()
        p.binding.llGender.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_female)!!.performClick()
        waitFor("toast") { toast() == "性别已更新" }
        assertEquals("女", p.binding.tvGender.text.toString())
        assertEquals("2", me().gender)
        assertEquals("女", profile().binding.tvGender.text.toString())
        // a choice the server never gets is not kept
        cutOffServer()
        p.binding.llGender.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_male)!!.performClick()
        waitFor("refused") { toast()!!.startsWith("更新性别失败") }
        assertEquals("女", p.binding.tvGender.text.toString())
        assertEquals("2", UserManager.getGender())
    }

    @Test
    fun changeBoundPhone() { // job 60
        signIn("13700600001")
        val p = profile()
        p.binding.llPhone.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        val bind = follow(BindPhoneActivity::class.java)
        bind.binding.phoneInput.setText("123")
        bind.binding.submitButton.performClick()
        assertEquals("请输入正确的手机号", toast())
        val phone = "13700600002"
        bind.binding.phoneInput.setText(phone)
        bind.binding.submitButton.performClick()
        val code = follow(VerificationCodeActivity::class.java)
        fun enter(digits: String) {
            listOf(code.binding.etCode1, code.binding.etCode2, code.binding.etCode3, code.binding.etCode4)
                .forEachIndexed { i, e -> e.setText(digits[i].toString()) }
            later(200)
        }
        val right = server.lastSmsCode(phone)!!
        enter(if (right == "0000") "1111" else "0000")
        waitFor("refused") { toast() != null && toast() != "验证码已发送至 $phone" }
        assertEquals("13700600001", me().phone)
        enter(right)
        waitFor("changed") { code.isFinishing }
        assertTrue(bind.isFinishing)
        assertEquals(phone, me().phone)
        assertEquals("137****0002", profile().binding.tvPhone.text.toString())
    }

    @Test
    fun talkCodeSavedAndRulesChecked() { // job 61
        signIn("13700610001")
        // nickname and gender changed since login (what their screens store)
        UserManager.saveImUserName("小明")
        UserManager.saveGender("2")
        val p = profile()
        p.binding.llTalkCode.performClick()
        val s = follow(SetTalkCodeActivity::class.java)
        s.binding.etTalkCode.setText("a".repeat(17))
        assertEquals(16, s.binding.etTalkCode.text.length) // the field takes no more than 16
        for (bad in listOf("ab", "abc_123", "张三abc")) {
            s.binding.etTalkCode.setText(bad)
            s.binding.tvSave.performClick()
            assertEquals("触说号格式不正确", toast())
        }
        s.binding.etTalkCode.setText(UserManager.getTalkCode())
        s.binding.tvSave.performClick()
        assertEquals("触说号未发生变化", toast())
        s.binding.etTalkCode.setText("Tom2024")
        s.binding.tvSave.performClick()
        waitFor("saved") { s.isFinishing }
        assertEquals("Tom2024", me().talkCode)
        val after = profile()
        assertEquals(listOf("Tom2024", "小明", "女"), listOf(after.binding.tvTalkCode, after.binding.tvNickname, after.binding.tvGender).map { it.text.toString() })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is decoded for the preview
    fun avatarFromGalleryUploaded() { // job 57
        signIn("13700570001")
        val before = me().headImg
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        profile().binding.llAvatar.performClick()
        val a = follow(AvatarActivity::class.java)
        fun menu(item: Int) { a.binding.btnMore.performClick(); ShadowDialog.getLatestDialog().findViewById<View>(item)!!.performClick(); idle() }
        menu(R.id.tv_use_wechat_avatar)
        assertEquals("请先安装微信应用", toast())
        // the camera writes into a FileProvider file of the app; a cancelled shot changes nothing
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        menu(R.id.tv_take_photo)
        val shot = shadowOf(a).nextStartedActivityForResult.intent
        val out = shot.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("app.evririo.ai.fileprovider", out.authority)
        app.contentResolver.openOutputStream(out)!!.use { it.write(1) }
        shadowOf(a).receiveResult(shot, Activity.RESULT_CANCELED, null)
        assertFalse(a.isFinishing)
        menu(R.id.tv_pick_from_gallery)
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("uploaded") { a.isFinishing }
        val now = me().headImg
        assertNotEquals(before, now)
        assertEquals(now, UserManager.getHeadImg())
        // the picture shown can be kept in the gallery
        menu(R.id.tv_save_image)
        waitFor("saved to the gallery") { toast() == "图片已保存到相册" }
    }
}
