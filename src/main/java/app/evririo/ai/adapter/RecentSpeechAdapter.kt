/*
 * Shows recent conversation rows with a divider, online and status indicators, name and avatar,
 * address, formatted time and unread count, and reports taps and long presses to optional
 * callbacks. The rows live in the mutable `list`, which addData replaces and updateRecordingState
 * edits in place. Both trigger a full rebind through notifyDataSetChanged instead of a diff. Rows
 * flagged isSpecialItem get their name set directly and a drawable chosen by id instead of a user
 * lookup. They also hide the online and status indicators and never react to long press.
 */
package app.evririo.ai.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.evririo.ai.R
import app.evririo.ai.model.RecentSpeechItem
import app.evririo.ai.obfuscated.RecentSpeechItemBinding

import io.rong.imkit.utils.RongDateUtils

import java.util.ArrayList

class RecentSpeechAdapter(
    private val onItemClick: ((RecentSpeechItem) -> Unit)? = null,
    private val onItemLongClick: ((RecentSpeechItem) -> Unit)? = null
) : RecyclerView.Adapter<RecentSpeechAdapter.ViewHolder>() {
    /**
     * getItem and getItemCount read this list; assigning or editing it directly does not notify
     * the adapter.
     */
    var list: MutableList<RecentSpeechItem> = ArrayList()

    /**
     * Replaces rather than appends: with 5 rows shown, addData of 3 leaves 3 rows, and an empty
     * list clears the view.
     */
    fun addData(data: List<RecentSpeechItem>) {
        this.list.apply {
            clear()
            addAll(data)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int) = list[position]

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(RecentSpeechItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(private val binding: RecentSpeechItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or not yet laid out,
                // so the guard keeps getItem from indexing an invalid position.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    onItemClick?.invoke(item)
                }
            }

            binding.root.setOnLongClickListener {
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnLongClickListener false
                }

                // Returning false marks the long press as not consumed, as for the missing
                // position above.
                val item = getItem(position)
                // 特殊item不响应长按
                if (item.isSpecialItem) {
                    return@setOnLongClickListener false
                }
                onItemLongClick?.invoke(item)
                // Reported as consumed even when onItemLongClick is null.
                return@setOnLongClickListener true
            }
        }

        fun bind(item: RecentSpeechItem) {
            // With 4 items only position 3 hides its divider; because both list updates rebind
            // every row, the old last row regains its divider when rows are added.
            val isLastItem = (adapterPosition == itemCount - 1)
            // Online means deviceLine equals 1, and llStatus shows when disturbFlag is 0; each
            // visibility below is set in both branches so a recycled holder never keeps a previous
            // row's state.
            val isOnline = item.deviceLine == 1
            val hasDisturb = item.disturbFlag == 0

            binding.apply {
                // 不是最后一行有分割线
                divider.visibility = if (isLastItem) View.GONE else View.VISIBLE
                // 判断是否在线
                if (isOnline) {
                    deviceOnlineStatus.visibility = View.VISIBLE
                } else {
                    deviceOnlineStatus.visibility = View.GONE
                }
                // 判断是否免打扰
                if (hasDisturb) {
                    llStatus.visibility = View.VISIBLE
                } else {
                    llStatus.visibility = View.GONE
                }

                // 特殊item处理，直接设置头像和名称
                if (item.isSpecialItem) {
                    name.setText(item.name, true)
                    if (item.id == "new_message") {
                        head.setImageResource(R.drawable.icon_item_new_message, true)
                    } else if (item.id == "invite_friends") {
                        head.setImageResource(R.drawable.icon_item_inviate, true)
                    }
                } else {
                    // Regular rows hand id and conversationType to the name and head views instead
                    // of setting text or an image directly.
                    name.setUserId(item.id, item.conversationType)
                    head.setUserId(item.id, item.conversationType)
                }
                address.text = item.address
                time.text =
                    RongDateUtils.getConversationListFormatDate(item.updateTime, root.context)
                messageCount.setMessageCount(item.messageCount)


                // 特殊Item处理
                if (item.isSpecialItem) {
                    deviceOnlineStatus.visibility = View.GONE
                    llStatus.visibility = View.GONE
                    if (item.updateTime == 0L) {
                        time.visibility = View.GONE
                    } else {
                        time.visibility = View.VISIBLE
                    }
                } else {
                    time.visibility = View.VISIBLE
                }
            }
        }
    }

    // 更新指定用户的录制状态
    fun updateRecordingState(userId: String, isRecording: Boolean) {
        // Only the first row whose id equals userId is replaced, via copy so other fields are
        // kept. When isRecording is false, status and statusColor keep their current values, yet
        // the full rebind still runs. If no row matches, nothing is notified.
        list.forEachIndexed { index, item ->
            if (item.id == userId) {
                list[index] = item.copy(
                    status = if (isRecording) "正在录制..." else item.status,
                    statusColor = if (isRecording) "#ff6b35" else item.statusColor
                )
                notifyDataSetChanged()
                return
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
