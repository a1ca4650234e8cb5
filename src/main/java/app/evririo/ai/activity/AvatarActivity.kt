/*
 * Lets the user replace their profile avatar by camera, gallery or WeChat authorization, and save
 * the shown avatar to the system gallery. The menu dialog opened by the more button sends each
 * choice through a permission check. Camera and gallery results come back through two
 * activity-result launchers, which show the image, compress it into a timestamped file under the
 * app's files directory and upload it. A successful upload stores the new URL in UserManager,
 * refreshes the IM user info and closes the screen. The WeChat route sends an auth code instead of
 * a file, then reloads the avatar from a user-info query.
 */
package app.evririo.ai.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.dialog.AvatarMenuDialog
import app.evririo.ai.extensions.loadUrl
import app.evririo.ai.model.FriendAvatarUploadResponse
import app.evririo.ai.model.FriendUpdateInfoRequest
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.AvatarBinding
import app.evririo.ai.utils.ImageCompressUtil
import app.evririo.ai.utils.ImageSaveUtil
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.WechatLoginManager
import java.io.File

/**
 * 头像编辑页面
 * 支持拍照和从相册选择头像，以及微信授权更新头像
 */
class AvatarActivity : BaseActivity<AvatarBinding>() {

    /**
     * Holds the FileProvider URI that takePhoto gives the camera as EXTRA_OUTPUT. The capture
     * result carries no image, so takePictureLauncher reads the picture back through this field.
     * While it is null, a camera result does nothing.
     */
    private var cameraImageUri: Uri? = null
    
    /**
     * These request codes tell the three permission prompts apart in onRequestPermissionsResult,
     * and each prompt asks for exactly one permission.
     */
    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1001
        private const val STORAGE_PERMISSION_REQUEST_CODE = 1002
        private const val WRITE_STORAGE_PERMISSION_REQUEST_CODE = 1003
        
        /**
         * No extras are passed, because the screen reads the current avatar from UserManager
         * itself.
         */
        fun start(context: Context) {
            val intent = Intent(context, AvatarActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Registered as a field initializer, because the result API requires registration before the
     * activity is started. On RESULT_OK the image the camera wrote to cameraImageUri is shown at
     * once, then compressed and uploaded. On cancel the old avatar stays.
     */
    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 拍照成功，使用之前保存的URI
            cameraImageUri?.let { uri ->
                binding.ivAvatar.setImageURI(uri)
                saveAvatarFromUri(uri)
            }
        }
    }

