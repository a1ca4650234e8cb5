/*
 * Builds a settings list from SettingsItem entries of two kinds: menu rows with a title, an
 * optional subtitle and an optional arrow, and a logout button. getItemViewType maps each item's
 * type to a view type, and onCreateViewHolder inflates the matching layout from that number.
 * onBindViewHolder then picks the bind method by holder class, so item type, view type and holder
 * stay in step. ListAdapter holds the list and diffs it with DiffCallback, by id first and then by
 * ==.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.model.SettingsItem
import app.evririo.ai.obfuscated.LogoutItemBinding
import app.evririo.ai.obfuscated.MenuItemBinding

class SettingsAdapter(
    private val onItemClick: ((SettingsItem) -> Unit)? = null,
    private val onLogoutClick: (() -> Unit)? = null
) : ListAdapter<SettingsItem, RecyclerView.ViewHolder>(DiffCallback()) {

    inner class MenuViewHolder(private val binding: MenuItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Menu taps pass the item at the current position, and they are ignored when
                    // onItemClick is null.
                    onItemClick?.let {
                        it(getItem(position))
                    }
                }
            }
        }

        fun bind(item: SettingsItem) {
            binding.apply {
                title.text = item.title
                // Visibility is set in both branches because a recycled holder may come from a row
                // whose subtitle or arrow was shown.
                if (item.subtitle != null) {
                    subtitle.text = item.subtitle
                    subtitle.visibility = android.view.View.VISIBLE
                } else {
                    subtitle.visibility = android.view.View.GONE
                }
                arrow.visibility = if (item.hasArrow) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
            }
        }
    }

    inner class LogoutViewHolder(private val binding: LogoutItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is on the button, not the row root, and calls onLogoutClick without
            // looking up the item, so no position check is needed.
            binding.button.setOnClickListener {
                onLogoutClick?.invoke()
            }
        }

        fun bind(item: SettingsItem) {
            binding.button.text = item.title
        }
    }

    companion object {
        /**
         * getItemViewType and onCreateViewHolder share these numbers, so they must stay distinct.
         */
        private const val VIEW_TYPE_MENU = 0
        private const val VIEW_TYPE_LOGOUT = 1
    }

    override fun getItemViewType(position: Int): Int {
        // A when expression without else must be exhaustive, so a new ItemType value will not
        // compile here until it gets a view type.
        return when (getItem(position).type) {
            SettingsItem.ItemType.MENU -> VIEW_TYPE_MENU
            SettingsItem.ItemType.LOGOUT -> VIEW_TYPE_LOGOUT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any number other than the two constants throws, and getItemViewType only returns those
        // two.
        return when (viewType) {
            VIEW_TYPE_MENU -> {
                val binding = MenuItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MenuViewHolder(binding)
            }
            VIEW_TYPE_LOGOUT -> {
                val binding = LogoutItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LogoutViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder class not listed stays unbound; the two cases cover every holder
        // onCreateViewHolder creates.
        when (holder) {
            is MenuViewHolder -> holder.bind(item)
            is LogoutViewHolder -> holder.bind(item)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            // Items with the same id count as the same row, moved or updated, and == decides
            // whether it is rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem == newItem
        }
    }
}
