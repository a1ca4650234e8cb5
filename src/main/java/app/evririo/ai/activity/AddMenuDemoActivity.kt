/*
 * Demonstrates AddMenuPopupWindow: two controls open the same popup, and the chosen menu type is
 * reported in a toast and in the status text. onCreate builds the binding, then creates the popup
 * once in initViews before attaching listeners, so the popup exists before any click reaches
 * showAddMenu. onDestroy destroys the popup and clears the field.
 */
package app.evririo.ai.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.viewbinding.ViewBindings

import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.AddMenuDemoBinding
import app.evririo.ai.wegiht.AddMenuPopupWindow

/**
 * AddMenuPopupWindow 演示页面
 * 展示添加菜单组件的使用
 */
class AddMenuDemoActivity : BaseActivity<AddMenuDemoBinding>() {

    private var addMenuPopup: AddMenuPopupWindow? = null

    /**
     * This uses the same chained lookup as AddFriendActivity: id holds the last id tried, so the
     * exception names the first missing view among the button, the add icon and the status text.
     */
    override fun initViewBinding(): AddMenuDemoBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_menu_demo, null, false)
        var id = R.id.button
        val showMenuButton = ViewBindings.findChildViewById<Button>(view, id)
        if (showMenuButton != null) {
            id = R.id.add_icon
            val addIcon = ViewBindings.findChildViewById<ImageView>(view, id)
            if (addIcon != null) {
                id = R.id.status_text
                val statusText = ViewBindings.findChildViewById<TextView>(view, id)
                if (statusText != null) {
                    return AddMenuDemoBinding(view as LinearLayout, showMenuButton, addIcon, statusText)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViews()
        setupListeners()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 创建添加菜单弹窗
        addMenuPopup = AddMenuPopupWindow(this).apply {
            // The popup reports only a MenuType, and all handling is left to handleMenuItemClick.
            onMenuItemClickListener = { menuType ->
                handleMenuItemClick(menuType)
            }
        }
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        binding.addIcon.setOnClickListener {
            showAddMenu(it)
        }

        binding.showMenuButton.setOnClickListener {
            showAddMenu(it)
        }
    }


    /**
     * 显示添加菜单
     */
    private fun showAddMenu(anchorView: View) {
        // Each control passes itself as the anchor, so the popup opens relative to whichever one
        // was tapped; -20 and -10 are passed to show as is. The ?. call does nothing after
        // onDestroy has set the field to null.
        addMenuPopup?.show(anchorView, -20, -10)
    }

    /**
     * 处理菜单项点击
     */
    private fun handleMenuItemClick(menuType: AddMenuPopupWindow.MenuType) {
        // when is used as an expression over MenuType, so it must list every type; a new type
        // without a branch here fails to compile.
        val menuName = when (menuType) {
            AddMenuPopupWindow.MenuType.START_GROUP_CHAT -> "发起群聊"
            AddMenuPopupWindow.MenuType.ADD_FRIEND -> "添加好友"
            AddMenuPopupWindow.MenuType.SCAN -> "扫一扫"
            AddMenuPopupWindow.MenuType.CONNECT_DEVICE -> "连接设备"
            AddMenuPopupWindow.MenuType.CODE -> "连接设备"
        }

        Toast.makeText(this, "点击了：$menuName", Toast.LENGTH_SHORT).show()

        // 更新状态文本
        binding.statusText.text = "最后点击：$menuName\n时间：${System.currentTimeMillis()}"
    }

    override fun onDestroy() {
        super.onDestroy()

        // 清理资源
        addMenuPopup?.destroy()
        // Clearing the field after destroy means later showAddMenu calls reach no popup.
        addMenuPopup = null
    }
}
