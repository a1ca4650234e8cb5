/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, masked phone number and
 * talk code, all read from UserManager. onCreate sizes the status-bar spacer to the system-bar
 * inset, wires the click handlers and fills the fields. onResume fills them again, so edits made
 * in the screens opened from here show up on return. Gender is the only value edited in place: the
 * dialog updates the label at once and FriendApi saves it. UserManager is written only after the
 * save succeeds, and on failure the label is restored from genderTextBeforeUpdate.
 */
package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import app.evririo.ai.adapter.ProfileInfoAdapter
import app.evririo.ai.api.FriendApi
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.dialog.ChangePhoneDialog
import app.evririo.ai.dialog.GenderSelectionDialog
import app.evririo.ai.model.FriendUpdateInfoResponse
import app.evririo.ai.model.UserProfile
import app.evririo.ai.network.NetworkCallback
import app.evririo.ai.obfuscated.UserProfileBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.utils.UserManager

class UserProfileActivity : BaseActivity<UserProfileBinding>() {

    companion object {
        /**
         * Starts the screen without extras, since all the content it shows comes from UserManager.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UserProfileActivity::class.java))
        }
    }

    private var userProfile: UserProfile? = null
    private var profileInfoAdapter: ProfileInfoAdapter? = null
    /**
     * Holds the label text captured just before a gender pick, so the error branch in saveGender
     * can put it back.
     */
    private var genderTextBeforeUpdate: CharSequence? = null

    override fun initViewBinding(): UserProfileBinding {
        return UserProfileBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 状态栏占位高度随系统栏高度调整
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout){ v, windowInsets ->
            val insets : Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The spacer takes the top system-bar inset as its height, so a 24px status bar gives
            // a 24px spacer and the content starts below it.
            binding.statusBarView.layoutParams.height = insets.top

            // The insets are returned without being consumed, so child views still receive them.
            windowInsets
        }

        setContentView(binding.rootLayout)

        // Listeners are attached before loadData fills the fields, and onResume then fills them
        // again from the same UserManager getters.
        initViews()
        setupClickListeners()
        loadData()
    }
    
    override fun onResume() {
        super.onResume()
        // 刷新用户数据
        refreshUserData()
    }

 
    private fun initViews() {
        binding.flBack.setOnClickListener {
            finish()
        }
    }

    /**
     * A null or empty value leaves the layout's existing text in place; only the avatar falls back
     * to a fixed placeholder image.
     */
    private fun loadData() {
        val userManager = UserManager
        
        // 设置头像
        val headImg = userManager.getHeadImg()
        if (!headImg.isNullOrEmpty()) {
            binding.ivAvatar.loadUrl(headImg)
        } else {
            binding.ivAvatar.loadUrl("https://picsum.photos/400/300?random=1")
        }
        
        // 设置昵称
        val imUserName = userManager.getImUserName()
        if (!imUserName.isNullOrEmpty()) {
            binding.tvNickname.text = imUserName
        }
        
        // 设置性别：0：未知，1：男，2：女
        val gender = userManager.getGender()
        if (!gender.isNullOrEmpty()) {
            // Any code other than 0, 1 or 2 leaves the gender label unchanged.
            when (gender) {
                "1" -> binding.tvGender.text = "男"
                "2" -> binding.tvGender.text = "女"
                "0" -> binding.tvGender.text = "未知"
            }
        }
        
        // 设置手机号（脱敏处理）
        val bindPhone = userManager.getBindPhone()
        if (!bindPhone.isNullOrEmpty()) {
            binding.tvPhone.text = maskPhoneNumber(bindPhone)
        }
        
        val talkCode = userManager.getTalkCode()
        if (!talkCode.isNullOrEmpty()) {
            binding.tvTalkCode.text = talkCode
        }
    }

