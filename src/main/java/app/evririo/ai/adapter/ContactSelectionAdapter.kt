/*
 * Renders a checkable contact list used for choosing people. The adapter holds two snapshots, the
 * contact list and the set of selected ids, and the caller replaces each one through
 * updateContacts or updateSelectedContacts, each of which rebinds every row. Taps never change the
 * selection here: they only report the contact and the requested new state through
 * onSelectionChanged. The check mark therefore changes only after the caller passes in a new id
 * set. Contacts whose ids appear in existingMemberIds are drawn checked, dimmed and labelled, and
 * they ignore taps.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.R
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.obfuscated.SelectableContactBinding

/**
 * 联系人选择适配器
 */
class ContactSelectionAdapter(
    private val onSelectionChanged: (FriendPageUserInfo, Boolean) -> Unit,
    private val existingMemberIds: List<String> = emptyList()
) : RecyclerView.Adapter<ContactSelectionAdapter.ContactViewHolder>() {

    private var contacts: List<FriendPageUserInfo> = emptyList()
    /**
     * Ids are compared by imUserId, or by userId as text when imUserId is null. The same key is
     * used to look up existingMemberIds.
     */
    private var selectedContactIds: Set<String> = emptySet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = SelectableContactBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = contacts[position]
        holder.bind(contact)
    }

    override fun getItemCount(): Int = contacts.size

    fun updateContacts(newContacts: List<FriendPageUserInfo>) {
        contacts = newContacts
        // Replacing the whole list and calling notifyDataSetChanged rebinds every visible row; no
        // diffing or item animation takes place.
        notifyDataSetChanged()
    }

    fun updateSelectedContacts(selectedIds: Set<String>) {
        selectedContactIds = selectedIds
        notifyDataSetChanged()
    }

    inner class ContactViewHolder(private val binding: SelectableContactBinding) : 
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The display name falls back in order from noteName to nickName to userName, and then to
         * a fixed placeholder. It is reset on every bind, so the member suffix added later never
         * stacks up on recycled rows.
         */
        fun bind(contact: FriendPageUserInfo) {
            // 设置显示名称（备注/昵称）
            binding.tvContactName.text = contact.noteName ?: contact.nickName ?: contact.userName ?: "未知用户"

            // 设置选择状态
            val contactId = contact.imUserId ?: contact.userId.toString()
            val isSelected = selectedContactIds.contains(contactId)
            val isExistingMember = existingMemberIds.contains(contactId)
            
            updateSelectionState(isSelected, isExistingMember)

            // 加载头像
            loadAvatar(contact)

            // 更新UI状态
            updateUIState(isExistingMember)

            // 设置点击事件 - 只有不是已存在成员时才响应点击
            if (!isExistingMember) {
                binding.root.setOnClickListener {
                    // The value !isSelected is captured at bind time. For example, tapping a
                    // contact that is currently selected reports false, and it keeps reporting
                    // false until a rebind.
                    onSelectionChanged(contact, !isSelected)
                }
                binding.ivSelectionStatus.setOnClickListener {
                    onSelectionChanged(contact, !isSelected)
                }
            } else {
                // 已存在成员不设置点击事件
                binding.root.setOnClickListener(null)
                // Listeners are cleared explicitly because a recycled holder may still carry a
                // listener from an earlier non-member row.
                binding.ivSelectionStatus.setOnClickListener(null)
            }
        }

        private fun loadAvatar(contact: FriendPageUserInfo) {
            // 头像地址为空时传入空字符串
            binding.ivAvatar.loadUrl(contact.headImg ?: "")
        }

        private fun updateSelectionState(isSelected: Boolean, isExistingMember: Boolean) {
            when {
                // This branch is checked first, so an existing member appears checked whether or
                // not its id is in selectedContactIds.
                isExistingMember -> {
                    // 已存在成员显示选中状态
                    binding.ivSelectionStatus.setImageResource(R.drawable.ic_selected)
                }
                isSelected -> {
                    binding.ivSelectionStatus.setImageResource(R.drawable.ic_selected)
                }
                else -> {
                    binding.ivSelectionStatus.setImageResource(R.drawable.ic_unselected)
                }
            }
        }
        
        /**
         * This must run after the name text is set, because it appends the suffix to whatever text
         * is current. The else branch restores full opacity, since a recycled row may have been
         * dimmed by an earlier bind.
         */
        private fun updateUIState(isExistingMember: Boolean) {
            if (isExistingMember) {
                // 已存在成员显示半透明状态
                binding.root.alpha = 0.5f
                binding.tvContactName.alpha = 0.5f
                binding.ivAvatar.alpha = 0.5f
                binding.ivSelectionStatus.alpha = 0.5f
                
                // 更新文本显示
                binding.tvContactName.text = binding.tvContactName.text.toString() + " (已在群聊)"
            } else {
                // 正常状态
                binding.root.alpha = 1.0f
                binding.tvContactName.alpha = 1.0f
                binding.ivAvatar.alpha = 1.0f
                binding.ivSelectionStatus.alpha = 1.0f
            }
        }
    }
}
