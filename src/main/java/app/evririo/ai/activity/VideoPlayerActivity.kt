package app.evririo.ai.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.VideoPlayerBinding
import app.evririo.ai.utils.ToastUtil

class VideoPlayerActivity : BaseActivity<VideoPlayerBinding>() {

    companion object {
        private const val EXTRA_URL   = "extra_url"
        private const val EXTRA_TITLE = "extra_title"

        fun start(context: Context, url: String, title: String = "视频播放") {
            val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): VideoPlayerBinding {
        val view = layoutInflater.inflate(2131492946, null, false)
        var missingId = 2131296649
        val backButton = ViewBindings.findChildViewById<FrameLayout>(view, 2131296649)
        if (backButton != null) {
            missingId = 2131297039
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131297039)
            if (progressBar != null) {
                missingId = 2131297697
                val statusBarPlaceholder = ViewBindings.findChildViewById<View>(view, 2131297697)
                if (statusBarPlaceholder != null) {
                    missingId = 2131297702
                    val videoView = ViewBindings.findChildViewById<VideoView>(view, 2131297702)
                    if (videoView != null) {
                        return VideoPlayerBinding(view as FrameLayout, backButton, progressBar, statusBarPlaceholder, videoView)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarPlaceholder.layoutParams.height = systemBars.top
            insets
        }

        binding.backButton.setOnClickListener { finish() }

        val url = intent.getStringExtra(EXTRA_URL) ?: run {
            finish()
            return
        }
        val title = intent.getStringExtra(EXTRA_TITLE)

        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(mediaController)

        binding.progressBar.visibility = View.VISIBLE
        binding.videoView.setVideoURI(Uri.parse(url))

        binding.videoView.setOnPreparedListener { mp ->
            mp.isLooping = false
            binding.progressBar.visibility = View.GONE
            binding.videoView.start()
        }

        binding.videoView.setOnErrorListener { _, what, _ ->
            binding.progressBar.visibility = View.GONE
            ToastUtil.show("视频播放失败($what)")
            false
        }
    }
}
