/*
 * Adds bottom spacing to rows of the profile menu list by view type: type 0 rows get
 * headerBottomSpace, type 1 rows get dividerHeight, and all other types get none.
 */
package app.evririo.ai.wegiht

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.adapter.ProfileMenuAdapter

/**
 * 个人中心菜单列表的 ItemDecoration
 * 给 Header 底部和类型 1 条目底部添加间距
 */
class ProfileItemDecoration(
    private val dividerHeight: Int,
    private val headerBottomSpace: Int = dividerHeight * 2  // Header 底部的间距
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: android.graphics.Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return

        // Offsets apply only when the adapter is a ProfileMenuAdapter; any other adapter, or a
        // view with no adapter position, leaves outRect untouched.
        val adapter = parent.adapter as? ProfileMenuAdapter ?: return

        when (adapter.getItemViewType(position)) {
            0 -> {
                // Header 底部增加间距
                outRect.bottom = headerBottomSpace
            }
            // With dividerHeight 8, headerBottomSpace defaults to 16, and a type 1 row at the last
            // position gets no gap.
            1 -> {
                // 类型 1 条目底部增加间距（最后一条除外）
                if (position < adapter.itemCount - 1) {
                    outRect.bottom = dividerHeight
                }
            }
        }
    }
}
