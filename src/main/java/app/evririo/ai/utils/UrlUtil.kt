/*
 * Opens web addresses, either as an ACTION_VIEW intent that other apps can handle or inside the
 * app's WebViewActivity. The policy, agreement and deletion helpers pick between these two routes
 * with a useWebView flag, which defaults to the in-app screen. openUrl reports success as a
 * Boolean, and openUrlWithToast adds a ToastUtil message on failure.
 */
package app.evririo.ai.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import app.evririo.ai.activity.WebViewActivity

/**
 * URL 工具类
 * 提供常用的链接操作方法
 */
object UrlUtil {

    private const val TAG = "UrlUtil"

    /**
     * 验证 URL 是否有效
     */
    fun isValidUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        return try {
            val uri = Uri.parse(url)
            uri.scheme?.let { it == "http" || it == "https" } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 打开客服链接
     */
    fun openCustomerService(context: Context): Boolean {
        val customerServiceUrl = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
        // Returns openUrl's result, so false means no activity could be started.
        return openUrl(context, customerServiceUrl)
    }

    /**
     * 在 WebView 中打开链接
     */
    fun openInWebView(context: Context, url: String, title: String) {
        // Hands url and title to WebViewActivity with no scheme check here; isValidUrl is not
        // called.
        WebViewActivity.startWebViewActivity(context, url, title)
    }

    /**
     * 打开隐私政策链接
     */
    fun openPrivacyPolicy(context: Context, useWebView: Boolean = true, title: String = "隐私政策") {
        val privacyPolicyUrl = "https://app.example/yinsi.html"
        if (useWebView) {
            openInWebView(context, privacyPolicyUrl, title)
        } else {
            // The Boolean from openUrl is discarded here, so the caller gets no signal that the
            // page failed to open.
            openUrl(context, privacyPolicyUrl)
        }
    }

    /**
     * 打开指定的 URL
     * @param context 上下文
     * @param url 要打开的 URL
     * @return 是否成功打开
     */
    fun openUrl(context: Context, url: String): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
            // Any exception from startActivity, such as ActivityNotFoundException when no app
            // handles the address, is caught below and turned into false.
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 打开 URL 并显示错误提示
     * @param context 上下文
     * @param url 要打开的 URL
     * @param errorMessage 错误提示信息
     * @return 是否成功打开
     */
    fun openUrlWithToast(context: Context, url: String, errorMessage: String? = "打开链接失败"): Boolean {
        val success = openUrl(context, url)
        // Passing null for errorMessage turns off the toast while still returning the result.
        if (!success && errorMessage != null) {
            // ToastUtil.show handles posting to the main thread, so this works from any thread.
            ToastUtil.show(errorMessage)
        }
        return success
    }

    /**
     * 打开用户协议链接
     */
    fun openUserAgreement(context: Context, useWebView: Boolean = true, title: String = "用户协议") {
        val userAgreementUrl = "https://app.example/use1.html"
        if (useWebView) {
            openInWebView(context, userAgreementUrl, title)
        } else {
            // Same routing as openPrivacyPolicy; the external path's result is not returned.
            openUrl(context, userAgreementUrl)
        }
    }

    /**
     * 打开用户注销页面
     */
    fun openUserDeletion(context: Context, useWebView: Boolean = true, title: String = "注销申请") {
        val deletionUrl = "https://www.yuque.com/example-user/kb/example-doc?singleDoc# 《注销申请》"
        if (useWebView) {
            openInWebView(context, deletionUrl, title)
        } else {
            // Same routing as the other page helpers; the external path's result is not returned.
            openUrl(context, deletionUrl)
        }
    }
}
