/*
 * Shows an info dialog fragment whose title, content and icon switch to the group texts when the
 * isGroup argument is true; when it is false the layout's own values stay. newInstance stores
 * isGroup in the arguments bundle that initData reads with requireArguments, so a fragment created
 * without arguments throws IllegalStateException there. The close text dismisses the fragment.
 */
package app.evririo.ai.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import app.evririo.ai.R
import app.evririo.ai.app.BaseDialogFragment
import app.evririo.ai.app.DialogFragmentHelper
import app.evririo.ai.obfuscated.CyTsDialogBinding

import me.jessyan.autosize.utils.AutoSizeUtils

class CyTsDialog : BaseDialogFragment<CyTsDialogBinding>() {

    override fun initData(savedInstanceState: Bundle?) {
        // 获取传入的参数
        val isGroup = requireArguments().getBoolean("isGroup")
        
        // 根据类型动态设置布局中的文字和图片
        if (isGroup) {
            // 常用对讲群
            binding.tvTitle.text = "常用对讲群"
            binding.tvContent.text = "指的是你最常联系的群。设置后，只需在设备上轻按小键，就能直接与他对讲。每次只能设置 1 位常用对讲人。"
            binding.ivIcon.setImageResource(R.drawable.group)
        }

        binding.tvClose.setOnClickListener { onCloseClick(this, it) }
    }

    override fun initDialogFragmentProperty(dialogFragmentHelper: DialogFragmentHelper) {
        dialogFragmentHelper.setMaskLayerTransparent(false)
        dialogFragmentHelper.setFitsSystemWindows(false)
        dialogFragmentHelper.setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        // Width is 277 dp converted to pixels through AutoSizeUtils; height wraps the content.
        dialogFragmentHelper.setWidth(AutoSizeUtils.dp2px(context, 277f))
    }

    override fun initViewBinding(): CyTsDialogBinding {
        return CyTsDialogBinding.inflate(layoutInflater)
    }

    companion object{
        @JvmStatic
        fun onCloseClick(
            dialog: CyTsDialog,
            view: View,
        ) {
            dialog.dismiss()
        }

        /**
         * Use this rather than the bare constructor so isGroup is kept in the arguments when the
         * fragment is recreated.
         */
        fun newInstance(isGroup: Boolean): CyTsDialog {
            val fragment = CyTsDialog()
            val bundle = Bundle()
            bundle.putBoolean("isGroup", isGroup)
            fragment.arguments = bundle
            return fragment
        }
    }
}
