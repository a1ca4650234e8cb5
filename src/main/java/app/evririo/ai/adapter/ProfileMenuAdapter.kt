/*
 * Builds the profile screen menu as a RecyclerView list of two row kinds. Header rows show a name,
 * a subtitle and the stored user's avatar. Menu rows show a title and an optional subtitle link,
 * arrow, question icon and switch. getItemViewType sends HEADER items to the header layout and
 * every other type to the menu layout, and onCreateViewHolder and onBindViewHolder branch on the
 * same values. On a switch row, a tap on the row toggles the switch instead of calling
 * onItemClick, and the new state is reported through onSwitchChanged.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.R
import app.evririo.ai.model.ProfileMenuItem
import app.evririo.ai.obfuscated.ProfileMenuHeaderBinding
import app.evririo.ai.obfuscated.ProfileMenuItemBinding
import app.evririo.ai.utils.UserManager

import io.rong.imkit.utils.VibrationUtil

class ProfileMenuAdapter(
    private val onItemClick: ((ProfileMenuItem) -> Unit)? = null,
    private val onSwitchChanged: ((ProfileMenuItem, Boolean) -> Unit)? = null
) : ListAdapter<ProfileMenuItem, RecyclerView.ViewHolder>(DiffCallback()) {

    class DiffCallback : DiffUtil.ItemCallback<ProfileMenuItem>() {
        override fun areItemsTheSame(oldItem: ProfileMenuItem, newItem: ProfileMenuItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ProfileMenuItem,
            newItem: ProfileMenuItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * These values only need to be distinct, but getItemViewType and onCreateViewHolder must use
     * the same ones, or a header item would be inflated with the menu layout.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_MENU = 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            ProfileMenuItem.MenuItemType.HEADER -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_MENU
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ProfileMenuHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderViewHolder(binding)
            }
            else -> {
                val binding = ProfileMenuItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MenuViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // onCreateViewHolder only ever creates these two holder types, so every holder matches one
        // of the branches.
        when (holder) {
            is HeaderViewHolder -> holder.bind(item)
            is MenuViewHolder -> holder.bind(item)
        }
    }

    inner class HeaderViewHolder(private val binding: ProfileMenuHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
            init {
                // Header taps always go to onItemClick. Header rows have no switch handling.
                binding.root.setOnClickListener {
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick?.invoke(getItem(position))
                    }
                }
            }
        fun bind(item: ProfileMenuItem) {
            binding.tvName.text = item.title
            binding.tvSubtitle.text = item.subtitle

            // The avatar comes from UserManager rather than from the item, so every header row
            // shows the current user's image.
            val userImg = UserManager.getHeadImg()
            if (!userImg.isNullOrEmpty()) {
                binding.ivAvatar.loadUrl(userImg)
            } else {
                // A null or empty image value falls back to the bundled anonymous drawable.
                binding.ivAvatar.loadResource(R.drawable.default_head_anonymous)
            }
        }
    }

    inner class MenuViewHolder(
        private val binding: ProfileMenuItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val position = adapterPosition

                // NO_POSITION means the row is being removed or is not yet laid out, so the tap is
                // ignored.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val item = getItem(position)

                // For switch rows, a tap anywhere on the row toggles the switch and onItemClick is
                // not called. A row with hasSwitch never reaches onItemClick through this
                // listener.
                if (item.hasSwitch) {
                    val context = binding.root.context
                    VibrationUtil.vibrateSilentModeOff(context)

                    binding.switchBtn.toggle()
                } else {
                    onItemClick?.invoke(item)
                }
            }
            // The switch listener is set once, like the click listener, and looks up the item at
            // change time. onSwitchChanged is reported here, not in the row click handler above.
            binding.switchBtn.onCheckedChangeListener = { isChecked ->
                val position = adapterPosition

                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    onSwitchChanged?.invoke(item, isChecked)
                }
            }
        }
        fun bind(item: ProfileMenuItem) {
            binding.tvTitle.text = item.title
            // A null or empty subtitle hides the link view, so no empty gap is left in the row.
            if (!item.subtitle.isNullOrEmpty()) {
                binding.tvLink.visibility = View.VISIBLE
                binding.tvLink.text = item.subtitle
            } else {
                binding.tvLink.visibility = View.GONE
            }
            binding.arrow.visibility = if (item.hasArrow) View.VISIBLE else View.GONE
            binding.questionMarkIcon.visibility =
                if (item.hasQuestionIcon) View.VISIBLE else View.GONE
            // The switch state is set from item.switchValue on every bind because holders are
            // reused, and a recycled switch would otherwise show the previous row's state.
            if (item.hasSwitch) {
                binding.switchBtn.visibility = View.VISIBLE
                binding.switchBtn.setChecked(item.switchValue, false)
            } else {
                binding.switchBtn.visibility = View.GONE
            }
            adapterPosition
            itemCount
        }
    }
}
