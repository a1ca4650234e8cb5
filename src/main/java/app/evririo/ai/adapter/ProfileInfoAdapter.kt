/*
 * Shows a RecyclerView list of profile rows. Each row has a label and then either text, an avatar
 * image or neither, plus an optional arrow. Lists sent to the adapter are diffed by DiffCallback,
 * so only rows that changed are rebound. Each ViewHolder sets up its click handler once, when it
 * is created, and looks up its item by position only when the row is tapped.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.model.ProfileInfoItem
import app.evririo.ai.obfuscated.ProfileInfoBinding

class ProfileInfoAdapter(
    private val onItemClick: ((ProfileInfoItem) -> Unit)? = null
) : ListAdapter<ProfileInfoItem, ProfileInfoAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Rows are matched by id first and then compared with equals, so a row that keeps its id but
     * changes content is rebound in place rather than removed and inserted again.
     */
    class DiffCallback : DiffUtil.ItemCallback<ProfileInfoItem>() {
        override fun areItemsTheSame(oldItem: ProfileInfoItem, newItem: ProfileInfoItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProfileInfoItem,
            newItem: ProfileInfoItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProfileInfoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(
        private val binding: ProfileInfoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read at click time, so the callback gets the item now in that slot.
            // It is NO_POSITION while a removal is pending, and skipping that case keeps getItem
            // from being called with an invalid index.
            binding.root.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick?.invoke(getItem(position))
                }
            }
        }
        fun bind(item: ProfileInfoItem) {
            binding.tvLabel.text = item.label
            // Each branch sets both visibilities because holders are reused, so a holder last
            // bound as AVATAR must hide its image again when it is bound as TEXT.
            when (item.type) {
                ProfileInfoItem.ItemType.TEXT -> {
                    binding.ivAvatar.visibility = View.GONE
                    binding.tvContent.visibility = View.VISIBLE
                    binding.tvContent.text = item.content
                }
                ProfileInfoItem.ItemType.AVATAR -> {
                    binding.ivAvatar.visibility = View.VISIBLE
                    binding.tvContent.visibility = View.GONE
                    item.avatarUrl?.let {
                        binding.ivAvatar.loadUrl(it)
                    }
                }
                // A QR_CODE row hides both the image and the text, leaving only the label and the
                // optional arrow.
                ProfileInfoItem.ItemType.QR_CODE -> {
                    binding.ivAvatar.visibility = View.GONE
                    binding.tvContent.visibility = View.GONE
                }
            }
            binding.ivArrow.visibility = if (item.hasArrow) View.VISIBLE else View.GONE
        }
    }
}
