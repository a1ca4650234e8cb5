/*
 * Shows the signed-in user's QR code screen. onCreate inflates the binding, sizes a status-bar
 * spacer from window insets, fills in the avatar and name, and encodes a user link into a 512x512
 * bitmap. The encoded text starts from defaultQRText, which initViews builds from the user id, so
 * initViews must run before generateQRCode. The buttons lead to three actions: a refresh that
 * re-encodes the text with a timestamp, a save that screenshots a layout into the gallery, and an
 * invite that opens a share menu whose two entries pass the user id to the share helper.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.dialog.ShareMenuDialog
import app.evririo.ai.obfuscated.ActivityQrCodeBinding
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.ViewScreenshotUtil
import app.evririo.ai.utils.WechatShareUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException

class QRCodeActivity : BaseActivity<ActivityQrCodeBinding>() {

    /**
     * Set in initViews to the prefix followed by the user id. It stays empty until then, and both
     * generateQRCode and refreshQRCode read it.
     */
    private var defaultQRText = ""

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, QRCodeActivity::class.java))
        }
    }


    override fun initViewBinding(): ActivityQrCodeBinding {
        return ActivityQrCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The spacer's height follows the top system-bar inset, so a 96 px status bar gives a 96
        // px spacer. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusSpacer.layoutParams.height = systemBars.top
            insets
        }
        setContentView(binding.root)

        initViews()
        setupListeners()
        loadUserData()
        generateQRCode()
    }

    private fun initViews() {

        defaultQRText = "cs://user/${UserManager.getUserId()}"

        setQRCodeExpirationDate()

        // 返回按钮
        binding.backButton.setOnClickListener { finish() }
    }

    private fun setupListeners() {
        binding.saveButton.setOnClickListener {
            saveQRCodeToGallery()
        }

        // 邀请按钮
        binding.inviteButton.setOnClickListener {
            inviteFriend()
        }

        binding.refreshButton.setOnClickListener {
            refreshQRCode()
        }
    }

    private fun loadUserData() {
        // 加载用户头像和昵称
        binding.headImage.loadUrl(UserManager.getHeadImg())
        binding.nameText.setText(UserManager.getUserName())
    }

    /**
     * 生成二维码
     */
    private fun generateQRCode() {
        // Any failure from createQRCodeBitmap, including the wrapped WriterException, ends in a
        // toast and leaves the image view showing what it had before.
        try {
            val qrBitmap = createQRCodeBitmap(defaultQRText, 512, 512)
            binding.qrImage.setImageBitmap(qrBitmap)
        } catch (e: Exception) {
            ToastUtil.show("二维码生成失败")
            e.printStackTrace()
        }
    }

    /**
     * 创建二维码Bitmap
     */
    private fun createQRCodeBitmap(text: String, width: Int, height: Int): Bitmap {
        // CHARACTER_SET makes non-ASCII text encode as UTF-8, and MARGIN 1 keeps a one-module
        // quiet zone around the code.
        val hints: MutableMap<EncodeHintType, Any> = HashMap()
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        hints[EncodeHintType.MARGIN] = 1

        try {
            val bitMatrix =
                BarcodeEncoder().encode(
                    text,
                    BarcodeFormat.QR_CODE,
                    width,
                    height,
                    hints
                )
            // RGB_565 uses 2 bytes per pixel and has no alpha, so a 512x512 code takes 524,288
            // bytes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

            // Each matrix cell maps to one pixel at the same coordinates: set cells become black
            // and clear ones white. A 512x512 code takes 262,144 setPixel calls.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(
                        x,
                        y,
                        if (bitMatrix.get(
                                x,
                                y
                            )
                        ) Color.BLACK else Color.WHITE
                    )
                }
            }

            return bitmap
        } catch (e: WriterException) {
            // Rethrown unchecked so that callers catching Exception handle it with their own
            // toast.
            throw RuntimeException("生成二维码失败", e)
        }
    }

    /**
     * 刷新二维码
     */
    private fun refreshQRCode() {
        // The refresh time is appended to the encoded text itself, giving the link, two newlines,
        // a label and the millisecond timestamp. Each refresh therefore yields a different
        // pattern.
        val newQRText = "$defaultQRText\n\n刷新时间: ${System.currentTimeMillis()}"

        try {
            val qrBitmap = createQRCodeBitmap(newQRText, 512, 512)
            binding.qrImage.setImageBitmap(qrBitmap)

            setQRCodeExpirationDate()

            // The confirmation toast appears 500 ms after the new image is set.
            postDelayed({
                ToastUtil.show("二维码已刷新")
            }, 500)

        } catch (_: Exception) {
            ToastUtil.show("刷新失败")
        }
    }

    private fun postDelayed(action: () -> Unit, delayMillis: Long) {
        // Posting through the root view queues the action on the UI thread.
        binding.root.postDelayed({ action() }, delayMillis)
    }

    /**
     * 邀请好友
     */
    private fun inviteFriend() {
        showShareMenuDialog()
    }

    /**
     * 分享到微信好友
     */
    private fun shareToWechatContacts() {

        // The user id is converted to text before it reaches the share helper.
        WechatShareUtil.shareAppInvite(
            this,
            UserManager.getUserId().toString()
        )


    }

    /**
     * 分享到微信朋友圈
     */
    private fun shareToWechatMoments() {

        WechatShareUtil.shareAppInviteToMoments(
            this,
            UserManager.getUserId().toString()
        )
    }

    /**
     * 显示分享菜单
     */
    private fun showShareMenuDialog() {
        // Each menu entry calls its own share method, and nothing is shared until the user picks
        // one.
        val shareDialog = ShareMenuDialog(this, true)


        shareDialog.setOnShareToWechatContactsClickListener {
            shareToWechatContacts()
        }

        shareDialog.setOnShareToWechatMomentsClickListener {
            shareToWechatMoments()
        }


        shareDialog.show()
    }


    private fun startQRCodeScan() {
        ToastUtil.show("扫码功能开发中...")
    }

    private fun openScanHistory() {
        ToastUtil.show("扫码历史功能开发中...")
    }

    /**
     * 分享二维码图片
     */
    private fun shareQRCode() {
        try {
            // Sends the encoded link as plain text, not as an image.
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, "这是我的触说二维码，扫一扫加我为好友！\n\n二维码内容：\n$defaultQRText")
                putExtra(Intent.EXTRA_SUBJECT, "我的触说二维码")
            }
            startActivity(Intent.createChooser(shareIntent, "分享二维码"))
        } catch (_: Exception) {
            ToastUtil.show("分享失败")
        }
    }

    /**
     * 保存二维码到相册
     */
    private fun saveQRCodeToGallery() {
        // Captures the llSave view as it is drawn rather than the generated bitmap, so the saved
        // picture contains whatever that layout shows. The callback only reports the result with a
        // toast.
        ViewScreenshotUtil.captureViewAndSave(
            this,
            binding.llSave,
            object : ViewScreenshotUtil.ScreenshotCallback {
                override fun onSuccess(imagePath: String) {
                    ToastUtil.show("图片已保存到相册")
                }

                override fun onError(errorMessage: String) {
                    ToastUtil.show("保存失败：$errorMessage")
                }

            }
        )
    }



    private fun setQRCodeExpirationDate() {
    }




}