    /**
     * For gallery picks, the chosen image URI arrives as the result intent's data. A missing URI
     * or a result other than OK is ignored.
     */
    private val pickFromGalleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                binding.ivAvatar.setImageURI(uri)
                saveAvatarFromUri(uri)
            }
        }
    }

    /**
     * 加载布局并绑定其中的视图，缺少视图时抛出异常
     */
    override fun initViewBinding(): AvatarBinding {
        val view = layoutInflater.inflate(R.layout.activity_avatar, null, false)
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of
        // that first missing view. For example, if btn_more is absent, the exception names
        // btn_more, not status_bar.
        var id = R.id.back_button
        val btnBack = ViewBindings.findChildViewById<FrameLayout>(view, id)
        if (btnBack != null) {
            id = R.id.btn_more
            val btnMore = ViewBindings.findChildViewById<FrameLayout>(view, id)
            if (btnMore != null) {
                id = R.id.iv_avatar
                val ivAvatar = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivAvatar != null) {
                    id = R.id.text_view
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (tvTitle != null) {
                        id = R.id.status_bar
                        val viewStatusBar = ViewBindings.findChildViewById<View>(view, id)
                        if (viewStatusBar != null) {
                            // The inflated root is cast to LinearLayout, so the layout's root
                            // element must be one.
                            return AvatarBinding(view as LinearLayout, btnBack, btnMore, ivAvatar, tvTitle, viewStatusBar)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stretches the status-bar placeholder view to the top system-bar inset, so a 96 px inset
        // gives a 96 px tall view and the title row sits below the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.viewStatusBar.layoutParams.height = systemBarsInsets.top
            insets
        }

        setContentView(binding.root)

        initViews()
        setupListeners()
        // Shows the locally cached URL first. A fresh server value only replaces it after an
        // upload or a WeChat update.
        loadCurrentAvatar()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        binding.tvTitle.text = "个人头像"
        
        // 头像高度设为屏幕宽度
        setupAvatarSize()
    }

    /**
     * 加载当前头像
     */
    private fun loadCurrentAvatar() {
        // Reads the cached URL that uploadAvatarToServer and refreshUserInfoAfterAvatarUpdate
        // write. When it is null or empty, a fixed placeholder image is loaded instead.
        val currentAvatar = UserManager.getHeadImg()
        if (!currentAvatar.isNullOrEmpty()) {
            // 加载头像
            binding.ivAvatar.loadUrl(currentAvatar)
        } else {
            // 使用默认头像
            binding.ivAvatar.loadUrl("https://picsum.photos/400/400?random=1")
        }
    }

    /**
     * 从相册选择图片
     */
    private fun pickFromGallery() {
        // ACTION_PICK on the external images collection lets the picker return a content URI for
        // one chosen image.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickFromGalleryLauncher.launch(intent)
    }

    /**
     * 头像更新成功后统一刷新用户信息。
     */
    private fun refreshUserInfoAfterAvatarUpdate() {
        val userId = UserManager.getImUserId()
        // Without an IM user id there is nothing to query, so the current image stays on screen.
        if (userId.isNullOrEmpty()) {
            return
        }

        FriendApi.queryUserInfo(userId, object : NetworkCallback<QueryUserInfoResponse> {
            override fun onSuccess(data: QueryUserInfoResponse) {
                if (data.isSuccess()) {
                    // Only the first entry of the response list is used. A failed status, an empty
                    // list or a null headImg leaves both the view and the cache unchanged.
                    data.data?.firstOrNull()?.headImg?.let { headImg ->
                        binding.ivAvatar.loadUrl(headImg)
                        UserManager.saveHeadImg(headImg)
                    }
                }
            }

            // On a network error the view falls back to the cached URL.
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                loadCurrentAvatar()
            }
        })
    }

    /**
     * Each request asked for a single permission, so only grantResults[0] is read. An empty array,
     * as when the prompt is interrupted, counts as denied. A grant resumes the action that asked
     * for the permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto()
                } else {
                    ToastUtil.show("需要相机权限才能拍照")
                }
            }
            STORAGE_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickFromGallery()
                } else {
                    ToastUtil.show("需要存储权限才能选择照片")
                }
            }
            WRITE_STORAGE_PERMISSION_REQUEST_CODE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Re-enters saveCurrentAvatarToGallery, which checks the permission again
                    // before saving.
                    saveCurrentAvatarToGallery()
                } else {
                    ToastUtil.show("需要存储权限才能保存图片到相册")
                }
            }
        }
    }

    /**
     * 请求写入外部存储权限
     */
    private fun requestWriteStoragePermission() {
        // From Android 10 on, no prompt is issued, which matches checkWriteStoragePermission
        // reporting the permission as granted there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                WRITE_STORAGE_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * 保存头像到本地
     */
    private fun saveAvatarBitmap(bitmap: Bitmap) {
        // Compresses an in-memory bitmap into a new JPEG under the app-private avatar directory
        // and uploads it. Any exception, including a failed compression, ends in a failure toast
        // and no upload.
        try {
            val avatarDir = File(filesDir, "avatar")
            if (!avatarDir.exists()) {
                avatarDir.mkdirs()
            }

            // The timestamp gives each attempt its own file name, so earlier avatar files are not
            // overwritten.
            val avatarFile = File(avatarDir, "avatar_${System.currentTimeMillis()}.jpg")
            val compressed = ImageCompressUtil.compressBitmapToFile(
                bitmap,
                avatarFile,
                512000L
            )
            // The compressor reports failure through its Boolean result. Turning that into an
            // exception routes it to the same toast as any other error.
            if (!compressed) {
                throw RuntimeException("图片压缩失败")
            }

            uploadAvatarToServer(avatarFile)

        } catch (e: Exception) {
            ToastUtil.show("头像保存失败")
            e.printStackTrace()
        }
    }

    /**
     * Follows the same steps as saveAvatarBitmap, but reads the source through a content or
     * FileProvider URI, with this activity passed to the compressor as Context.
     */
    private fun saveAvatarFromUri(uri: Uri) {
        try {
            val avatarDir = File(filesDir, "avatar")
            if (!avatarDir.exists()) {
                avatarDir.mkdirs()
            }

            val avatarFile = File(avatarDir, "avatar_${System.currentTimeMillis()}.jpg")

            val compressed = ImageCompressUtil.compressUriToFile(
                this,
                uri,
                avatarFile,
                512000L
            )
            if (!compressed) {
                throw RuntimeException("图片压缩失败")
            }

            uploadAvatarToServer(avatarFile)
        } catch (e: Exception) {
            ToastUtil.show("头像保存失败")
            e.printStackTrace()
        }
    }

    /**
     * 保存当前使用的头像到系统相册
     */
    private fun saveCurrentAvatarToGallery() {
        // Below Android 10 without write permission, this requests the permission and returns. The
        // permission result then calls this method again.
        if (!checkWriteStoragePermission()) {
            requestWriteStoragePermission()
            return
        }

        // canSaveImage decides whether the ImageView currently holds something that can be saved.
        // When it does not, nothing is written.
        if (!ImageSaveUtil.canSaveImage(binding.ivAvatar)) {
            ToastUtil.show("当前没有可保存的图片")
            return
        }

        ImageSaveUtil.saveImageViewToGallery(
            context = this,
            imageView = binding.ivAvatar,
            callback = AvatarActivitySaveCurrentAvatarToGalleryClosure()
        )
    }

    private fun checkCameraPermissionAndTakePhoto() {
        // When CAMERA is already granted, the photo is taken at once. Otherwise the result handler
        // calls takePhoto after the user grants it.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        } else {
            takePhoto()
        }
    }

    private fun checkStoragePermissionAndPickFromGallery() {
        // Android 13 reads images through READ_MEDIA_IMAGES rather than READ_EXTERNAL_STORAGE, so
        // the permission requested depends on the SDK level.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                STORAGE_PERMISSION_REQUEST_CODE
            )
        } else {
            pickFromGallery()
        }
    }

    private fun checkWriteStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true // Android 10 及以上不需要权限
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 设置头像高度为屏幕宽度
     */
    private fun setupAvatarSize() {
        // Uses the full display width in pixels as the height, so on a 1080 px wide screen the
        // avatar view becomes 1080 px tall. Reassigning layoutParams makes the view lay itself out
        // again.
        val screenWidth = resources.displayMetrics.widthPixels
        val layoutParams = binding.ivAvatar.layoutParams
        layoutParams.height = screenWidth
        binding.ivAvatar.layoutParams = layoutParams
    }

    /**
     * 设置点击监听器
     */
    private fun setupListeners() {
        // 返回按钮
        binding.btnBack.setOnClickListener { finish() }

        // 更多菜单按钮
        binding.btnMore.setOnClickListener { showAvatarMenuDialog() }

        // 头像点击事件
        binding.ivAvatar.setOnClickListener { }
    }

    /**
     * 显示头像菜单对话框
     */
    private fun showAvatarMenuDialog() {
        // Each of the dialog's four callbacks starts one route: camera, gallery, WeChat, or saving
        // to the gallery.
        val dialog = AvatarMenuDialog(this, true)
        dialog.setOnTakePhotoClickListener { checkCameraPermissionAndTakePhoto() }
        dialog.setOnPickFromGalleryClickListener { checkStoragePermissionAndPickFromGallery() }
        dialog.setOnUseWechatAvatarClickListener { useWechatAvatar() }
        dialog.setOnSaveImageClickListener { saveCurrentAvatarToGallery() }
        dialog.show()
    }

    /**
     * 拍照
     */
    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        
        // 创建图片文件
        val imageFile = File(getExternalFilesDir(null), "avatar_${System.currentTimeMillis()}.jpg")
        // The URI is kept in the field before launch because the result callback needs it. The
        // authority must match a FileProvider declared as packageName plus ".fileprovider", or
        // getUriForFile throws. The file lives in app-specific external storage.
        cameraImageUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            imageFile
        )
        
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        // The grant flags let the camera app write into this app's private URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        
        // resolveActivity returns null when no installed app handles the capture intent, and then
        // only a toast is shown.
        if (intent.resolveActivity(packageManager) != null) {
            takePictureLauncher.launch(intent)
        } else {
            ToastUtil.show("相机不可用")
        }
    }

    /**
     * 使用微信头像
     */
    private fun useWechatAvatar() {
        // 检查微信是否安装
        if (!WechatLoginManager.isWechatInstalled()) {
            ToastUtil.show("请先安装微信应用")
            return
        }

        // 启动微信授权
        WechatLoginManager.startWechatLogin(object : WechatLoginManager.WechatLoginCallback {
            // Only the auth code is sent to the server. No image is handled locally on this route.
            override fun onWechatLoginSuccess(authCode: String) {
                // 使用微信授权码更新头像
                updateAvatarWithWechatCode(authCode)
            }

            override fun onWechatLoginCancelled() {
                ToastUtil.show("已取消微信登录")
            }

            override fun onWechatLoginFailed(errorMessage: String) {
                ToastUtil.show("微信登录失败: $errorMessage")
            }
        })
    }

    /**
     * 使用微信授权码更新头像
     */
    private fun updateAvatarWithWechatCode(authCode: String) {
        // 创建微信头像更新请求
        val request = FriendUpdateInfoRequest.createBindWechat(authCode)

        // 调用更新接口
        FriendApi.updateInfo(request, object : NetworkCallback<FriendUpdateInfoResponse> {
            override fun onSuccess(data: FriendUpdateInfoResponse) {
                // The update response's avatar is not read here. The new avatar is fetched
                // afterwards by refreshUserInfoAfterAvatarUpdate.
                if (data.isSuccess()) {
                    ToastUtil.show("微信头像更新成功")
                    // 更新成功后重新获取用户信息并刷新头像
                    refreshUserInfoAfterAvatarUpdate()
                } else {
                    ToastUtil.show("头像更新失败: ${data.errorMsg}")
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                ToastUtil.show("头像更新失败: $message")
            }
        })
    }

    private fun uploadAvatarToServer(avatarFile: File) {
        // hideLoading is called in both callbacks, so the loading indicator is dismissed on every
        // outcome.
        showLoading()
        FriendApi.uploadAvatar(
            groupId = "0",
            avatarFile = avatarFile,
            callback = object : NetworkCallback<FriendAvatarUploadResponse> {
                override fun onSuccess(data: FriendAvatarUploadResponse) {
                    hideLoading()
                    if (data.isSuccess() && !data.data?.headImg.isNullOrEmpty()) {
                        // The check above ensures that both data and headImg are non-null at this
                        // point.
                        val newHeadImg = data.data!!.headImg!!
                        UserManager.saveHeadImg(newHeadImg)

                        val userId = UserManager.getImUserId()
                        val username = UserManager.getImUserName()
                        if (!userId.isNullOrEmpty()) {
                            // Pushes the new avatar to the IM user-info cache so chat views show
                            // it. This step is skipped when there is no IM user id.
                            RongUserInfoProvider.refreshUserInfo(
                                userId = userId,
                                nickname = username,
                                avatarUrl = newHeadImg
                            )
                        }

                        ToastUtil.show("头像更新成功")
                        // The screen closes only on success. Failures keep it open, so the user
                        // can choose another image.
                        finish()
                    } else {
                        ToastUtil.show("头像更新失败：${data.errorMsg}")
                    }
                }

                override fun onError(code: Int, message: String, throwable: Throwable?) {
                    hideLoading()
                    ToastUtil.show("头像上传失败：$message")
                }
            }
        )
    }
}
