/*
 * Lists friends with single selection. updateUserList swaps in a new list and resets the selection
 * to the first row. Each row shows the best available name and an avatar, and tapping a row moves
 * the highlight by redrawing the old and new rows before passing that user to onUserClicked. All
 * rows share selectedPosition through the inner ViewHolder.
 */
package app.evririo.ai.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.evririo.ai.R
import app.evririo.ai.model.FriendPageUserInfo
import app.evririo.ai.obfuscated.AddressUserItemBinding
import app.evririo.ai.obfuscated.AppUtils
import app.evririo.ai.wegiht.CustomImageView
import com.hjq.shape.view.ShapeView

class AddressUserListAdapter(
    private val onUserClicked: (FriendPageUserInfo) -> Unit
) : RecyclerView.Adapter<AddressUserListAdapter.ViewHolder>() {

    private var userList: List<FriendPageUserInfo> = emptyList()
    /**
     * This is an index into userList, not a user id. An empty new list leaves it unchanged, so it
     * can point past the end; then no row shows the indicator.
     */
    private var selectedPosition = 0  // 默认选中第一项

    @SuppressLint("NotifyDataSetChanged")
    fun updateUserList(newUserList: List<FriendPageUserInfo>) {
        // The caller's list is kept by reference, not copied.
        userList = newUserList
        // 确保默认选中第一项
        if (newUserList.isNotEmpty()) {
            selectedPosition = 0
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = AppUtils.inflateLayout(parent, "parent", R.layout.address_user_item, parent, false)
        // 逐个查找子视图，缺失时抛出带资源名的异常
        var missingId = R.id.selected_indicator
        // missingId follows each lookup in the order selected_indicator, name_text, avatar, so a
        // missing view is reported by its own resource name.
        val selectedIndicator = ViewBindings.findChildViewById<ShapeView>(view, R.id.selected_indicator)
        if (selectedIndicator != null) {
            missingId = R.id.name_text
            val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.name_text)
            if (nameText != null) {
                missingId = R.id.avatar
                val avatar = ViewBindings.findChildViewById<CustomImageView>(view, R.id.avatar)
                if (avatar != null) {
                    // The root view is cast to LinearLayout, so address_user_item must have that
                    // root type.
                    val binding = AddressUserItemBinding(
                        view as LinearLayout,
                        selectedIndicator,
                        nameText,
                        avatar
                    )
                    return ViewHolder(binding)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = userList[position]
        holder.bind(user, position)
    }

    override fun getItemCount(): Int = userList.size

    /**
     * Declared inner so that bind can read and write the adapter's selectedPosition and call its
     * notifyItemChanged.
     */
    inner class ViewHolder(private val binding: AddressUserItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(user: FriendPageUserInfo, position: Int) {
            // The name falls back from noteName to nickName to userName, and to 未知用户 when all are
            // null; an empty noteName is still shown, because only null is skipped.
            binding.nameText.text = user.noteName ?: user.nickName ?: user.userName ?: "未知用户"

            // 无头像时显示默认头像
            if (user.headImg?.isNotEmpty() == true) {
                // The check above already guarantees a non-empty headImg; the fallback only
                // satisfies the nullable type.
                binding.avatar.loadUrl(user.headImg ?: "")
            } else {
                binding.avatar.loadResource(R.drawable.default_private_head)
            }

            // 处理选中状态
            if (position == selectedPosition) {
                binding.selectedIndicator.visibility = View.VISIBLE
            } else {
                binding.selectedIndicator.visibility = View.GONE
            }

            // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5 and redraws
            // rows 2 and 5, so only row 5 shows the indicator. Tapping the selected row redraws it
            // twice and still calls onUserClicked.
            itemView.setOnClickListener {
                val previousSelected = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousSelected)  // 清除前一个选中
                notifyItemChanged(selectedPosition)  // 设置新选中
                onUserClicked(user)
            }
        }
    }
}
