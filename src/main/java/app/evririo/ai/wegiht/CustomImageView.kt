/*
 * Wraps Glide loading for an ImageView whose crop shape, placeholder, error image, disk caching
 * and GIF looping come from XML attributes or setters. Every load reads the current fields at call
 * time, so a setter must run before the load it should affect. Static loads go through
 * createRequestOptions. The GIF paths build a plain asGif request with an ImageViewTarget that
 * applies loopCount and starts playback, so they skip those options. The convenience loaders
 * change the shared fields and leave them changed for later loads.
 */
package app.evririo.ai.wegiht

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.evririo.ai.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import java.io.File

/**
 * 自定义图片控件
 * 封装 Glide，支持缓存开关、圆角切换、失败占位图、gif 显示次数设置
 */
class CustomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    // 圆角半径
    private var cornerRadius: Int = 0

    // 是否圆形
    private var circle: Boolean = false

    // 加载占位图
    private var placeholderRes: Int = 0

    // 加载失败占位图
    private var errorRes: Int = 0

    // 是否开启缓存
    private var enableCache: Boolean = true

    // 是否为 gif
    private var gif: Boolean = false

    // gif 循环次数，-1 为无限循环
    private var loopCount: Int = -1

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.CustomImageView)
            // Indices are positions within the CustomImageView styleable array, so they follow the
            // order of its attributes, not the order of these fields.
            cornerRadius = typedArray.getDimensionPixelSize(0, 0)
            circle = typedArray.getBoolean(4, false)
            placeholderRes = typedArray.getResourceId(6, 0)
            errorRes = typedArray.getResourceId(2, 0)
            enableCache = typedArray.getBoolean(1, true)
            gif = typedArray.getBoolean(5, false)
            loopCount = typedArray.getInteger(3, -1)
            typedArray.recycle()
        }
    }

    /**
     * 加载网络图片（URL）
     */
    fun loadUrl(url: String?) {
        // Null or empty input shows errorRes directly without starting a Glide request.
        if (url.isNullOrEmpty()) {
            setImageResource(errorRes)
            return
        }
        // With the gif flag set, URLs take the GIF path, which applies no placeholder, error,
        // caching or shape options.
        if (gif) {
            loadGifUrl(url)
            return
        }
        val options = createRequestOptions()
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(this)
    }

    /**
     * 加载本地文件
     */
    fun loadFile(file: File?) {
        // This path never checks the gif flag and always uses the static request options.
        if (file == null || !file.exists()) {
            setImageResource(errorRes)
            return
        }
        val options = createRequestOptions()
        Glide.with(context)
            .load(file)
            .apply(options)
            .into(this)
    }

    /**
     * 加载本地文件路径
     */
    fun loadFilePath(filePath: String?) {
        if (filePath.isNullOrEmpty()) {
            setImageResource(errorRes)
            return
        }
        // Among the file entry points, only this one branches on the gif flag.
        if (gif) loadGifFile(File(filePath))
        else loadFile(File(filePath))
    }

    /**
     * 加载本地图片资源
     */
    fun loadResource(resId: Int) {
        // The gif flag is not consulted here; GIF resources go through loadGifResource.
        val options = createRequestOptions()
        Glide.with(context)
            .load(resId)
            .apply(options)
            .into(this)
    }

    /**
     * 创建 Glide 请求配置
     */
    private fun createRequestOptions(): RequestOptions {
        var options = RequestOptions()
            .centerCrop()
            .diskCacheStrategy(if (enableCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)
        if (placeholderRes != 0) options = options.placeholder(placeholderRes)
        if (errorRes != 0) options = options.error(errorRes)
        // circle takes precedence over cornerRadius, and a radius of 0 or less keeps only
        // CenterCrop; for example, circle false and cornerRadius 12 give CenterCrop then
        // RoundedCorners(12).
        if (circle) options = options.transform(CenterCrop(), CircleCrop())
        else if (cornerRadius > 0) options = options.transform(CenterCrop(), RoundedCorners(cornerRadius))
        else options = options.transform(CenterCrop())
        return options
    }

    /**
     * 加载网络 gif
     */
    fun loadGifUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            setImageResource(errorRes)
            return
        }
        Glide.with(context)
            .asGif()
            .load(url)
            .into(object : ImageViewTarget<GifDrawable>(this) {
                // The loop count is set before the drawable is attached and started, so the first
                // playback already uses it; a null resource leaves the view without a drawable.
                override fun setResource(resource: GifDrawable?) {
                    resource?.setLoopCount(loopCount)
                    setImageDrawable(resource)
                    resource?.start()
                }
            })
    }

    /**
     * 加载本地 gif 文件
     */
    fun loadGifFile(file: File?) {
        if (file == null || !file.exists()) {
            setImageResource(errorRes)
            return
        }

        val requestBuilder = Glide.with(context)
            .asGif()
            .load(file)

        requestBuilder.into(object : ImageViewTarget<GifDrawable>(this) {
            override fun setResource(resource: GifDrawable?) {
                resource?.setLoopCount(loopCount)
                setImageDrawable(resource)
                resource?.start()
            }
        })
    }

    /**
     * 加载本地 gif 资源
     */
    fun loadGifResource(resId: Int) {
        val requestBuilder = Glide.with(context)
            .asGif()
            .load(resId)

        requestBuilder.into(object : ImageViewTarget<GifDrawable>(this) {
            override fun setResource(resource: GifDrawable?) {
                resource?.setLoopCount(loopCount)
                setImageDrawable(resource)
                resource?.start()
            }
        })
    }

    /**
     * gif 循环播放（无限）
     */
    fun loadGifLoop(url: String?) {
        // gif stays true after this, so later loadUrl and loadFilePath calls on this view also
        // take the GIF path.
        setGif(true)
        setGifLoopCount(-1)
        loadGifUrl(url)
    }

    /**
     * gif 只播放一次
     */
    fun loadGifOnce(url: String?) {
        setGif(true)
        setGifLoopCount(1)
        loadGifUrl(url)
    }

    /**
     * 本地 gif 循环播放（无限）
     */
    fun loadGifResourceLoop(resId: Int) {
        setGif(true)
        setGifLoopCount(-1)
        loadGifResource(resId)
    }

    /**
     * 本地 gif 只播放一次
     */
    fun loadGifResourceOnce(resId: Int) {
        setGif(true)
        setGifLoopCount(1)
        loadGifResource(resId)
    }

    /**
     * 本地 gif 文件循环播放（无限）
     */
    fun loadGifFileLoop(file: File?) {
        setGif(true)
        setGifLoopCount(-1)
        loadGifFile(file)
    }

    /**
     * 本地 gif 文件只播放一次
     */
    fun loadGifFileOnce(file: File?) {
        setGif(true)
        setGifLoopCount(1)
        loadGifFile(file)
    }

    /**
     * 加载用户头像（圆形裁剪）
     */
    fun loadAvatar(url: String?) {
        // circle stays true after this call, so later loads on the same view are also cropped
        // round until setCircle(false).
        setCircle(true)
        loadUrl(url)
    }

    /**
     * 加载本地头像（圆形裁剪）
     */
    fun loadAvatar(resId: Int) {
        setCircle(true)
        loadResource(resId)
    }

    /**
     * 加载本地头像文件（圆形裁剪）
     */
    fun loadAvatar(file: File?) {
        setCircle(true)
        loadFile(file)
    }

    /**
     * 加载固定圆角图片
     */
    fun loadWithCorners(url: String?, cornerRadius: Int) {
        setCornerRadius(cornerRadius)
        // circle is cleared because it would otherwise override the radius in
        // createRequestOptions.
        setCircle(false)
        loadUrl(url)
    }

    /**
     * 加载本地资源固定圆角
     */
    fun loadWithCorners(resId: Int, cornerRadius: Int) {
        setCornerRadius(cornerRadius)
        setCircle(false)
        loadResource(resId)
    }

    /**
     * 加载本地文件固定圆角
     */
    fun loadWithCorners(file: File?, cornerRadius: Int) {
        setCornerRadius(cornerRadius)
        setCircle(false)
        loadFile(file)
    }
    /**
     * 清空图片，释放内存
     */
    fun clearImage() {
        // Clearing through Glide cancels any pending request for this view, so a late result
        // cannot repaint it after the drawable is removed.
        Glide.with(context).clear(this)
        setImageDrawable(null)
    }

    /**
     * These setters only store values and start no reload, so they take effect on the next load
     * call.
     */
    fun setCornerRadius(radius: Int) { cornerRadius = radius }
    fun setCircle(isCircle: Boolean) { circle = isCircle }
    fun setEnableCache(enable: Boolean) { enableCache = enable }
    fun setPlaceholder(resId: Int) { placeholderRes = resId }
    fun setErrorImage(resId: Int) { errorRes = resId }
    fun setGif(isGif: Boolean) { gif = isGif }
    fun setGifLoopCount(loopCount: Int) { this.loopCount = loopCount }
}
