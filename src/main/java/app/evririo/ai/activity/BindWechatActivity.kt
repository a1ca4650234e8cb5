/*
 * Lets the user set a profile avatar, either from a camera photo or gallery image or by having the
 * server update the profile from a WeChat authorization code. Photo flow: avatar dialog, then
 * permission check, then activity-result launcher, then result handler, then saveAvatarFromUri,
 * which compresses the image into private storage and passes it to uploadAvatarToServer. WeChat
 * flow: login callback, then updateInfo, then queryUserInfo to fetch the new head image. Both
 * flows save the head image in UserManager, push it to RongUserInfoProvider when an IM user id
 * exists, and reload the avatar view. The camera URI is kept in a field between launching the
 * camera and handling its result.
 */
package app.evririo.ai.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.bumptech.glide.Glide

import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.dialog.AvatarMenuDialog2
import app.evririo.ai.model.FriendAvatarUploadResponse
import app.evririo.ai.model.FriendUpdateInfoRequest
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.QueryUserInfoResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.BindWechatBinding
import app.evririo.ai.utils.ImageCompressUtil
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.WechatLoginManager

import java.io.File

class BindWechatActivity : BaseActivity<BindWechatBinding>() {

    /**
     * Request codes let onRequestPermissionsResult tell which action to resume once the user
     * answers the permission prompt.
     */
    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 1001
        private const val STORAGE_PERMISSION_REQUEST_CODE = 1002
    }
    
    // 用于存储相机拍摄的图片URI
    private var cameraImageUri: Uri? = null
    
    // 使用ActivityResultLauncher处理拍照和相册选择的结果
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleCameraResult(result)
    }
    
    /**
     * Both launchers are registered as property initializers, so registration happens while the
     * activity is being constructed, before it starts, as registerForActivityResult requires.
     */
    private val pickFromGalleryLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleGalleryResult(result)
    }

    override fun initViewBinding(): BindWechatBinding {
        return BindWechatBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 应用EdgeToEdge适配，处理系统栏占用空间
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The listener is set on the root view but the system-bar padding is applied to
            // llContent, so the content stays clear of the status and navigation bars.
            binding.llContent.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Shows the cached name and avatar from UserManager until an upload or refresh replaces
        // the avatar.
        binding.tvUserName.setText(UserManager.userName)
        Glide.with(this).load(UserManager.getHeadImg()).into(binding.ivAvatar)

        // 设置选择头像按钮点击事件
        binding.cardAvatar.setOnClickListener {
            showAvatarMenuDialog()
        }

        // 设置下一步按钮点击事件
        binding.tvNext.setOnClickListener {
            // Continuing does not require an avatar change; the user can leave at any time.
            startMainActivity()
        }
        
        // 设置使用微信头像点击事件
        binding.llWechatAvatar.setOnClickListener {
            useWechatAvatar()
        }
    }
    
    private fun showAvatarMenuDialog() {
        val dialog = AvatarMenuDialog2(this,true)
        dialog.setOnTakePhotoClickListener {
            checkCameraPermissionAndTakePhoto()
        }
        dialog.setOnPickFromGalleryClickListener {
            checkStoragePermissionAndPickFromGallery()
        }
        dialog.show()
    }
    
    /**
     * If permission is missing, the flow pauses here and resumes in onRequestPermissionsResult
     * with CAMERA_PERMISSION_REQUEST_CODE.
     */
    private fun checkCameraPermissionAndTakePhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) 
            == PackageManager.PERMISSION_GRANTED) {
            takePhoto()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }
    }
    
    private fun checkStoragePermissionAndPickFromGallery() {
        // From API 33 (TIRAMISU), image reads need READ_MEDIA_IMAGES; older versions check
        // READ_EXTERNAL_STORAGE instead.
        val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        
        if (ContextCompat.checkSelfPermission(this, permission) 
            == PackageManager.PERMISSION_GRANTED) {
            pickFromGallery()
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                STORAGE_PERMISSION_REQUEST_CODE
            )
        }
    }
    
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each request asks for exactly one permission, so only index 0 is checked. An empty
        // result array, as happens when the request is interrupted, counts as denied.
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        when (requestCode) {
            CAMERA_PERMISSION_REQUEST_CODE -> if (granted) takePhoto() else ToastUtil.show("需要相机权限才能拍照")
            STORAGE_PERMISSION_REQUEST_CODE -> if (granted) pickFromGallery() else ToastUtil.show("需要存储权限才能选择照片")
        }
    }

    private fun takePhoto() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The timestamped name gives every capture a distinct file in the app's external files
        // directory.
        val photoFile = File(getExternalFilesDir(null), "avatar_${System.currentTimeMillis()}.jpg")
        // The authority must match a FileProvider declared for this package. The URI is stored
        // because handleCameraResult reads the photo from this field, not from the result intent.
        cameraImageUri = FileProvider.getUriForFile(
            this,
            "${packageName}.fileprovider",
            photoFile
        )
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
        // These flags let the camera app write the photo into the shared URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        
        // Launches only if some app can handle image capture; otherwise the user just sees a
        // toast.
        if (intent.resolveActivity(packageManager) != null) {
            takePictureLauncher.launch(intent)
        } else {
            ToastUtil.show("相机不可用")
        }
    }
    
    private fun pickFromGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickFromGalleryLauncher.launch(intent)
    }
    
    private fun handleCameraResult(result: ActivityResult) {
        // On cancel or failure, nothing happens and any partly written capture file is left in
        // place.
        if (result.resultCode == Activity.RESULT_OK) {
            cameraImageUri?.let { uri ->
                saveAvatarFromUri(uri)
            }
        }
    }
    
    private fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The gallery returns the chosen image's content URI in the result intent's data
            // field.
            result.data?.data?.let { uri ->
                saveAvatarFromUri(uri)
            }
        }
    }
    
    /**
     * Compresses the image into filesDir/avatar and then starts the upload. Any exception,
     * including a failed compression, ends in one "save failed" toast, and no upload starts.
     */
    private fun saveAvatarFromUri(uri: Uri) {
        try {
            // 确保avatar目录存在
            val avatarDir = File(filesDir, "avatar")
            if (!avatarDir.exists()) {
                avatarDir.mkdirs()
            }
            
            // 保存为压缩后的JPG文件
            val outputFile = File(avatarDir, "avatar_${System.currentTimeMillis()}.jpg")
            
            // 使用压缩工具类压缩图片（最大500KB），压缩到avatar目录
            val compressed = ImageCompressUtil.compressUriToFile(
                context = this,
                uri = uri,
                outFile = outputFile,
                maxBytes = 512000L
            )
            
            // Turning a false result into an exception sends it to the same catch handler as I/O
            // errors.
            if (!compressed) {
                throw RuntimeException("图片压缩失败")
            }
            
            // 上传头像到服务器
            uploadAvatarToServer(outputFile)
            
        } catch (e: Exception) {
            ToastUtil.show("头像保存失败")
            e.printStackTrace()
        }
    }
    
    private fun startMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // CLEAR_TOP removes any activities above an existing MainActivity in the task instead
            // of stacking a new copy on top.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivity(intent)
        // 使用淡入淡出转场动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing keeps the back button from returning to this screen after MainActivity opens.
        finish()
    }
    
    private fun useWechatAvatar() {
        // 检查微信是否安装
        if (!WechatLoginManager.isWechatInstalled()) {
            ToastUtil.show("请先安装微信应用")
            return
        }

        // Only a successful login continues to the server update; failure and cancellation end
        // with a toast.
        WechatLoginManager.startWechatLogin(object : WechatLoginManager.WechatLoginCallback {
            override fun onWechatLoginSuccess(authCode: String) {
                // 调用接口更新头像
                updateAvatarWithWechatCode(authCode)
            }

            override fun onWechatLoginFailed(errorMessage: String) {
                ToastUtil.show("微信登录失败: $errorMessage")
            }

            override fun onWechatLoginCancelled() {
                ToastUtil.show("已取消微信登录")
            }
        })
    }

    private fun updateAvatarWithWechatCode(authCode: String) {
        // 创建绑定微信请求
        val request = FriendUpdateInfoRequest.createBindWechat(authCode)
        
        // 调用API更新头像
        FriendApi.updateInfo(request, object : NetworkCallback<FriendUpdateInfoResponse> {
            // The response carries no new image URL, so a success triggers a separate user-info
            // query to learn the new avatar.
            override fun onSuccess(response: FriendUpdateInfoResponse) {
                if (response.isSuccess()) {
                    // 头像更新成功，刷新用户信息
                    refreshUserInfoAfterAvatarUpdate()
                } else {
                    ToastUtil.show("头像更新失败: ${response.errorMsg}")
                }
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                ToastUtil.show("头像更新失败: $message")
            }
        })
    }
    
    private fun uploadAvatarToServer(avatarFile: File) {
        // Each callback path below calls hideLoading, so the loading indicator never stays visible
        // after a reply or an error.
        showLoading()
        
        // 调用头像上传API
        FriendApi.uploadAvatar("0", avatarFile, object : NetworkCallback<FriendAvatarUploadResponse> {
            override fun onSuccess(response: FriendAvatarUploadResponse) {
                // 隐藏加载
                hideLoading()

                if (response.isSuccess()) {
                    // A missing or empty headImg counts as a failure and falls to the ?: run
                    // branch. The let block ends with a non-null Glide target, so a successful
                    // save never reaches that branch.
                    response.data?.headImg?.takeIf { it.isNotEmpty() }?.let { newHeadImg ->
                        // 保存新头像
                        UserManager.saveHeadImg(newHeadImg)

                        // 刷新融云用户信息
                        val imUserId = UserManager.imUserId
                        val noteName = UserManager.imUserName
                        // The IM display info is refreshed only when an IM user id exists, and the
                        // display name comes from UserManager.imUserName.
                        if (imUserId?.isNotEmpty() == true) {
                            RongUserInfoProvider.refreshUserInfo(imUserId, noteName, newHeadImg)
                        }
                        // After a successful upload the button reads "下一步" to signal the user can
                        // move on.
                        binding.tvNext.text = "下一步"
                        // 刷新页面头像显示
                        Glide.with(this@BindWechatActivity).load(UserManager.getHeadImg()).into(binding.ivAvatar)
                    } ?: run {
                        ToastUtil.show("头像上传失败：" + response.errorMsg)
                    }
                } else {
                    ToastUtil.show("头像上传失败：" + response.errorMsg)
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // 隐藏加载
                hideLoading()
                ToastUtil.show("头像上传失败：$message")
            }
        })
    }
    
    /**
     * 头像更新完成后刷新用户信息
     */
    private fun refreshUserInfoAfterAvatarUpdate() {
        val imUserId = UserManager.imUserId
        // With no IM user id there is nothing to query, so the update is just reported as done.
        if (imUserId == null || imUserId.isEmpty()) {
            ToastUtil.show("头像更新成功")
            return
        }
        
        // 查询用户信息
        FriendApi.queryUserInfo(imUserId, object : NetworkCallback<QueryUserInfoResponse> {
            override fun onSuccess(response: QueryUserInfoResponse) {
                if (response.isSuccess()) {
                    // Only the first record is used. A null or empty list, or a null headImg, ends
                    // the flow without any message.
                    response.data?.firstOrNull()?.let { userData ->
                        userData.headImg?.let { headImg ->
                            // 保存头像
                            UserManager.saveHeadImg(headImg)

                            // 刷新融云用户信息
                            val currentImUserId = UserManager.imUserId
                            if (currentImUserId != null && currentImUserId.isNotEmpty()) {
                                // 使用备注名称或昵称作为显示名称
                                val noteName = userData.noteName ?: userData.nickName ?: userData.userName ?: "未知用户"
                                RongUserInfoProvider.refreshUserInfo(currentImUserId, noteName, headImg)
                            }

                            // 刷新页面头像显示
                            Glide.with(this@BindWechatActivity).load(UserManager.getHeadImg()).into(binding.ivAvatar)

                            // 更新下一步按钮状态
                            binding.tvNext.text = "下一步"
                        }
                    }
                } else {
                    // updateInfo has already succeeded by this point, so query failures say the
                    // avatar changed and only the display refresh failed.
                    ToastUtil.show("头像更新成功，但刷新显示失败")
                }
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                ToastUtil.show("头像更新成功，但刷新显示失败")
            }
        })
    }

}
