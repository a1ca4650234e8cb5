/*
 * Player that streams a video from the URL passed in its launch Intent. initViewBinding builds the
 * binding by checking for each required view. onCreate then sizes the status bar area, wires back
 * navigation and attaches media controls. A spinner shows until the video is prepared and starts;
 * on failure the spinner is hidden and a toast shows the error code. A missing URL closes the
 * screen before any playback setup.
 */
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

import app.evririo.ai.R
import app.evririo.ai.app.BaseActivity
import app.evririo.ai.obfuscated.VideoPlayerBinding
import app.evririo.ai.utils.ToastUtil

class VideoPlayerActivity : BaseActivity<VideoPlayerBinding>() {

    companion object {
        private const val EXTRA_URL   = "extra_url"
        private const val EXTRA_TITLE = "extra_title"

        /**
         * When no title is given, it defaults to a Chinese label meaning video playback.
         */
        fun start(context: Context, url: String, title: String = "视频播放") {
            val intent = Intent(context, VideoPlayerActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_TITLE, title)
            }
            context.startActivity(intent)
        }
    }

    override fun initViewBinding(): VideoPlayerBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        // missingId is updated before each lookup, so the thrown message names the first required
        // view that was not found.
        var missingId = R.id.back_button
        val backButton = ViewBindings.findChildViewById<FrameLayout>(view, R.id.back_button)
        if (backButton != null) {
            missingId = R.id.progress_bar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar)
            if (progressBar != null) {
                missingId = R.id.status_bar
                val statusBarPlaceholder = ViewBindings.findChildViewById<View>(view, R.id.status_bar)
                if (statusBarPlaceholder != null) {
                    missingId = R.id.video_view
                    val videoView = ViewBindings.findChildViewById<VideoView>(view, R.id.video_view)
                    if (videoView != null) {
                        // The root is cast to FrameLayout, so a layout with any other root type
                        // throws ClassCastException.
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

        // For example, a 24 px top system-bar inset makes the placeholder 24 px tall; the insets
        // are returned unconsumed so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.statusBarPlaceholder.layoutParams.height = systemBars.top
            insets
        }

        binding.backButton.setOnClickListener { finish() }

        // Without a URL the activity finishes and returns here, so only the insets listener and
        // back button set up above take effect.
        val url = intent.getStringExtra(EXTRA_URL) ?: run {
            finish()
            return
        }
        val title = intent.getStringExtra(EXTRA_TITLE)

        // Anchored to the video view so the playback controls appear over it.
        val mediaController = MediaController(this)
        mediaController.setAnchorView(binding.videoView)
        binding.videoView.setMediaController(mediaController)

        binding.progressBar.visibility = View.VISIBLE
        binding.videoView.setVideoURI(Uri.parse(url))

        // Playback begins only after preparation; until then the progress bar made visible above
        // stays shown.
        binding.videoView.setOnPreparedListener { mp ->
            mp.isLooping = false
            binding.progressBar.visibility = View.GONE
            binding.videoView.start()
        }

        binding.videoView.setOnErrorListener { _, what, _ ->
            binding.progressBar.visibility = View.GONE
            ToastUtil.show("视频播放失败($what)")
            // Returning false marks the error as not handled, so the platform's default error
            // handling still runs.
            false
        }
    }
}
