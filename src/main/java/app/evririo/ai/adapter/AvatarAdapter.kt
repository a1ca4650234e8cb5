/*
 * Tracks a talking flag for each user id in a RecyclerView. The flag lives in AvatarItem.isTalking
 * and is changed in place by the setters, and each changed index is reported with its own
 * notifyItemChanged rather than a full refresh. Turning one entry on through either setter turns
 * every other talking entry off. updateAvatars is the only method that replaces the list contents
 * wholesale.
 */
package app.evririo.ai.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.obfuscated.AvatarItemBinding

/**
 * The list passed in is used directly and is changed in place by updateAvatars and the setters, so
 * the caller shares it.
 */
class AvatarAdapter(
    private val avatarList: MutableList<AvatarItem> = mutableListOf()
) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    /**
     * isTalking is a var so the setters can flip it on the existing item; as a data class, its
     * equals also compares isTalking.
     */
    data class AvatarItem(
        val userId: String,
        var isTalking: Boolean = false
    )

    /**
     * 设置指定用户的说话状态
     * @param userId 用户ID
     * @param isTalking 是否正在说话
     */
    fun setUserTalkingState(userId: String, isTalking: Boolean) {
        // 查找目标用户并更新状态
        avatarList.forEachIndexed { index, avatarItem ->
            if (avatarItem.userId == userId) {
                // 更新目标用户状态
                avatarItem.isTalking = isTalking
                // Every entry whose userId matches is updated, not just the first. With an unknown
                // userId and isTalking true, other talkers are still switched off.
                notifyItemChanged(index)
            } else if (isTalking && avatarItem.isTalking) {
                // 如果当前用户开始说话，关闭其他所有用户的说话状态
                avatarItem.isTalking = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * 设置指定位置的说话状态
     * @param position 目标位置
     * @param isTalking 是否正在说话
     */
    fun setPositionTalkingState(position: Int, isTalking: Boolean) {
        // Out-of-range positions, including any position on an empty list, are ignored entirely.
        if (position in avatarList.indices) {
            // 更新目标位置状态
            avatarList[position].isTalking = isTalking
            notifyItemChanged(position)
            
            // 如果当前位置开始说话，关闭其他所有位置的说话状态
            if (isTalking) {
                // Example: with entry 1 talking, setPositionTalkingState(3, true) sets and redraws
                // entry 3, then clears and redraws entry 1.
                avatarList.forEachIndexed { index, avatarItem ->
                    if (index != position && avatarItem.isTalking) {
                        avatarItem.isTalking = false
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * 清除所有说话状态
     */
    fun clearAllTalkingStates() {
        // Only entries that were talking are redrawn.
        avatarList.forEachIndexed { index, avatarItem ->
            if (avatarItem.isTalking) {
                avatarItem.isTalking = false
                notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateAvatars(newAvatars: List<AvatarItem>) {
        avatarList.clear()
        avatarList.addAll(newAvatars)
        notifyDataSetChanged()
    }

    inner class AvatarViewHolder(
        private val binding: AvatarItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(avatar: AvatarItem) {
            // 头像视图暂未绑定数据
            binding.head
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        val binding = AvatarItemBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
        return AvatarViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        holder.bind(avatarList[position])
    }

    override fun getItemCount(): Int = avatarList.size
}
