/*
 * Shows short toast messages from anywhere, using the Application saved by init. One Toast is
 * created on first use and kept, so each new message replaces the text of the previous one instead
 * of stacking a new toast.
 */
package com.base.tools

import android.app.Application
import android.text.TextUtils
import android.widget.Toast

class ToastUtil {

    companion object {

        private var mToast: Toast? = null


        /**
         * init must run before showMessage; reading this uninitialised lateinit throws.
         */
        private lateinit var application: Application

        /**
         * Each read of this property builds a new Toast, so the cache in showMessage is what keeps
         * a single instance.
         */
        private val toast: Toast
            get() {
                val toast = Toast.makeText(application, "", Toast.LENGTH_SHORT)
                return toast
            }

        fun init(application: Application) {
            this.application = application
        }

        /**
         * 显示Toast消息
         */
        fun showMessage(strMsg: String?) {
            // Null and empty messages are ignored.
            if (TextUtils.isEmpty(strMsg)) {
                return
            }
            if (mToast == null) {
                mToast = toast
            }
            mToast!!.setText(strMsg)
            mToast!!.show()
        }
    }
}
