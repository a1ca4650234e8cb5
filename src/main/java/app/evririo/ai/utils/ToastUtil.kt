/*
 * Shows toasts from anywhere in the app using the application context, through one of three looks:
 * an inflated text layout, an icon-title-subtitle layout, or the platform's plain text toast.
 * Public entry points that can be called off the main thread check the current looper and post to
 * a main-looper handler when needed. Every display path first cancels the toast held in the shared
 * currentToast slot and then stores the new one, so a new toast replaces the previous one.
 * Failures in the custom layouts fall back to simpler toasts, and Builder gathers options and
 * routes to one of these paths.
 */
package app.evririo.ai.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes

import app.evririo.ai.R
import app.evririo.ai.app.App

/**
 * Toast 工具类
 * 统一的 Toast 显示入口，提供灵活的配置选项
 */
object ToastUtil {

    /**
     * Holds the last toast shown by any path, so the next call can cancel it, and cancel() can
     * too; it is set to null once cancelled.
     */
    private var currentToast: Toast? = null

    /**
     * Bound to the main looper so that calls from background threads can post their toast work to
     * the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun cancelCurrentToast() {
        currentToast?.cancel()
        currentToast = null
    }

    /**
     * 获取 Application Context
     */
    private fun getContext(): Context {
        // Throws when App.context is null; inside the try blocks of the custom-layout paths, this
        // exception is caught and sent to their fallbacks.
        return App.context ?: throw IllegalStateException("App context is not initialized")
    }

    // ==================== 方法重载 ====================

    @Deprecated(
        message = "Use show(message, duration) instead",
        replaceWith = ReplaceWith("show(message, duration)")
    )
    /**
     * The context argument is ignored; the toast always uses the application context from
     * getContext.
     */
    fun show(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        show(message, duration)
    }

    @Deprecated(
        message = "Use showMessageReceived(title, subtitle, duration, iconRes) instead"
    )
    /**
     * The context argument is ignored, as in the deprecated show overload above.
     */
    fun showMessageReceived(context: Context, title: String, subtitle: String, duration: Int = Toast.LENGTH_SHORT, iconRes: Int = R.drawable.img_notify) {
        showMessageReceived(title, subtitle, duration, iconRes)
    }

    /**
     * 构建器模式
     */
    fun builder(): Builder {
        return Builder()
    }

    /**
     * 取消当前显示的 Toast
     */
    fun cancel() {
        cancelCurrentToast()
    }

