package app.evririo.ai.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.WebViewBinding

/**
 * 网页页面：标题栏（返回 + 标题）+ 加载进度条 + WebView，用于协议、隐私政策等页面
 */
class WebViewActivity : BaseActivity<WebViewBinding>() {

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun startWebViewActivity(context: Context, url: String, title: String) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** 状态栏占位高度跟随系统栏 */
        @JvmStatic
        fun applyWindowInsets(activity: WebViewActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            activity.binding.statusBar.layoutParams.height = top
            activity.binding.statusBar.requestLayout()
            return insets
        }

        /** 返回：网页可后退则后退，否则关闭页面 */
        @JvmStatic
        fun onNavigateClick(activity: WebViewActivity, view: View?) {
            val webView = activity.binding.webView
            if (webView.canGoBack()) webView.goBack() else activity.finish()
        }
    }

    override fun initViewBinding(): WebViewBinding = WebViewBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets -> applyWindowInsets(this, v, insets) }
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        binding.backButton.setOnClickListener { onNavigateClick(this, it) }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onNavigateClick(this@WebViewActivity, null)
        })

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // 页面内跳转留在本页
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = false
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (binding.tvTitle.text.isNullOrEmpty() && !title.isNullOrEmpty()) binding.tvTitle.text = title
            }
        }
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
