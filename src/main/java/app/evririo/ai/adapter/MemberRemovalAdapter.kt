/*
 * Lists members for a removal screen, with a checkbox image per row. The adapter only displays the
 * member list and the selected-id set that the caller passes in. Taps report the desired new state
 * through onSelectionChanged, and the caller must push the updated ids back through
 * updateSelectedMembers before the row shows the change.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.obfuscated.MemberItemBinding

class MemberRemovalAdapter(
    private val onSelectionChanged: (FriendPageUserInfo, Boolean) -> Unit
) : RecyclerView.Adapter<MemberRemovalAdapter.MemberViewHolder>() {

    private var members: List<FriendPageUserInfo> = emptyList()
    /**
     * Holds member ids, either imUserId or userId as a string, matching the key computed in bind.
     */
    private var selectedMemberIds: Set<String> = emptySet()

    fun updateMembers(newMembers: List<FriendPageUserInfo>) {
        members = newMembers
        // Both updates redraw the whole list, because no per-item diff is done.
        notifyDataSetChanged()
    }

    fun updateSelectedMembers(selectedIds: Set<String>) {
        selectedMemberIds = selectedIds
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val binding = MemberItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MemberViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.bind(members[position])
    }

    override fun getItemCount(): Int = members.size

    inner class MemberViewHolder(private val binding: MemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(member: FriendPageUserInfo) {
            // The name falls back from nickname to note name to user name, then to a fixed
            // unknown-user label.
            binding.nameText.text = member.nickName ?: member.noteName ?: member.userName ?: "未知用户"

            // 获取成员的唯一标识
            val memberId = member.imUserId ?: member.userId.toString()
            val isSelected = selectedMemberIds.contains(memberId)

            // 设置选中状态
            updateSelectionState(isSelected)

            // 加载头像
            loadAvatar(member)

            // 设置点击事件
            binding.root.setOnClickListener {
                // The callback sends the opposite of the state read at bind time. The adapter does
                // not change its own set, so repeated taps before a refresh all send the same
                // value.
                onSelectionChanged(member, !isSelected)
            }

            binding.checkbox.setOnClickListener {
                onSelectionChanged(member, !isSelected)
            }
        }

        private fun updateSelectionState(isSelected: Boolean) {
            if (isSelected) {
                binding.checkbox.setImageResource(R.drawable.checkbox_checked)
            } else {
                binding.checkbox.setImageResource(R.drawable.checkbox_unchecked)
            }

        }

        private fun loadAvatar(member: FriendPageUserInfo) {
            binding.avatar.loadUrl(member.headImg ?: "")
        }
    }
}
