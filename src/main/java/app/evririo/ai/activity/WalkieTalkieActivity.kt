package app.evririo.ai.activity

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.evririo.ai.R
import app.evririo.ai.adapter.AvatarAdapter
import app.evririo.ai.adapter.AvatarPagerAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.app.showAndSetWidth
import app.evririo.ai.model.QueryFriendResponse
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.ActivityWalkieTalkieBinding
import app.evririo.ai.obfuscated.NicknameContainerBinding
import app.evririo.ai.utils.RongCloudMessageManager
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.VolcRtcManager
import app.evririo.ai.view.RongNameTextView
import io.rong.imkit.utils.MyAudioRecordManager
import io.rong.imkit.utils.VoiceUtils
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 对讲页面：与一个联系人或一个群对讲
 * 头像分页（每页12个）、页码指示、点击头像显示昵称气泡、按住说话、拍照发图、进入对讲设置
 */
class WalkieTalkieActivity : BaseActivity<ActivityWalkieTalkieBinding>() {

    companion object {
        const val EXTRA_CONTACT_ID = "contact_id"
        const val EXTRA_CONTACT_NAME = "contact_name"
        const val EXTRA_CONTACT_AVATAR = "contact_avatar"
        const val EXTRA_GROUP_CREATED_MESSAGE = "group_created_message"
        const val EXTRA_IS_GROUP = "is_group"

        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        /**
         * 打开对讲页面
         * @param groupCreatedMessage 非空时（仅群聊）进入后先向群里发送这条“群已创建”消息
         */
        fun start(
            context: Context,
            contactId: String,
            contactName: String = "",
            contactAvatar: String = "",
            groupCreatedMessage: String = "",
            isGroup: Boolean = false
        ) {
            val intent = Intent(context, WalkieTalkieActivity::class.java).apply {
                putExtra(EXTRA_CONTACT_ID, contactId)
                putExtra(EXTRA_CONTACT_NAME, contactName)
                putExtra(EXTRA_CONTACT_AVATAR, contactAvatar)
                putExtra(EXTRA_GROUP_CREATED_MESSAGE, groupCreatedMessage)
                putExtra(EXTRA_IS_GROUP, isGroup)
                // 从应用上下文（TalkTurn）启动时需要新任务栈
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** 权限说明弹框显示后：按钮文字设为黑色 */
        @JvmStatic
        fun onPermissionDialogShow(dialog: AlertDialog, activity: WalkieTalkieActivity, dialogInterface: DialogInterface) {
            val black = ContextCompat.getColor(activity, android.R.color.black)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(black)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(black)
        }

        /** 权限说明弹框点“确定”：申请缺少的权限 */
        @JvmStatic
        fun onPermissionDialogPositive(
            activity: WalkieTalkieActivity,
            permissions: Ref.ObjectRef<Any?>,
            dialog: DialogInterface,
            which: Int
        ) {
            @Suppress("UNCHECKED_CAST")
            val missing = permissions.element as? Array<String> ?: return
            activity.permissionLauncher.launch(missing)
        }
    }

    internal var contactId = ""
    internal var isGroup = false
    private val conversationType get() = if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE

    lateinit var avatarPagerAdapter: AvatarPagerAdapter
    private val nicknameContainerBinding = AtomicReference<NicknameContainerBinding?>()
    private var onCameraError: (String) -> Unit = {}
    private var photoFile: File? = null

    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // 设置页修改了群成员等信息后刷新头像
        if (result.resultCode == RESULT_OK && isGroup) loadGroupMembers()
    }

    internal val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val denied = result.filterValues { !it }.keys
        // 勾选了“不再询问”：引导到应用设置页
        if (denied.isNotEmpty() && denied.none { shouldShowRequestPermissionRationale(it) }) {
            appSettingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    private val appSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        WalkieTalkieActivityRequestPermissionsDialogClosure1x1x1x1()
    }

    private val takePictureLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        val file = photoFile
        if (success && file != null && file.length() > 0) {
            sendImageMessage(file.absolutePath)
        } else if (success) {
            onCameraError("未获取到照片")
        }
    }

