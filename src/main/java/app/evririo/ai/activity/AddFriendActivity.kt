package app.evririo.ai.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.dialog.ShareMenuDialog
import app.evririo.ai.model.AddFriendResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.AddFriendBinding
import com.journeyapps.barcodescanner.BarcodeEncoder
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.WechatShareUtil

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 添加好友页面
 * 支持二维码展示和分享到微信好友/朋友圈
 */
class AddFriendActivity : BaseActivity<AddFriendBinding>() {
    
    companion object {
        /**
         * 启动添加好友页面
         */
        fun start(context: Context) {
            // The Intent has no extras or flags, so the page reads the id and account it shows
            // from UserManager.
            context.startActivity(Intent(context, AddFriendActivity::class.java))
        }
    }
    
    override fun initViewBinding(): AddFriendBinding {
        // The view is inflated with a null parent, and the root is later cast to LinearLayout for
        // the binding.
        val view = layoutInflater.inflate(R.layout.activity_add_friend, null, false)
        // id is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed. The lookups run in a fixed order (share, search, back, QR image, scan,
        // account text, status bar), and the first missing view ends the chain.
        var id = R.id.share_button
        val shareButton = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (shareButton != null) {
            id = R.id.search_box
            val searchBox = ViewBindings.findChildViewById<TextView>(view, id)
            if (searchBox != null) {
                id = R.id.back_button
                val backButton = ViewBindings.findChildViewById<FrameLayout>(view, id)
                if (backButton != null) {
                    id = R.id.qr_code_image
                    val qrCodeImage = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (qrCodeImage != null) {
                        id = R.id.scan_button
                        val scanButton = ViewBindings.findChildViewById<LinearLayout>(view, id)
                        if (scanButton != null) {
                            id = R.id.my_account_text
                            val myAccountText = ViewBindings.findChildViewById<TextView>(view, id)
                            if (myAccountText != null) {
                                id = R.id.status_bar
                                val statusBarView = ViewBindings.findChildViewById<View>(view, id)
                                if (statusBarView != null) {
                                    return AddFriendBinding(
                                        view as LinearLayout, shareButton, searchBox, backButton,
                                        qrCodeImage, scanButton, myAccountText, statusBarView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null; getResourceName turns the failing
        // id into its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 根据状态栏高度调整顶部占位视图
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The placeholder takes the height of the top system-bar inset. Returning the insets
            // unchanged leaves them available to the rest of the view tree.
            binding.statusBarView.layoutParams.height = systemBars.top
            insets
        }
        
        // Listeners are attached before the first render. generateQRCode catches its own
        // exceptions, so onCreate still finishes if encoding fails.
        initViews()
        setupListeners()
        generateQRCode()
    }
    
    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置搜索框提示文字
        binding.searchBox.hint = "账号/手机号"
        // 显示用户的TalkCode
        binding.myAccountText.text = "我的账号：${UserManager.getTalkCode()}"
    }
    
    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 返回按钮
        binding.backButton.setOnClickListener {
            finish()
        }
        
        // 搜索框点击
        binding.searchBox.setOnClickListener {
            SearchUserActivity.start(this)
        }

        // 扫描按钮
        binding.scanButton.setOnClickListener {
            // 1001 must match the request code checked in onActivityResult, or scan results are
            // ignored.
            QRScanActivity.startForResult(this, 1001)
        }
        
        // 分享二维码
        binding.shareButton.setOnClickListener {
            shareMyQRCode()
        }
        
        // 刷新二维码
        binding.qrCodeImage.setOnClickListener {
            refreshQRCode()
        }
    }

    // 处理扫码结果回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this page's scan request with RESULT_OK is handled; cancelled scans and null or
        // empty results do nothing.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val result = data?.getStringExtra("scan_result")
            if (!result.isNullOrEmpty()) {
                handleScanResult(result)
            }
        }
    }

    private fun handleScanResult(result: String) {
        // 格式约定：添加好友二维码为 cs://user/{userId}
        if (result.startsWith("cs://user/")) {
            val userId = result.substringAfter("cs://user/").substringBefore("\n")
            // isSuccess() true shows a confirmation dialog, false shows errorMsg in a toast, and
            // onError shows the failure message in a toast.
            FriendApi.addFriend(userId, 2, object : NetworkCallback<AddFriendResponse> {
                override fun onSuccess(data: AddFriendResponse) {
                    if (data.isSuccess()) {
                        // The dialog is built in lifecycleScope on the main dispatcher, so the UI
                        // work runs on the main thread and is cancelled if the activity is
                        // destroyed first.
                        lifecycleScope.launch(Dispatchers.Main) {
                            val dlg = AlertDialog.Builder(this@AddFriendActivity)
                                .setTitle("添加好友")
                                .setMessage("好友请求已发送")
                                .setPositiveButton("确定") { _, _ ->
                                }
                                .create()

                            // 监听dialog显示事件，设置按钮文字颜色
                            dlg.setOnShowListener {
                                // 设置确定按钮文字颜色为黑色
                                dlg.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(
                                    ContextCompat.getColor(this@AddFriendActivity, android.R.color.black)
                                )

                                // 设置取消按钮文字颜色为黑色
                                dlg.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(
                                    ContextCompat.getColor(this@AddFriendActivity, android.R.color.black)
                                )
                            }

                            // Button colours are set in the show listener because AlertDialog
                            // creates its buttons only once it is shown; getButton is null-checked
                            // for a button the builder never set.
                            dlg.showAndSetWidth()
                        }
                    } else {
                        ToastUtil.show(data.errorMsg.toString())
                    }
                }
                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    // Only the message is shown; the code and throwable are not used.
                    ToastUtil.show("添加好友失败：$message")
                }
            })
        } else if (result.startsWith("http://") || result.startsWith("https://")) {
            // 网址类二维码，仅提示
            ToastUtil.show("扫描到网址: $result")
        } else {
            // Any other content is only echoed back in a toast.
            ToastUtil.show("扫描结果: $result")
        }
    }
    
    /**
     * 显示分享菜单弹窗
     */
    private fun showShareMenuDialog() {
        // The second argument true is passed to ShareMenuDialog as is, and each listener sends one
        // menu choice to the matching WeChat share.
        ShareMenuDialog(this, true).apply {
            setOnShareToWechatContactsClickListener {
                shareToWechatContacts()
            }
            setOnShareToWechatMomentsClickListener {
                shareToWechatMoments()
            }
        }.show()
    }
    
    /**
     * 刷新二维码
     */
    private fun refreshQRCode() {
        ToastUtil.show("正在刷新二维码...")
        // The code is drawn again from the same UserManager id, so the image changes only if that
        // id has changed.
        generateQRCode()
    }
    
    /**
     * 生成二维码
     */
    private fun generateQRCode() {
        try {
            // createQRCodeBitmap wraps WriterException in RuntimeException. This catch handles
            // that and any other exception by showing a toast and printing the trace, which leaves
            // the previous image in place.
            val qrContent = createQRContent()
            val qrBitmap = createQRCodeBitmap(qrContent, 400, 400)
            binding.qrCodeImage.setImageBitmap(qrBitmap)
        } catch (e: Exception) {
            ToastUtil.show("二维码生成失败")
            e.printStackTrace()
        }
    }
    
    /**
     * 创建二维码内容
     */
    private fun createQRContent(): String {
        // 设计二维码格式：cs://user/{userId}
        return "cs://user/${UserManager.getUserId()}"
    }
    
    /**
     * 创建二维码位图
     */
    private fun createQRCodeBitmap(content: String, width: Int, height: Int): Bitmap {
        // UTF-8 sets the encoding of the content, and MARGIN 1 keeps a one-module quiet zone
        // around the code.
        val hints = hashMapOf<EncodeHintType, Any>().apply {
            put(EncodeHintType.CHARACTER_SET, "UTF-8")
            put(EncodeHintType.MARGIN, 1)
        }
        
        try {
            // The BitMatrix comes back at the requested size, so each cell maps to exactly one
            // bitmap pixel.
            val bitMatrix = BarcodeEncoder().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // RGB_565 uses two bytes per pixel and has no alpha, which is enough for black and
            // white; 400x400 takes 320,000 bytes.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            
            // Set cells become black and the rest white, which means 160,000 setPixel calls for
            // 400x400, all on the calling thread.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        } catch (e: WriterException) {
            throw RuntimeException("生成二维码失败", e)
        }
    }
    
    /**
     * 显示分享菜单
     */
    private fun shareMyQRCode() {
        showShareMenuDialog()
    }
    
    /**
     * 分享到微信好友
     */
    private fun shareToWechatContacts() {
        val userId = UserManager.getUserId()
        // Both share paths send the same user id as text and differ only in the WechatShareUtil
        // method they call.
        WechatShareUtil.shareAppInvite(this, userId.toString())
    }
    
    /**
     * 分享到微信朋友圈
     */
    private fun shareToWechatMoments() {
        val userId = UserManager.getUserId()
        WechatShareUtil.shareAppInviteToMoments(this, userId.toString())
    }
}
