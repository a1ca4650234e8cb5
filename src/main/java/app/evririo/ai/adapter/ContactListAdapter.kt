/*
 * Shows friend entries in a RecyclerView on top of BaseRecyclerViewAdapter. getItemLayout inflates
 * one ContactItemBinding per row, and bindData fills that row with the contact's IM user id and
 * wires taps back to the caller's callbacks. A long-click handler is optional.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.obfuscated.ContactItemBinding

/**
 * 联系人列表适配器
 * 使用BaseRecyclerViewAdapter和ViewBinding
 */
class ContactListAdapter(
    context: Context,
    private val onContactClicked: (FriendPageUserInfo) -> Unit,
    private val onContactLongClicked: ((FriendPageUserInfo) -> Unit)? = null
) : BaseRecyclerViewAdapter<FriendPageUserInfo>(context) {

    override fun getItemLayout(parent: ViewGroup, viewType: Int): ViewBinding {
        val binding = ContactItemBinding.inflate(LayoutInflater.from(parent.context), parent, false);
        return binding;
    }

    /**
     * Any binding that is not a ContactItemBinding is skipped without error, and the row is left
     * unbound. Both the avatar and the name view receive only imUserId and resolve their own
     * content from it.
     */
    override fun bindData(
        binding: ViewBinding,
        contact: FriendPageUserInfo,
        position: Int
    ) {
        // 使用ViewBinding后，可以直接访问视图，无需findViewById
        val contactBinding = binding as? ContactItemBinding ?: return
        
        // 设置用户ID
        contactBinding.ivAvatar.setUserId(contact.imUserId)
        contactBinding.tvContactName.setUserId(contact.imUserId)

        // 设置点击事件
        contactBinding.root.setOnClickListener {
            // The listener captures this row's contact, so a recycled view always reports the item
            // it was bound to most recently.
            onContactClicked(contact)
        }
        
        contactBinding.root.setOnLongClickListener {
            onContactLongClicked?.invoke(contact)
            // Returning true consumes the long press even when onContactLongClicked is null, so a
            // long press never falls through to the click callback.
            true
        }
    }
}