    override fun initViewBinding(): ActivityWalkieTalkieBinding = ActivityWalkieTalkieBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            binding.statusBarView.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            binding.statusBarView.requestLayout()
            insets
        }
        contactId = intent.getStringExtra(EXTRA_CONTACT_ID).orEmpty()
        isGroup = intent.getBooleanExtra(EXTRA_IS_GROUP, false)

        val contactName = intent.getStringExtra(EXTRA_CONTACT_NAME).orEmpty()
        if (contactName.isNotBlank()) binding.titleText.text = contactName
        else binding.titleText.setUserId(contactId, conversationType)

        binding.backButton.setOnClickListener { finish() }
        binding.settingsButton.setOnClickListener {
            settingsLauncher.launch(WalkieTalkieSettingsActivity.createIntent(this, contactId, "", "", isGroup))
        }

        initAvatarViewPager()
        initCameraManager()
        initVolcRtcManager()
        initTalkButton()

        if (isGroup) loadGroupMembers() else loadPrivateChatAvatars()

        val groupCreatedMessage = intent.getStringExtra(EXTRA_GROUP_CREATED_MESSAGE).orEmpty()
        if (isGroup && groupCreatedMessage.isNotBlank()) sendGroupCreatedMessage(groupCreatedMessage)

        requestPermissionsDialog()
    }

    override fun onDestroy() {
        VolcRtcManager.onAudioRecordingStart = null
        VolcRtcManager.onAudioRecordingStop = null
        VolcRtcManager.onAudioRecordingUpdate = null
        super.onDestroy()
    }

    // ---------------- 头像分页 ----------------

    private fun initAvatarViewPager() {
        avatarPagerAdapter = AvatarPagerAdapter(clickName = { avatar, view -> showNickname(avatar, view) })
        binding.avatarViewPager.adapter = avatarPagerAdapter
        binding.avatarViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicators(position)
                binding.llScrollContainer.removeAllViews()
            }
        })
    }

    /** 在被点击的头像上方显示昵称气泡，3秒后自动隐藏 */
    private fun showNickname(avatar: AvatarAdapter.AvatarItem, view: View) {
        binding.llScrollContainer.removeAllViews()
        val root = layoutInflater.inflate(R.layout.nickname_container, binding.llScrollContainer, false) as LinearLayout
        val nameView = root.findViewById<RongNameTextView>(R.id.tv_bubble_nickname)!!
        nameView.setUserId(avatar.userId)
        nicknameContainerBinding.set(NicknameContainerBinding(root, nameView))

        // 头像相对于气泡容器的位置；纵坐标取头像底边，使气泡落在头像上方
        val location = IntArray(2)
        val containerLocation = IntArray(2)
        view.getLocationInWindow(location)
        binding.llScrollContainer.getLocationInWindow(containerLocation)
        location[0] -= containerLocation[0]
        location[1] = location[1] - containerLocation[1] + view.height

        root.alpha = 0f
        binding.llScrollContainer.addView(root)
        root.viewTreeObserver.addOnGlobalLayoutListener(
            WalkieTalkieActivityInitAvatarViewPagerClosure1x1(nicknameContainerBinding, location, view, this)
        )
        root.animate().alpha(1f).setDuration(200).start()
        root.postDelayed({ if (root.parent != null) hideNicknameWithAnimation(root) }, 3000)
    }

    private fun hideNicknameWithAnimation(view: View) {
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
            ObjectAnimator.ofFloat(view, "alpha", view.alpha, 0f),
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f),
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f)
        )
        animatorSet.duration = 150
        animatorSet.addListener(WalkieTalkieActivityHideNicknameWithAnimationClosure(view))
        animatorSet.start()
    }

    /** 重建页码指示点 */
    fun setupIndicators(count: Int) {
        binding.llIndicators.removeAllViews()
        if (count <= 1) return
        val size = (8 * resources.displayMetrics.density).toInt()
        repeat(count) {
            val dot = View(this).apply {
                layoutParams = LinearLayout.LayoutParams(size, size).apply { marginStart = size / 2; marginEnd = size / 2 }
                background = GradientDrawable().apply { shape = GradientDrawable.OVAL }
            }
            binding.llIndicators.addView(dot)
        }
        updateIndicators(binding.avatarViewPager.currentItem)
    }

    private fun updateIndicators(selected: Int) {
        for (i in 0 until binding.llIndicators.childCount) {
            val color = if (i == selected) Color.parseColor("#1677FF") else Color.parseColor("#D0D5DD")
            (binding.llIndicators.getChildAt(i).background as? GradientDrawable)?.setColor(color)
        }
    }

    /** 单聊：自己在前，对方在后 */
    fun loadPrivateChatAvatars() {
        val myId = UserManager.getImUserId() ?: "me"
        val items = mutableListOf(AvatarAdapter.AvatarItem(myId))
        if (contactId.isNotEmpty() && contactId != myId) items.add(AvatarAdapter.AvatarItem(contactId))
        binding.llScrollContainer.removeAllViews()
        avatarPagerAdapter.updateAvatars(items)
        setupIndicators(avatarPagerAdapter.getItemCount())
    }

    /** 群聊：查询群成员，失败时退回单聊头像 */
    private fun loadGroupMembers() {
        FriendApi.queryGroupMembers(contactId, object : NetworkCallback<QueryFriendResponse> {
            override fun onSuccess(data: QueryFriendResponse) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieActivityLoadGroupMembersOnSuccessClosure1x1(data, this@WalkieTalkieActivity)
                )
            }

            override fun onError(code: Int, message: String, throwable: Throwable?) {
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = WalkieTalkieActivityLoadGroupMembersOnErrorClosure1x1(code, message, this@WalkieTalkieActivity)
                )
            }
        })
    }

    // ---------------- 对讲（RTC） ----------------

    private fun initVolcRtcManager() {
        VolcRtcManager.init(this)
        VolcRtcManager.onAudioRecordingStart = { userId ->
            lifecycleScope.launch(Dispatchers.Main, block = WalkieTalkieActivityInitVolcRtcManagerClosure1x1(userId))
            runOnUiThread { avatarPagerAdapter.setUserTalkingState(userId, true) }
        }
        VolcRtcManager.onAudioRecordingStop = { userId, audioFilePath, duration ->
            lifecycleScope.launch(
                Dispatchers.Main,
                block = WalkieTalkieActivityInitVolcRtcManagerClosure2x1(userId, audioFilePath, duration)
            )
            runOnUiThread { avatarPagerAdapter.setUserTalkingState(userId, false) }
        }
        VolcRtcManager.onAudioRecordingUpdate = { userId, volume ->
            lifecycleScope.launch(Dispatchers.Main, block = WalkieTalkieActivityInitVolcRtcManagerClosure3x1(userId, volume))
        }
    }

    /** 按住说话：采集麦克风进RTC房间，同时录一条语音消息发到会话 */
    private fun initTalkButton() {
        val myId = UserManager.getImUserId() ?: "me"
        VoiceUtils().setVoiceTouch(
            ConversationIdentifier.obtain(conversationType, contactId, ""),
            binding.tvVoiceState,
            binding.btnTalk,
            false,
            object : MyAudioRecordManager.SendAudioFileListener {
                override fun startRecord() {
                    VolcRtcManager.rtcVideo?.startAudioCapture()
                    binding.tvVoiceState.text = "正在说话，松开结束"
                    avatarPagerAdapter.setUserTalkingState(myId, true)
                }

                override fun stopRecord() {
                    VolcRtcManager.rtcVideo?.stopAudioCapture()
                    avatarPagerAdapter.setUserTalkingState(myId, false)
                }

                override fun sendAudioFile(audioFile: String?) {
                }

                override fun frequentOperation() {
                }
            }
        )
    }

    // ---------------- 拍照发图 ----------------

    private fun initCameraManager() {
        onCameraError = WalkieTalkieActivityInitCameraManagerClosure2
        binding.cameraButton.setOnClickListener {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                takePhoto()
            } else {
                permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
            }
        }
    }

    private fun takePhoto() {
        try {
            val file = File(cacheDir, "walkie_${System.currentTimeMillis()}.jpg")
            photoFile = file
            takePictureLauncher.launch(FileProvider.getUriForFile(this, "${packageName}.fileprovider", file))
        } catch (e: Exception) {
            onCameraError(e.message ?: "相机不可用")
        }
    }

    private fun sendImageMessage(imageFilePath: String) {
        if (isGroup) {
            RongCloudMessageManager.sendGroupImageMessage(
                imageFilePath, contactId,
                WalkieTalkieActivitySendImageMessageClosure3, WalkieTalkieActivitySendImageMessageClosure4
            )
        } else {
            RongCloudMessageManager.sendPrivateImageMessage(
                imageFilePath, contactId,
                WalkieTalkieActivitySendImageMessageClosure, WalkieTalkieActivitySendImageMessageClosure2
            )
        }
    }

    private fun sendGroupCreatedMessage(content: String) {
        RongCloudMessageManager.sendGroupMessage(
            content, contactId,
            WalkieTalkieActivitySendGroupCreatedMessageClosure, WalkieTalkieActivitySendGroupCreatedMessageClosure2
        )
    }

    // ---------------- 权限 ----------------

    /** 缺少麦克风或相机权限时先说明，再申请 */
    private fun requestPermissionsDialog() {
        val missing = REQUIRED_PERMISSIONS.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) return
        val permissions = Ref.ObjectRef<Any?>().apply { element = missing.toTypedArray() }
        val dialog = AlertDialog.Builder(this)
            .setTitle("权限")
            .setMessage("对讲需要麦克风权限，拍照发图需要相机权限，是否允许？")
            .setPositiveButton("确定") { d, which -> onPermissionDialogPositive(this, permissions, d, which) }
            .setNegativeButton("取消") { d, _ -> d.dismiss() }
            .create()
        dialog.setOnShowListener { onPermissionDialogShow(dialog, this, it) }
        dialog.showAndSetWidth()
    }
}
