package io.rong.imkit.conversation.extension.component.emoticon

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.rong.imkit.conversation.MyRongExtensionViewModel
import io.rong.imlib.model.Conversation

/**
 * 表情面板：点一个表情插入到输入框光标处，最后一格“⌫”删除光标前一个字符
 */
class MyEmoticonBoard(
    private val fragment: Fragment,
    private val container: ViewGroup,
    private val conversationType: Conversation.ConversationType,
    private val targetId: String,
    private val isDestructMode: Boolean
) {
    private var view: View? = null

    fun getView(): View = view ?: createView().also { view = it }

    private fun createView(): View {
        val context = container.context
        val items = EMOJI + DELETE
        val grid = GridView(context)
        grid.numColumns = 8
        grid.gravity = Gravity.CENTER
        grid.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        grid.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                (super.getView(position, convertView, parent) as TextView).apply {
                    gravity = Gravity.CENTER
                    textSize = 24f
                }
        }
        grid.setOnItemClickListener { _, _, position, _ ->
            val input = ViewModelProvider(fragment)[MyRongExtensionViewModel::class.java].editText ?: return@setOnItemClickListener
            val editable = input.text ?: return@setOnItemClickListener
            val start = input.selectionStart.coerceAtLeast(0)
            if (items[position] == DELETE) {
                if (start > 0) {
                    val from = Character.offsetByCodePoints(editable, start, -1)
                    editable.delete(from, start)
                }
            } else {
                editable.insert(start, items[position])
            }
        }
        return grid
    }

    private companion object {
        const val DELETE = "⌫"
        val EMOJI = listOf(
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎",
            "🤔", "😴", "😭", "😡", "😱", "😅", "🙂", "🙃",
            "👍", "👎", "👌", "👏", "🙏", "💪", "🤝", "👋",
            "💖", "💔", "🎉", "🔥", "🌹", "☕", "🍺", "⭐"
        )
    }
}
