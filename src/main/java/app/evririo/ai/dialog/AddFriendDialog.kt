package app.evririo.ai.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.model.SearchUser
import app.evririo.ai.obfuscated.AddFriendDialogBinding
import app.evririo.ai.utils.ToastUtil
import app.evririo.ai.wegiht.CustomImageView

/**
 * 新朋友弹窗
 * Add Friend Dialog - Shows a user's information and offers to add them as a friend
 *
 * 接受SearchUser参数并更新UI
 * Accepts a SearchUser parameter and updates the UI
 */
class AddFriendDialog(context: Context, cancelable: Boolean) : BaseDialog(context) {

    private var binding: AddFriendDialogBinding? = null
    private var autoDismiss: Boolean = true
    private var mcontext: Context? = null

    // 当前显示的用户数据
    // Currently displayed user data
    private var searchUser: SearchUser? = null

    // 回调接口
    // Callback interface
    private var onAddFriendClickListener: ((SearchUser) -> Unit)? = null
    private var onCloseClickListener: (() -> Unit)? = null

    init {
        setCancelable(cancelable)
        this.mcontext = context
        inflateView()
        setupClickListeners()
    }

    companion object {
        /**
         * 创建 AddFriendDialog 并设置用户数据
         * @param context 上下文
         * @param searchUser 用户数据
         * @param cancelable 是否可取消
         * @return AddFriendDialog 实例
         */
        fun create(context: Context, searchUser: SearchUser, cancelable: Boolean = true): AddFriendDialog {
            val dialog = AddFriendDialog(context, cancelable)
            dialog.setUserData(searchUser)
            return dialog
        }
    }

    /**
     * 加载布局视图
     * Inflate layout view
     */
    private fun inflateView() {
        val contentView = (mcontext as BaseActivity<*>).layoutInflater
            .inflate(R.layout.dialog_add_firend, null, false)
        // Look up the required child views; the first missing one is reported
        var missingId = R.id.iv_avatar
        val ivAvatar = ViewBindings.findChildViewById<CustomImageView>(contentView, R.id.iv_avatar)
        if (ivAvatar != null) {
            missingId = R.id.close_image_view
            if (ViewBindings.findChildViewById<ImageView>(contentView, R.id.close_image_view) != null) {
                missingId = R.id.tv_add_friend
                val tvAddFriend = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_add_friend)
                if (tvAddFriend != null) {
                    missingId = R.id.tv_name
                    val tvName = ViewBindings.findChildViewById<TextView>(contentView, R.id.tv_name)
                    if (tvName != null) {
                        binding = AddFriendDialogBinding(contentView as LinearLayout, ivAvatar, tvAddFriend, tvName)

                        setContentView(binding!!.rootLayout)
                        setNormal50()
                        return
                    }
                }
            }
        }
        val resourceName = contentView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 设置点击监听器
     * Set up click listeners
     */
    private fun setupClickListeners() {
        binding?.let { binding ->
            // 关闭按钮点击事件
            // Close button click event
            binding.rootLayout.findViewById<View>(R.id.close_image_view)?.setOnClickListener {
                onCloseClickListener?.invoke()
                dismiss()
            }

            // 确认添加好友按钮点击事件
            // Confirm add friend button click event
            binding.tvAddFriend.setOnClickListener {
                searchUser?.let { user ->
                    // 调用回调
                    // Invoke callback
                    onAddFriendClickListener?.invoke(user)

                    if (autoDismiss) dismiss()
                }
            }
        }
    }

    /**
     * 执行添加好友操作
     * Perform add friend operation
     * @param user 要添加的用户 / User to add
     */
    private fun performAddFriend(user: SearchUser) {
        // 显示提示信息
        // Show toast message
        ToastUtil.show("正在添加好友：${user.getDisplayName()}")

        // 一秒后提示请求已发送并关闭弹窗
        // After one second, report the request as sent and close the dialog
        binding?.rootLayout?.postDelayed({
            ToastUtil.show("好友请求已发送")
            dismiss()
        }, 1000)
    }

    /**
     * 设置用户数据并更新UI
     * Set user data and update UI
     * @param user 用户数据 / User data
     * @return This AddFriendDialog instance for method chaining
     */
    fun setUserData(user: SearchUser): AddFriendDialog {
        searchUser = user

        // 更新UI显示
        // Update UI display
        binding?.let { binding ->
            // 加载头像
            // Load avatar
            binding.ivAvatar.loadUrl(user.getDisplayAvatar())

            // 设置用户名
            // Set user name
            binding.tvName.text = user.getDisplayName()

            // 设置按钮状态（根据是否已经是好友）
            // Set button state (based on whether already friends)
            if (user.isFriend) {
                binding.tvAddFriend.text = "已是好友"
                binding.tvAddFriend.isEnabled = false
                binding.tvAddFriend.alpha = 0.5f
            } else {
                binding.tvAddFriend.text = "添加到通讯录"
                binding.tvAddFriend.isEnabled = true
                binding.tvAddFriend.alpha = 1.0f
            }
        }

        return this
    }

    // ========== 链式调用设置方法 ==========

    /**
     * 设置是否自动关闭弹窗
     * Set whether to automatically dismiss the dialog
     * @param autoDismiss 是否自动关闭 / Whether to auto close
     * @return This AddFriendDialog instance for method chaining
     */
    fun setAutoDismiss(autoDismiss: Boolean): AddFriendDialog {
        this.autoDismiss = autoDismiss
        return this
    }

    /**
     * 设置添加好友回调
     * Set add friend callback
     * @param listener 添加好友回调 / Add friend callback
     * @return This AddFriendDialog instance for method chaining
     */
    fun setOnAddFriendClickListener(listener: (SearchUser) -> Unit): AddFriendDialog {
        this.onAddFriendClickListener = listener
        return this
    }

    /**
     * 设置关闭回调
     * Set close callback
     * @param listener 关闭回调 / Close callback
     * @return This AddFriendDialog instance for method chaining
     */
    fun setOnCloseClickListener(listener: () -> Unit): AddFriendDialog {
        this.onCloseClickListener = listener
        return this
    }
}
