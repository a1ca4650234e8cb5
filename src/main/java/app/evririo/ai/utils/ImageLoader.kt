/*
 * Wraps Glide so callers can load an image into an ImageView in one call, from a URL, a file, a
 * file path or a resource, as a still image or an animated GIF. Still images go straight into the
 * view through Glide's view target with a centre crop, rounded corners or a circle crop. GIFs go
 * through a custom target that sets the loop count and starts the animation by hand. Overloads
 * that take a CustomImageView only forward to that view's own methods. Null or empty sources
 * mostly return early, and only the overloads with placeholder and error resources then show the
 * error image.
 */
package app.evririo.ai.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

import app.evririo.ai.wegiht.CustomImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

/**
 * Builder calls such as apply() return values that are not kept, which is why this check is
 * suppressed for the whole object.
 */
@SuppressLint("CheckResult")
object ImageLoader {

    /**
     * 加载圆角图片
     */
    @JvmStatic
    fun loadWithCorners(context: Context, imageView: ImageView, url: String?, cornerRadius: Int) {
        // A null or empty URL returns without touching the view, so whatever image it showed
        // before stays.
        if (url.isNullOrEmpty()) return

        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // bitmap and fit the view's shape.
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))
            )
            .into(imageView)
    }

    /**
     * 加载圆形图片（头像）
     */
    @JvmStatic
    fun loadAvatar(context: Context, imageView: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return

        // The crop runs first so the circle is cut from a square centre region.
        Glide.with(context)
            .load(url)
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), CircleCrop())
            )
            .into(imageView)
    }

    /**
     * 加载本地文件
     */
    @JvmStatic
    fun loadFile(context: Context, imageView: ImageView, file: File?) {
        // One check covers both cases: a null file gives null, and a missing file gives false, and
        // neither equals true.
        if (file?.exists() != true) return

        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(file)
            .apply(RequestOptions().centerCrop())
            .into(imageView)
    }

    /**
     * 加载资源图片
     */
    @JvmStatic
    fun loadResource(context: Context, imageView: ImageView, resId: Int) {
        // No check is made on resId, so an invalid id is passed straight to Glide.
        val request = Glide.with(context)
            .`as`(Drawable::class.java)

        request
            .load(resId)
            .apply(RequestOptions().centerCrop())
            .into(imageView)
    }

    /**
     * 加载GIF网络图片
     */
    @JvmStatic
    fun loadGif(context: Context, imageView: ImageView, url: String?, loopCount: Int = -1) {
        // A loopCount of -1 is GifDrawable's loop-forever value, while a positive count limits how
        // many times the animation plays.
        if (url.isNullOrEmpty()) return

        val requestBuilder = Glide.with(context)
            .asGif()
        val request = requestBuilder.load(url)

        // The request uses a custom target rather than into(imageView), so it is not bound to the
        // view, and clear(context, imageView) does not cancel it.
        request.into(object : SimpleTarget<GifDrawable>() {
            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                resource.setLoopCount(loopCount)
                imageView.setImageDrawable(resource)
                // setImageDrawable alone does not animate a GifDrawable, so start() must run after
                // the loop count is set.
                resource.start()
            }
        })
    }

    /**
     * 加载GIF本地文件
     */
    @JvmStatic
    fun loadGifFile(context: Context, imageView: ImageView, file: File?, loopCount: Int = -1) {
        // The same null-or-missing file check as loadFile. Past it, the flow matches loadGif: the
        // loop count is set, the drawable is shown, then started.
        if (file?.exists() != true) return

        val request = Glide.with(context)
            .asGif()
            .load(file)

        request.into(object : SimpleTarget<GifDrawable>() {
            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                resource.setLoopCount(loopCount)
                imageView.setImageDrawable(resource)
                resource.start()
            }
        })
    }

    /**
     * 加载GIF资源图片
     */
    @JvmStatic
    fun loadGifResource(context: Context, imageView: ImageView, resId: Int, loopCount: Int = -1) {
        val requestBuilder = Glide.with(context)
            .asGif()
        val request = requestBuilder
            .load(resId)

        // This goes through the same manual target as loadGif, so the loop count applies and the
        // animation is started explicitly.
        request.into(object : SimpleTarget<GifDrawable>() {
            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                resource.setLoopCount(loopCount)
                imageView.setImageDrawable(resource)
                resource.start()
            }
        })
    }

    /**
     * 加载本地文件路径
     */
    @JvmStatic
    fun loadFilePath(context: Context, imageView: ImageView, filePath: String?) {
        if (filePath.isNullOrEmpty()) return

        // Only emptiness is checked here, and loadFile then returns quietly if nothing exists at
        // the path.
        loadFile(context, imageView, File(filePath))
    }

    /**
     * 加载图片到自定义 ImageView
     */
    @JvmStatic
    fun load(customImageView: CustomImageView, url: String?) {
        customImageView.loadUrl(url)
    }

    /**
     * Like the placeholder overload below, except that an empty URL leaves the view as it was
     * instead of showing an error image.
     */
    @JvmStatic
    fun loadUrl(context: Context, imageView: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) {
            Glide.with(context)
                .load(url)
                .apply(RequestOptions().centerCrop())
                .into(imageView)
        }
    }

    @JvmStatic
    fun loadUrl(
        context: Context,
        imageView: ImageView,
        url: String?,
        placeholder: Int,
        error: Int
    ) {
        // The placeholder shows while the load runs, and the error drawable replaces it if the
        // load fails.
        if (!url.isNullOrEmpty()) {
            Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(placeholder)
                        .error(error)
                )
                .into(imageView)
        } else {
            // 如果URL为空，显示错误图片
            imageView.setImageResource(error)
        }
    }

    /**
     * 加载圆角图片，带占位图和错误图
     */
    @JvmStatic
    fun loadWithCorners(
        context: Context,
        imageView: ImageView,
        url: String?,
        cornerRadius: Int,
        placeholder: Int,
        error: Int
    ) {
        // Same crop-then-round order as the simple overload, with the placeholder and error
        // drawables added.
        if (!url.isNullOrEmpty()) {
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(cornerRadius))
                .placeholder(placeholder)
                .error(error)

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        } else {
            // With no URL, the error image is set directly, skipping the rounding transform.
            imageView.setImageResource(error)
        }
    }

    /**
     * 头像加载的便捷方法
     */
    @JvmStatic
    fun loadAvatar(
        context: Context,
        imageView: ImageView,
        url: String?,
        placeholder: Int,
        error: Int
    ) {
        // Same crop-then-circle order as the simple avatar overload, plus placeholder and error
        // handling.
        if (!url.isNullOrEmpty()) {
            Glide.with(context)
                .load(url)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), CircleCrop())
                        .placeholder(placeholder)
                        .error(error)
                )
                .into(imageView)
        } else {
            imageView.setImageResource(error)
        }
    }

    /**
     * 取消 ImageView 上的图片加载
     */
    @JvmStatic
    fun clear(context: Context, imageView: ImageView) {
        // Cancels any pending view-bound request on imageView and releases the resource Glide had
        // loaded into it.
        Glide.with(context).clear(imageView)
    }

    /**
     * 预加载图片
     */
    @JvmStatic
    fun preload(context: Context, url: String?) {
        if (!url.isNullOrEmpty()) {
            // This fetches the URL into Glide's cache with no target, so a later load of the same
            // URL can be served without a new download.
            Glide.with(context)
                .load(url)
                .preload()
        }
    }

    /**
     * 加载网络GIF到自定义ImageView
     */
    @JvmStatic
    fun loadGif(customImageView: CustomImageView, url: String?) {
        // Only forwards to the view's own GIF loader. The checks and loop settings used in this
        // object do not apply here.
        customImageView.loadGifUrl(url)
    }

    /**
     * 加载本地GIF文件到自定义ImageView
     */
    @JvmStatic
    fun loadGifFile(customImageView: CustomImageView, file: File?) {
        customImageView.loadGifFile(file)
    }

    /**
     * 加载资源图片到自定义ImageView
     */
    @JvmStatic
    fun load(customImageView: CustomImageView, resId: Int) {
        customImageView.loadResource(resId)
    }

    /**
     * 加载本地文件到自定义ImageView
     */
    @JvmStatic
    fun load(customImageView: CustomImageView, file: File?) {
        customImageView.loadFile(file)
    }

    /**
     * 加载GIF资源到自定义ImageView
     */
    @JvmStatic
    fun loadGifResource(customImageView: CustomImageView, resId: Int) {
        customImageView.loadGifResource(resId)
    }
}
