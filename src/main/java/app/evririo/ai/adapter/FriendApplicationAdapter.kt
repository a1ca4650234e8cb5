/*
 * Renders friend-request rows from FriendApplicationInfo items. Each row shows a relative time,
 * the name, a line for the request's direction, a status line and an avatar. Agree and reject
 * buttons appear or hide according to status and type. Clicks go to three optional callbacks given
 * at construction, and the callback the agree button fires depends on the request's status.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.evririo.ai.R
import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.obfuscated.FriendApplicationItemBinding
import io.rong.imlib.model.FriendApplicationInfo
import io.rong.imlib.model.FriendApplicationStatus
import io.rong.imlib.model.FriendApplicationType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FriendApplicationAdapter(
    context: Context,
    private val onTalkClick: ((FriendApplicationInfo) -> Unit)? = null,
    private val onAgreeClick: ((FriendApplicationInfo) -> Unit)? = null,
    private val onRejectClick: ((FriendApplicationInfo) -> Unit)? = null
) : BaseRecyclerViewAdapter<FriendApplicationInfo>(context) {

    override fun getItemLayout(parent: ViewGroup, viewType: Int): ViewBinding {
        return FriendApplicationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun bindData(dataBinding: ViewBinding, item: FriendApplicationInfo, position: Int) {
        val binding = dataBinding as FriendApplicationItemBinding

        val button: TextView = binding.agreeButton
        val actionText: TextView = binding.contentText
        val summaryText: TextView = binding.contentSubText

        // 注册点击监听
        binding.agreeButton.setOnClickListener {
            // The position captured at bind time is used to fetch the item when the button is
            // clicked.
            if (position != RecyclerView.NO_POSITION) {
                // Callbacks are nullable, so a button whose callback was not supplied does nothing
                // when clicked.
                onAgreeClick?.invoke(getItem(position))
            }
        }
        binding.rejectButton.setOnClickListener {
            if (position != RecyclerView.NO_POSITION) {
                onRejectClick?.invoke(getItem(position))
            }
        }


        // 绑定数据
        binding.timeText.text = formatTime(item.getOperationTime())
        binding.nameText.text = item.getName()

        // 设置显示文本
        when (item.getApplicationType()) {
            // Received requests and Sent requests get fixed phrases, while any other type builds
            // its text from the sender's name.
            FriendApplicationType.Received -> {
                actionText.text = "对方请求添加你为好友"
            }
            FriendApplicationType.Sent -> {
                actionText.text = "请求添加对方为好友"
            }
            else -> {
                actionText.text = "${item.getName()}的好友请求"
            }
        }

        // 根据状态设置操作文本和按钮
        val subText = when (item.getApplicationStatus()) {
            FriendApplicationStatus.UnHandled -> "等待处理"
            FriendApplicationStatus.Accepted -> "已同意"
            FriendApplicationStatus.Refused -> "已拒绝"
            else -> ""
        }
        // The status line is made visible first because rows are recycled and a previous bind may
        // have hidden it; the branches below hide it again where needed.
        summaryText.visibility = View.VISIBLE
        summaryText.text=subText


        // 加载头像

        val portraitUri: String? = item.getPortraitUri()
        // A null or empty portrait URI falls back to the bundled default head drawable.
        if (portraitUri != null && portraitUri.isNotEmpty()) {
            binding.avatar.loadUrl(portraitUri)
        } else {
            binding.avatar.loadResource(R.drawable.default_private_head)
        }

        // 设置按钮显示逻辑
        button.text="同意"
        when (item.getApplicationStatus()) {
            FriendApplicationStatus.UnHandled -> {

                // Only a pending request received by this user gets both action buttons; a pending
                // request this user sent shows just the waiting status.
                if (item.getApplicationType() == FriendApplicationType.Received) {
                    binding.agreeButton.visibility = View.VISIBLE
                    binding.rejectButton.visibility = View.VISIBLE
                    binding.agreeButton.text = "同意"
                    binding.rejectButton.text = "拒绝"
                    summaryText.visibility = View.GONE
                } else {
                    binding.agreeButton.visibility = View.GONE
                    binding.rejectButton.visibility = View.GONE
                }
            }
            FriendApplicationStatus.Accepted -> {
                summaryText.visibility = View.GONE
                binding.agreeButton.visibility = View.VISIBLE
                binding.rejectButton.visibility = View.GONE
                binding.agreeButton.text = "发消息"
                // This replaces the agree listener set above, so on an accepted row the single
                // button opens a chat through onTalkClick. Every bind sets the agree listener
                // again first, so a recycled row is restored.
                binding.agreeButton.setOnClickListener {
                    if (position != RecyclerView.NO_POSITION) {
                        onTalkClick?.invoke(getItem(position))
                    }
                }
            }
            else -> {
                // Refused requests, and any other status, show no buttons and keep their status
                // line visible.
                binding.agreeButton.visibility = View.GONE
                binding.rejectButton.visibility = View.GONE
            }
        }
    }

    /**
     * Relative time uses integer division. For example, a diff of 150,000 ms gives 2 minutes ago
     * and 7,200,000 ms gives 2 hours ago. A timestamp in the future gives a negative diff, which
     * shows as just now. Past one day it switches to a month-day hour:minute date in the default
     * locale.
     */
    private fun formatTime(timestamp: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - timestamp
        return when {
            diff < 60 * 1000L -> "刚刚"
            diff < 60 * 60 * 1000L -> "${diff / (60 * 1000L)}分钟前"
            diff < 24 * 60 * 60 * 1000L -> "${diff / (60 * 60 * 1000L)}小时前"
            else -> {
                val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                sdf.format(Date(timestamp))
            }
        }
    }
}