    /**
     * Keeps the first three and last four characters around four asterisks, so 13812345678 becomes
     * 138****5678 and the 8-character 12345678 becomes 123****5678. With 5 to 7 characters the two
     * kept parts overlap, so 12345 gives 123****2345. Four characters or fewer are returned
     * unmasked.
     */
    private fun maskPhoneNumber(phoneNumber: String): String {
        return if (phoneNumber.length  == 11) {
            phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7)
        } else if (phoneNumber.length > 4) {
            phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(phoneNumber.length - 4)
        } else {
            phoneNumber
        }
    }

    private fun setupClickListeners() {
        binding.llAvatar.setOnClickListener {
            AvatarActivity.start(this)
        }
        binding.llNickname.setOnClickListener {
            SetNicknameActivity.start(this)
        }
        binding.llGender.setOnClickListener {
            showGenderSelection()
        }
        binding.llPhone.setOnClickListener {
            showChangePhone()
        }
        binding.llQrCode.setOnClickListener {
            QRCodeActivity.start(this)
        }
        binding.llTalkCode.setOnClickListener {
            SetTalkCodeActivity.start(this)
        }
    }
    
    /**
     * 刷新用户数据显示
     */
    private fun refreshUserData() {
        // Makes the same reads as loadData, except that an empty avatar URL keeps the image
        // already shown instead of loading the placeholder.
        val userManager = UserManager
        
        // 刷新昵称
        val imUserName = userManager.getImUserName()
        if (!imUserName.isNullOrEmpty()) {
            binding.tvNickname.text = imUserName
        }
        
        // 刷新头像
        val headImg = userManager.getHeadImg()
        if (!headImg.isNullOrEmpty()) {
            binding.ivAvatar.loadUrl(headImg)
        }

        // 刷新性别
        val gender = userManager.getGender()
        if (!gender.isNullOrEmpty()) {
            when (gender) {
                "1" -> binding.tvGender.text = "男"
                "2" -> binding.tvGender.text = "女"
                "0" -> binding.tvGender.text = "未知"
            }
        }
        
        // 设置手机号（脱敏处理）
        val bindPhone = userManager.getBindPhone()
        if (!bindPhone.isNullOrEmpty()) {
            binding.tvPhone.text = maskPhoneNumber(bindPhone)
        }
        
        // 刷新友聊码
        val talkCode = userManager.getTalkCode()
        if (!talkCode.isNullOrEmpty()) {
            binding.tvTalkCode.text = talkCode
        }
    }

    private fun showChangePhone(){
        // The dialog receives the current bound phone. Only confirm moves on, to BindPhoneActivity
        // in change-phone mode, while cancel just closes the dialog.
        ChangePhoneDialog.create(this, UserManager.getBindPhone(), true)
            .setOnConfirmClickListener {
                handleChangePhone()
            }
            .setOnCancelClickListener {

            }
            .show()
    }
    private fun handleChangePhone(){
        BindPhoneActivity.startForChangePhone(this)
    }

    /**
     * The label changes before the server call, and the previous text is saved first so a failure
     * can undo it. A pick other than male or female changes nothing except that saved text.
     */
    private fun showGenderSelection(){
        GenderSelectionDialog.create(this)
            .setOnGenderSelectedListener { gender ->
                genderTextBeforeUpdate = binding.tvGender.text
                // 更新界面显示
                when (gender) {
                    "male" -> {
                        binding.tvGender.text = "男"
                        saveGender("1")
                    }

                    "female" -> {
                        binding.tvGender.text = "女"
                        saveGender("2")
                    }
                }
            }
            .show()
    }

    /**
     * Receives "1" or "2" from showGenderSelection, and toInt turns it into the number the API
     * takes. On this path UserManager is written only after the server accepts the value.
     */
    private fun saveGender(gender: String) {
        // 保存到服务器，成功后保存到本地
        FriendApi.updateGender(gender.toInt(), object : NetworkCallback<FriendUpdateInfoResponse> {
            override fun onSuccess(data: FriendUpdateInfoResponse) {
                UserManager.saveGender(gender)
                ToastUtil.show("性别已更新")
            }
            
            override fun onError(code: Int, message: String, throwable: Throwable?) {
                // Restores the label shown before the pick, because the stored gender was left
                // untouched on this path.
                binding.tvGender.text = genderTextBeforeUpdate
                ToastUtil.show("更新性别失败:$message")
            }
        })
    }

    /**
     * 打开应用设置页面
     */
    fun openAppSettings() {
        // Each of these public methods only launches one screen, using this activity as the
        // context.
        AppSettingsActivity.start(this)
    }
    
    /**
     * 打开定位设置页面
     */
    fun openLocationSettings() {
        LocationSettingsActivity.start(this)
    }

    /**
     * 打开消息推送设置页面
     */
    fun openMessagePushSettings() {
        MessagePushSettingsActivity.start(this)
    }

    /**
     * 打开QR码页面
     */
    fun openQRCode() {
        // Opens the same screen as the QR code row's click handler.
        QRCodeActivity.start(this)
    }
}