    /**
     * 快速显示字符串消息
     */
    fun show(message: String, duration: Int = Toast.LENGTH_SHORT) {
        // On the main thread the toast is shown synchronously; from any other thread it is posted
        // and shown later, after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCustomToast(message, duration)
        } else {
            mainHandler.post {
                showCustomToast(message, duration)
            }
        }
    }

    /**
     * 在底部显示消息
     */
    fun showBottom(message: String, duration: Int = Toast.LENGTH_SHORT) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // A yOffset of 100 lifts the toast 100 pixels above the bottom edge, centred
            // horizontally.
            showCustomToast(message, duration, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
        } else {
            mainHandler.post {
                showCustomToast(message, duration, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 100)
            }
        }
    }

    /**
     * 使用自定义布局显示消息
     */
    fun showCustomToast(message: String, duration: Int = Toast.LENGTH_SHORT,
                       gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        // This method has no thread check of its own, so callers on background threads should go
        // through show, showBottom or showTop.
        try {
            cancelCurrentToast()

            // Inflated with no parent, so the layout's root is used as the whole toast view.
            val toastView = LayoutInflater.from(getContext()).inflate(R.layout.toast_custom, null)
            // If the layout lacks tv_message, the non-null assertion throws, and the catch below
            // shows a system toast with the same text and position.
            val tvMessage = toastView.findViewById<TextView>(R.id.tv_message)!!
            tvMessage.text = message

            val toast = Toast(getContext()).apply {
                setGravity(gravity, xOffset, yOffset)
                this.duration = duration
                view = toastView
            }
            currentToast = toast

            toast.show()
        } catch (e: Exception) {
            // Keeps the caller's text, gravity and offsets, but uses the platform's default toast
            // look.
            showSystemToast(message, duration, gravity, xOffset, yOffset)
        }
    }

    /**
     * 快速显示长消息
     */
    fun showLong(message: String) {
        show(message, Toast.LENGTH_LONG)
    }

    // ==================== 消息收到通知样式 ====================

    /**
     * 显示消息收到通知样式的 Toast（主入口）
     */
    fun showMessageReceived(title: String, subtitle: String, duration: Int = Toast.LENGTH_SHORT, iconRes: Int = R.drawable.img_notify) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showMessageReceivedInternal(title, subtitle, duration, iconRes)
        } else {
            mainHandler.post {
                showMessageReceivedInternal(title, subtitle, duration, iconRes)
            }
        }
    }

    /**
     * Always centred with zero offsets, whatever gravity a caller or Builder has set.
     */
    private fun showMessageReceivedInternal(title: String, subtitle: String, duration: Int, iconRes: Int) {
        try {
            cancelCurrentToast()

            val toastView = LayoutInflater.from(getContext()).inflate(R.layout.toast_message_received, null)

            // Any of these three views being missing throws, which leads to the plain-text
            // fallback below.
            toastView.findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(iconRes)
            toastView.findViewById<TextView>(R.id.tv_title)!!.text = title
            toastView.findViewById<TextView>(R.id.tv_subtitle)!!.text = subtitle

            val toast = Toast(getContext()).apply {
                setGravity(Gravity.CENTER, 0, 0)
                this.duration = duration
                view = toastView
            }
            currentToast = toast

            toast.show()
        } catch (e: Exception) {
            // Joins the two strings, so title "New" and subtitle "Hi" give "New: Hi", shown
            // through show and its own fallback to a system toast.
            show("$title: $subtitle", duration)
        }
    }

    /**
     * 显示系统默认 Toast
     */
    fun showSystemToast(message: String, duration: Int = Toast.LENGTH_SHORT,
                       gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        // Unlike the custom-layout paths, this method has no try/catch, so a failure in getContext
        // or makeText reaches the caller.
        cancelCurrentToast()
        val toast = Toast.makeText(getContext(), message, duration)
        toast.setGravity(gravity, xOffset, yOffset)
        currentToast = toast
        toast.show()
    }

    /**
     * 在顶部显示短消息
     */
    fun showTop(message: String, duration: Int = Toast.LENGTH_SHORT) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Mirrors showBottom: 100 pixels down from the top edge, centred horizontally.
            showCustomToast(message, duration, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 100)
        } else {
            mainHandler.post {
                showCustomToast(message, duration, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 100)
            }
        }
    }

    /**
     * 显示自定义视图的 Toast
     */
    fun showWithCustomView(customView: View, duration: Int = Toast.LENGTH_SHORT,
                          gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        try {
            cancelCurrentToast()

            // The caller owns customView; it is not inflated or filled here, only attached to the
            // toast.
            val toast = Toast(getContext()).apply {
                setGravity(gravity, xOffset, yOffset)
                this.duration = duration
                view = customView
            }
            currentToast = toast

            toast.show()
        } catch (e: Exception) {
            // On failure, a fixed failure text is shown in place of the custom view's content.
            show("显示失败", duration)
        }
    }

    /**
     * 显示资源字符串消息
     */
    fun show(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The string is resolved only on the thread that shows the toast; in the posted
            // branch, it is resolved when the runnable runs.
            showCustomToast(getContext().getString(messageRes), duration)
        } else {
            mainHandler.post {
                showCustomToast(getContext().getString(messageRes), duration)
            }
        }
    }

    /**
     * 显示消息收到通知样式（资源ID版本）
     */
    fun showMessageReceived(@StringRes titleRes: Int, @StringRes subtitleRes: Int, duration: Int = Toast.LENGTH_SHORT, iconRes: Int = R.drawable.img_notify) {
        // Both strings are resolved on the calling thread, before any posting to the main thread.
        showMessageReceived(getContext().getString(titleRes), getContext().getString(subtitleRes), duration, iconRes)
    }

    /**
     * 显示系统默认 Toast (资源ID版本)
     */
    fun showSystemToast(@StringRes messageRes: Int, duration: Int = Toast.LENGTH_SHORT,
                       gravity: Int = Gravity.CENTER, xOffset: Int = 0, yOffset: Int = 0) {
        showSystemToast(getContext().getString(messageRes), duration, gravity, xOffset, yOffset)
    }

    /**
     * Toast 构建器类
     */
    class Builder {
        /**
         * Fields keep their defaults until a setter runs; which fields matter depends on the
         * branch that show() picks.
         */
        private var message: String = ""
        private var duration: Int = Toast.LENGTH_SHORT
        private var gravity: Int = Gravity.CENTER
        private var xOffset: Int = 0
        private var yOffset: Int = 0
        private var customView: View? = null
        private var useMessageReceivedLayout: Boolean = false
        private var useSystemToast: Boolean = false
        private var title: String = ""
        private var subtitle: String = ""
        private var iconRes: Int = R.drawable.img_notify

        fun message(msg: String): Builder {
            this.message = msg
            return this
        }

        fun message(@StringRes msgRes: Int): Builder {
            // Resolves the resource at once, so this setter throws if the application context is
            // not yet set.
            this.message = getContext().getString(msgRes)
            return this
        }

        fun duration(duration: Int): Builder {
            this.duration = duration
            return this
        }

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun offset(xOffset: Int, yOffset: Int): Builder {
            this.xOffset = xOffset
            this.yOffset = yOffset
            return this
        }

        fun customView(view: View): Builder {
            this.customView = view
            return this
        }

        fun useMessageReceivedLayout(use: Boolean): Builder {
            this.useMessageReceivedLayout = use
            return this
        }

        fun useSystemToast(use: Boolean): Builder {
            this.useSystemToast = use
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun title(@StringRes titleRes: Int): Builder {
            this.title = getContext().getString(titleRes)
            return this
        }

        fun subtitle(subtitle: String): Builder {
            this.subtitle = subtitle
            return this
        }

        fun subtitle(@StringRes subtitleRes: Int): Builder {
            this.subtitle = getContext().getString(subtitleRes)
            return this
        }

        fun icon(iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        /**
         * 构建并显示 Toast
         */
        fun show() {
            // Off the main thread, the same builder is re-run through the handler, so changes made
            // to it before that runnable runs are still seen.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post { show() }
                return
            }
            when {
                customView != null -> {
                    // customView comes first, so a Builder with both a custom view and
                    // useSystemToast(true) shows the view and ignores message.
                    showWithCustomView(customView!!, duration, gravity, xOffset, yOffset)
                }
                useMessageReceivedLayout -> {
                    // Only title, subtitle, duration and iconRes reach this path; gravity and
                    // offsets are dropped because the internal method centres the toast.
                    showMessageReceived(title, subtitle, duration, iconRes)
                }
                useSystemToast -> {
                    showSystemToast(message, duration, gravity, xOffset, yOffset)
                }
                else -> {
                    showCustomToast(message, duration, gravity, xOffset, yOffset)
                }
            }
        }
    }
}
