/*
 * A loading dialog that can only be built through the companion's create. create applies the
 * loading_dialog theme and the progress_dialog layout, centers the window and dims what lies
 * behind it at 0.2. showLoading and hideLoading only show and dismiss it.
 */
package app.evririo.ai.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import app.evririo.ai.R

class ProgressLoading private constructor(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    fun showLoading() {
        this.show()
    }

    fun hideLoading() {
        this.dismiss()
    }

    companion object {
        // 弹出动画
        private var animDrawable: AnimationDrawable? = null

        //自定义dialog
        private lateinit var mDialog: ProgressLoading


        /**
         * Each call overwrites the companion's shared mDialog, so it holds only the most recent
         * dialog. Back press cancels the dialog, but touches outside it do not.
         */
        fun create(context: Context): ProgressLoading {
            mDialog = ProgressLoading(context, R.style.loading_dialog)
            mDialog.setContentView(R.layout.progress_dialog)
            mDialog.setCancelable(true)// 可按取消
            mDialog.setCanceledOnTouchOutside(false)// touch其余取消不了
            mDialog.getWindow()!!.getAttributes().gravity = Gravity.CENTER
            val lp = mDialog.getWindow()!!.getAttributes()
            lp.dimAmount = 0.2f
            mDialog.getWindow()!!.setAttributes(lp) //Dialog透明度
            return mDialog
        }
    }
}
