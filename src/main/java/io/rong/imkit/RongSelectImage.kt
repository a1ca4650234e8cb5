/*
 * Lets a Fragment pick images and videos and send them into a conversation. selectPic checks media
 * permissions and either opens the picker directly or requests permissions under
 * REQUEST_CODE_PERMISSION. onRequestPermissionResult then opens the picker or shows a failure
 * dialog. The picker returns under ActivityRequestCode, and onActivityResult sends each chosen
 * image or video to the given conversation. On API 34 and above, access limited to user-selected
 * media also counts and opens the picker through the overload taking false.
 */
package io.rong.imkit

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import androidx.fragment.app.Fragment

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.manager.SendImageManager
import io.rong.imkit.manager.SendMediaManager
import io.rong.imkit.picture.PictureSelector
import io.rong.imkit.picture.config.PictureMimeType
import io.rong.imkit.picture.entity.LocalMedia
import io.rong.imkit.picture.permissions.PermissionChecker
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier

/**
 * Neither code is received directly: the host fragment has to pass its activity and permission
 * callbacks into onActivityResult and onRequestPermissionResult, where they are compared against
 * these two values.
 */
class RongSelectImage(
    val currentFragment: Fragment, val REQUEST_CODE_PERMISSION: Int,
    val ActivityRequestCode: Int,
) {
    
    /**
     * 判断文件的权限
     */
    fun hasPermission(): Boolean {
        // API 34 adds partial media access: full image and video access is checked first, then the
        // user-selected grant, and either one returns true.
        if (Build.VERSION.SDK_INT >= 34) {
            val imageVideoPermissions = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
            val partPermissions = arrayOf(READ_MEDIA_VISUAL_USER_SELECTED)
            val imageVideoCheck =
                PermissionChecker.checkSelfPermission(currentFragment.context, *imageVideoPermissions)
            if (imageVideoCheck) return true
            val partCheck =
                PermissionChecker.checkSelfPermission(currentFragment.context, *partPermissions)
            if (partCheck) return true
            return false
        } else {
            // Below API 34 the decision is left wholly to checkMediaStoragePermissions.
            if (PermissionCheckUtil.checkMediaStoragePermissions(currentFragment.context)) {
                return true
            }
            return false
        }
    }
    
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        conversationIdentifier: ConversationIdentifier,
    ) {
        // Results under other request codes, and cancelled picks, are ignored.
        if (ActivityRequestCode == requestCode && resultCode == RESULT_OK) {
            // 图片选择结果回调
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList != null && selectList.size > 0) {
                // The original-quality flag of the first item is applied to every image in the
                // batch.
                val isOriginal = selectList[0].isOriginal
                for (item: LocalMedia in selectList) {
                    // Items whose MIME type starts with neither image nor video are skipped.
                    if (item.mimeType.startsWith("image")) {
                        SendImageManager.getInstance().sendImage(
                            conversationIdentifier,
                            item, isOriginal
                        )
                        // 对方正在输入状态
                        if (conversationIdentifier?.type == Conversation.ConversationType.PRIVATE) {
                            // Typing status is sent only in private conversations, once per sent
                            // item, using the object name of the message type just sent.
                            RongIMClient.getInstance().sendTypingStatus(
                                conversationIdentifier.type,
                                conversationIdentifier.targetId, "RC:ImgMsg"
                            )
                        }
                    } else if (item.mimeType.startsWith("video")) {
                        var videoUri = Uri.parse(item.path)
                        if (TextUtils.isEmpty(videoUri.scheme)) {
                            videoUri = Uri.parse("file://" + item.path)
                        }
                        SendMediaManager.getInstance().sendMedia(
                            IMCenter.getInstance()
                                .getContext(), conversationIdentifier, videoUri, item.duration
                        )
                        // 对方正在输入状态
                        if (conversationIdentifier?.type == Conversation.ConversationType.PRIVATE) {
                            RongIMClient.getInstance().sendTypingStatus(
                                conversationIdentifier.type,
                                conversationIdentifier.targetId, "RC:SightMsg"
                            )
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 处理权限请求结果
     */
    fun onRequestPermissionResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray,
    ): Boolean {
        // The method returns true even for other request codes, so callers cannot use the result
        // to tell whether this call handled the answer.
        if (REQUEST_CODE_PERMISSION == requestCode) {
            // 判断权限通过
            if (PermissionCheckUtil.checkPermissions(currentFragment.activity, permissions)) {
                // Inside this branch requestCode equals REQUEST_CODE_PERMISSION, so this test
                // blocks the picker only when the class was built with -1 as its permission code.
                if (requestCode != -1) {
                    openPictureSelector()
                }
            } else {
                // When the full request was not granted, a user-selected-only grant still opens
                // the picker, with false passed to forResult.
                val partPermissions = arrayOf(READ_MEDIA_VISUAL_USER_SELECTED)
                val partCheck = PermissionCheckUtil.checkPermissions(
                    currentFragment.activity,
                    partPermissions
                )
                if (partCheck) {
                    openPictureSelector(false)
                } else if (currentFragment.activity != null) {
                    // The dialog is shown only while the fragment is still attached to an
                    // activity.
                    PermissionCheckUtil.showRequestPermissionFailedAlter(
                        currentFragment.context,
                        permissions, grantResults
                    )
                }
            }
        }
        return true
    }
    
    
    /**
     * The answer goes to the fragment and is handled only once it is passed on to
     * onRequestPermissionResult with the same requestCode.
     */
    fun requestPermissionForPluginResult(permissions: Array<String>, requestCode: Int) {
        PermissionCheckUtil.requestPermissions(currentFragment, permissions, requestCode)
    }
    
    // 选择图片或视频，没有权限时先申请权限
    fun selectPic() {
        // Mirrors hasPermission but acts on each outcome: full access opens the picker normally,
        // partial access opens it with false, and no access triggers a request.
        if (Build.VERSION.SDK_INT >= 34) {
            val imageVideoPermissions = arrayOf(READ_MEDIA_IMAGES, READ_MEDIA_VIDEO)
            val partPermissions = arrayOf(READ_MEDIA_VISUAL_USER_SELECTED)
            val imageVideoCheck =
                PermissionChecker.checkSelfPermission(currentFragment.context, *imageVideoPermissions)
            if (imageVideoCheck) {
                // 我们请求的是READ_MEDIA_IMAGES以及READ_MEDIA_VIDEO，表示全选结果的时候直接打开我们的相册。
                openPictureSelector()
                return
            }
            val partCheck =
                PermissionChecker.checkSelfPermission(currentFragment.context, *partPermissions)
            if (partCheck) {
                openPictureSelector(false)
                return
            }
            // 走到这里表示用户没有授予任何媒体权限，这里先获取本模块的权限。
            var discardPermission = PermissionCheckUtil.getMediaStoragePermissions(
                currentFragment.context
            )
            // Nothing opens here; if the user grants access, the picker opens later from
            // onRequestPermissionResult.
            requestPermissionForPluginResult(discardPermission, REQUEST_CODE_PERMISSION)
        } else {
            if (PermissionCheckUtil.checkMediaStoragePermissions(currentFragment.context)) {
                openPictureSelector()
                return
            }
            // 请求文件模块权限,没有权限才请求
            var discardPermission = PermissionCheckUtil.getMediaStoragePermissions(
                currentFragment.context
            )
            // Same request as above, made only when the storage check fails.
            requestPermissionForPluginResult(discardPermission, REQUEST_CODE_PERMISSION)
        }
        
    }
    
    
    // 打开我们的媒体选择器
    private fun openPictureSelector() {
        // The conversation config decides whether videos are offered alongside images.
        val containVideo = RongConfigCenter.conversationConfig().rc_media_selector_contain_video
        // The client's GIF limit is multiplied by 1024, so 2048 becomes 2097152. Selection is
        // capped at nine items in three columns, and the chosen items come back to
        // onActivityResult under ActivityRequestCode.
        PictureSelector.create(currentFragment)
            .openGallery(if (containVideo) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .loadImageEngine(RongConfigCenter.featureConfig().kitImageEngine)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .videoDurationLimit(RongIMClient.getInstance().videoLimitTime)
            .gifSizeLimit(RongIMClient.getInstance().getGIFLimitSize() * 1024).maxSelectNum(9)
            .imageSpanCount(3)
            .isGif(true)
            .forResult(ActivityRequestCode)
    }
    
    /**
     * Same configuration as the no-argument version except that isAll is passed to forResult;
     * selectPic and onRequestPermissionResult call it with false when only user-selected access
     * exists.
     */
    private fun openPictureSelector(isAll: Boolean) {
        val containVideo = RongConfigCenter.conversationConfig().rc_media_selector_contain_video
        PictureSelector.create(currentFragment)
            .openGallery(if (containVideo) PictureMimeType.ofAll() else PictureMimeType.ofImage())
            .loadImageEngine(RongConfigCenter.featureConfig().kitImageEngine)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .videoDurationLimit(RongIMClient.getInstance().videoLimitTime)
            .gifSizeLimit(RongIMClient.getInstance().getGIFLimitSize() * 1024).maxSelectNum(9)
            .imageSpanCount(3)
            .isGif(true)
            .forResult(ActivityRequestCode, isAll)
    }
}
