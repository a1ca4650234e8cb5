/*
 * Shows a RecyclerView list that mixes contact rows and action-button rows, and picks each row's
 * layout from the item's isActionButton flag. All rows live in contactList. updateContacts
 * replaces the whole list. addContact and removeContact change one row and send the matching item
 * notification. A new contact is placed before the first action row, so the buttons stay behind
 * the contacts. Clicking an action row passes the item and its ActionType to onActionClick.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.R
import app.evririo.ai.wegiht.CustomImageView

/**
 * 聯絡人設置列表適配器
 */
class ContactSettingsAdapter(
    private val isGroup: Boolean,
    private val isGroupOwner: Boolean,
    private val currentUserId: String,
    private val onContactClick: (ContactItem) -> Unit,
    private val onActionClick: (ContactItem, ActionType) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    // 聯絡人項目數據類
    data class ContactItem(
        val id: String,
        val name: String,
        val avatarUrl: String?,
        val isActionButton: Boolean = false,
        val actionType: ActionType? = null,
        val isCurrentUser: Boolean = false,
        val canRemove: Boolean = false
    )
    
    // 操作類型
    enum class ActionType {
        ADD, REMOVE
    }
    
    /**
     * Backing list for every row. It is private, so every change goes through updateContacts,
     * addContact or removeContact, and each of these tells the RecyclerView what changed.
     */
    private val contactList = mutableListOf<ContactItem>()
    
    companion object {
        // getItemViewType returns these codes and onCreateViewHolder checks them. An item becomes
        // an action row only when isActionButton is true, whatever its actionType holds.
        private const val VIEW_TYPE_CONTACT = 0
        private const val VIEW_TYPE_ACTION = 1
    }
    
    override fun getItemViewType(position: Int): Int {
        val item = contactList[position]
        return if (item.isActionButton) VIEW_TYPE_ACTION else VIEW_TYPE_CONTACT
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than VIEW_TYPE_ACTION falls through to the contact layout.
        return if (viewType == VIEW_TYPE_ACTION) {
            val views = LayoutInflater.from(parent.context)
                .inflate(R.layout.intimate_activity_contactlock_action_item, parent, false)
            ActionViewHolder(views)
        } else {
            val views = LayoutInflater.from(parent.context)
                .inflate(R.layout.intimate_activity_contactlock_contact_item, parent, false)
            ContactViewHolder(views)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactItem = contactList[position]
        
        // onCreateViewHolder sets the holder's class from the view type, and that class picks the
        // binder here. A holder of any other class is left unbound.
        when (holder) {
            is ContactViewHolder -> bindContactViewHolder(holder, contactItem)
            is ActionViewHolder -> bindActionViewHolder(holder, contactItem)
        }
    }
    
    override fun getItemCount(): Int = contactList.size
    
    /**
     * 綁定聯絡人視圖持有者
     */
    private fun bindContactViewHolder(holder: ContactViewHolder, item: ContactItem) {
        // 設置頭像
        if (!item.avatarUrl.isNullOrEmpty()) {
            // The isNullOrEmpty check lets Kotlin smart-cast avatarUrl to a non-null String on
            // this line.
            holder.ivAvatar.loadUrl(item.avatarUrl)
        } else {
            // Every bind sets either the URL or the default drawable, so a recycled view never
            // keeps the image of its previous row.
            holder.ivAvatar.loadResource(R.drawable.ic_avatar_default)
        }
        
        // 設置名稱
        holder.tvName.text = item.name

        // 點擊聯絡人不做任何處理
        holder.itemView.setOnClickListener {
        }
    }
    
    /**
     * 綁定操作按鈕視圖持有者
     */
    private fun bindActionViewHolder(holder: ActionViewHolder, item: ContactItem) {
        // 設置圖標和名稱
        when (item.actionType) {
            ActionType.ADD -> {
                holder.ivAction.setImageResource(R.drawable.lock_add1)
                holder.tvActionName.setText("")
            }
            ActionType.REMOVE -> {
                holder.ivAction.setImageResource(R.drawable.lock_remove1)
                holder.tvActionName.setText("")
            }
            else -> {
                // A null actionType lands here and shows the add icon. Its click still does
                // nothing, because of the null check in the listener below.
                holder.ivAction.setImageResource(R.drawable.lock_add1)
                holder.tvActionName.setText("")
            }
        }

        // 設置點擊事件
        holder.itemView.setOnClickListener {
            // The listener captures the item bound at this moment, and the next bind replaces it.
            // Only items with a non-null actionType reach onActionClick.
            item.actionType?.let { actionType ->
                onActionClick(item, actionType)
            }
        }
    }
    
    /**
     * 更新聯絡人列表
     */
    fun updateContacts(contacts: List<ContactItem>) {
        contactList.clear()
        contactList.addAll(contacts)
        // The old and new lists are not compared, so every visible row is redrawn.
        notifyDataSetChanged()
    }
    
    /**
     * 添加單個聯絡人（插入到操作按鈕之前）
     */
    fun addContact(contact: ContactItem) {
        // Example: with rows [A, B, Add], actionButtonIndex is 2. The new contact goes to index 2
        // and Add moves to 3. Only the first action row counts.
        val actionButtonIndex = contactList.indexOfFirst { it.isActionButton }
        if (actionButtonIndex != -1) {
            contactList.add(actionButtonIndex, contact)
            notifyItemInserted(actionButtonIndex)
        } else {
            // 沒有操作按鈕時，添加到列表末尾
            contactList.add(contact)
            // After the add, the new row is the last one. For example, 3 rows become 4 and index 3
            // is reported.
            notifyItemInserted(contactList.size - 1)
        }
    }
    
    /**
     * 移除單個聯絡人
     */
    fun removeContact(contactId: String) {
        // Action rows are skipped even if their id matches. Only the first matching contact is
        // removed, and an unknown id changes nothing.
        val index = contactList.indexOfFirst { it.id == contactId && !it.isActionButton }
        if (index != -1) {
            contactList.removeAt(index)
            notifyItemRemoved(index)
        }
    }
    
    /**
     * 聯絡人視圖持有者
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a missing view id fail with a NullPointerException when the holder is
         * created, not later during bind.
         */
        val ivAvatar: CustomImageView = itemView.findViewById(R.id.iv_avatar)!!
        val tvName: TextView = itemView.findViewById(R.id.tv_name)!!
    }
    
    /**
     * 操作按鈕視圖持有者
     */
    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Same rule as ContactViewHolder: the action layout must contain iv_action and
         * tv_action_name.
         */
        val ivAction: ImageView = itemView.findViewById(R.id.iv_action)!!
        val tvActionName: TextView = itemView.findViewById(R.id.tv_action_name)!!
    }
}
