/*
 * Binds search results to rows showing avatar, display name, account id, a one-line details
 * summary and a quoted signature, and passes a tapped user to onUserClick. As a ListAdapter it
 * keeps no list of its own: callers submit lists and DiffCallback decides which rows move or
 * rebind, matching by userId and comparing contents with ==.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.model.SearchUser
import app.evririo.ai.obfuscated.SearchUserItemBinding

class SearchUserTestAdapter(
    private val onUserClick: (SearchUser) -> Unit
) : ListAdapter<SearchUser, SearchUserTestAdapter.UserViewHolder>(DiffCallback()) {

    inner class UserViewHolder(private val binding: SearchUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // Skips taps while the row has no adapter position, such as during removal, so
                // getItem is never asked for an invalid index.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onUserClick(getItem(position))
                }
            }
        }

        fun bind(user: SearchUser) {
            binding.apply {
                avatar.loadUrl(user.getDisplayAvatar())

                // 名称显示
                name.text = user.getDisplayName()

                // 账号显示
                account.text = "账号：${user.userId}"

                // 详细信息
                val details = StringBuilder()

                // 手机号
                val relativeInfo = user.phone?.let {
                    "手机：${it}"
                }

                relativeInfo?.let {
                    details.append(it)
                }

                // 添加地区
                user.location?.let { location ->
                    if (details.isNotEmpty()) details.append(" • ")
                    details.append(location)
                }

                // 添加性别
                val genderText = user.gender
                if (details.isNotEmpty()) details.append(" • ")
                // Gender is appended unconditionally, unlike phone and location, which are skipped
                // when null.
                details.append(genderText)

                // The fallback text is used only when nothing at all was appended.
                if (details.isNotEmpty()) {
                    this.details.text = details.toString()
                } else {
                    this.details.text = "暂无更多信息"
                }

                // 个性签名处理
                user.signature?.let { sig ->
                    signature.text = "「$sig」"
                } ?: run {
                    // Cleared when there is no signature so a recycled row does not keep showing
                    // the previous user's signature.
                    signature.text = ""
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(
            SearchUserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class DiffCallback : DiffUtil.ItemCallback<SearchUser>() {
        override fun areItemsTheSame(oldItem: SearchUser, newItem: SearchUser): Boolean {
            // The same userId means the same row, and == then decides whether that row is rebound.
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: SearchUser, newItem: SearchUser): Boolean {
            return oldItem == newItem
        }
    }
}
