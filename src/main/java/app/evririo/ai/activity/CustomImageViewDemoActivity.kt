/*
 * Demo screen in which four buttons drive five CustomImageView instances through loading URLs,
 * loading a system drawable, clearing, and changing corner radii. onCreate binds the lateinit
 * views, wires the listeners, and then loads the first sample URL. The listeners and the initial
 * load touch those fields, so binding must come first. currentUrlIndex is shared between URL
 * loading and the corner change: one advances it and the other steps back from it to find the
 * image on screen.
 */
package app.evririo.ai.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.evririo.ai.R
import app.evririo.ai.utils.ImageLoader
import app.evririo.ai.wegiht.CustomImageView
import java.io.File

/**
 * CustomImageView使用示例Activity
 */
class CustomImageViewDemoActivity : AppCompatActivity() {
    
    private lateinit var ivNormal: CustomImageView
    private lateinit var ivRounded: CustomImageView
    private lateinit var ivCircle: CustomImageView
    private lateinit var ivWithPlaceholder: CustomImageView
    private lateinit var ivNoCache: CustomImageView

    private lateinit var btnLoadUrl: Button
    private lateinit var btnLoadResource: Button
    private lateinit var btnClear: Button
    private lateinit var btnChangeCorner: Button
    
    /**
     * Points at the URL for the next load, not the one showing. After the initial load it is 1.
     */
    private var currentUrlIndex = 0
    private val sampleImageUrls = arrayOf(
        "https://picsum.photos/400/300?random=1",
        "https://picsum.photos/400/300?random=2",
        "https://picsum.photos/400/300?random=3",
        "https://picsum.photos/400/300?random=4",
        "https://picsum.photos/400/300?random=5"
    )
    
    /**
     * Only changeCornerRadius changes this. It cycles 16, 32, 8 and back to 16.
     */
    private var currentCornerRadius = 16
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_image_view_demo)
        
        // These calls run in this order because the listeners and the first load use fields that
        // initViews assigns.
        initViews()
        setupClickListeners()
        loadInitialImages()
    }
    
    private fun initViews() {
        // The !! throws if the layout has no view with this id. Startup fails at this call instead
        // of later.
        ivNormal = findViewById(R.id.iv_normal)!!
        ivRounded = findViewById(R.id.iv_rounded)!!
        ivCircle = findViewById(R.id.iv_circle)!!
        ivWithPlaceholder = findViewById(R.id.iv_with_placeholder)!!
        ivNoCache = findViewById(R.id.iv_no_cache)!!
        btnLoadUrl = findViewById(R.id.btn_load_url)!!
        btnLoadResource = findViewById(R.id.btn_load_resource)!!
        btnClear = findViewById(R.id.btn_clear)!!
        btnChangeCorner = findViewById(R.id.btn_change_corner)!!
    }
    
    private fun setupClickListeners() {
        btnLoadUrl.setOnClickListener {
            loadNextUrlImages()
        }
        
        btnLoadResource.setOnClickListener {
            loadResourceImages()
        }
        
        btnClear.setOnClickListener {
            clearAllImages()
        }
        
        btnChangeCorner.setOnClickListener {
            changeCornerRadius()
        }
    }
    
    private fun loadInitialImages() {
        // 初始加载第一组图片
        loadNextUrlImages()
    }
    
    private fun loadNextUrlImages() {
        val imageUrl = sampleImageUrls[currentUrlIndex]
        // The index advances right after it is read and wraps with the modulo. At index 4 the
        // fifth URL loads and the index returns to 0.
        currentUrlIndex = (currentUrlIndex + 1) % sampleImageUrls.size
        
        // 设置普通图片
        ivNormal.loadUrl(imageUrl)

        // 设置带圆角的图片
        ivRounded.loadUrl(imageUrl)

        // 设置圆形图片
        ivCircle.loadAvatar(imageUrl)
        
        // 设置带占位符的图片
        ivWithPlaceholder.loadUrl(imageUrl)

        // 设置不带缓存的图片
        ivNoCache.loadUrl(imageUrl)
    }


    /**
     * The same system gallery drawable goes to every view. currentUrlIndex is left alone, so a
     * later corner change reloads the last URL shown rather than this drawable.
     */
    private fun loadResourceImages() {
        // 设置普通图片
        ivNormal.loadResource(android.R.drawable.ic_menu_gallery)

        // 设置带圆角的图片
        ivRounded.loadResource(android.R.drawable.ic_menu_gallery)

        // 设置圆形图片
        ivCircle.loadAvatar(android.R.drawable.ic_menu_gallery)

        // 设置带占位符的图片
        ivWithPlaceholder.loadResource(android.R.drawable.ic_menu_gallery)

        // 设置不带缓存的图片
        ivNoCache.loadResource(android.R.drawable.ic_menu_gallery)
    }

    private fun changeCornerRadius() {
        // 循环改变圆角大小
        currentCornerRadius = when (currentCornerRadius) {
            // Any value other than 16 or 32 falls to the else branch. That includes 8, which
            // resets to 16.
            16 -> 32
            32 -> 8
            else -> 16
        }
        
        // 应用新的圆角
        ivRounded.setCornerRadius(currentCornerRadius)
        // Only the rounded and placeholder views take the new radius. The others keep their own
        // look.
        ivWithPlaceholder.setCornerRadius(currentCornerRadius)
        
        // 重新加载当前显示的图片以应用新的圆角（currentUrlIndex 已指向下一张）
        val imageUrl = sampleImageUrls[(currentUrlIndex + sampleImageUrls.size - 1) % sampleImageUrls.size]
        // The URL comes from stepping back one slot. With currentUrlIndex 0 it is (0 + 5 - 1) % 5
        // = 4, the last URL. Adding the array size keeps the left side non-negative before the
        // modulo.
        ivRounded.loadUrl(imageUrl)
        ivWithPlaceholder.loadUrl(imageUrl)
    }
    
    /**
     * The URL index is not reset. The next Load URL press continues the sequence from where it
     * stopped.
     */
    private fun clearAllImages() {
        ivNormal.clearImage()
        ivRounded.clearImage()
        ivCircle.clearImage()
        ivWithPlaceholder.clearImage()
        ivNoCache.clearImage()
    }
    
    
    /**
     * 演示文件加载
     */
    private fun loadFileExample() {
        // 假设有一个图片文件
        val imageFile = File("/path/to/your/image.jpg")
        // Both loads run only if the file is present. Otherwise the views keep their current
        // images.
        if (imageFile.exists()) {
            // 方法1：直接加载文件
            ivNormal.loadFile(imageFile)
            
            // 方法2：加载文件路径
            ivRounded.loadFilePath("/path/to/your/image.jpg")
        }
    }
    
    /**
     * 演示便捷工具类使用
     */
    private fun useImageLoaderExample() {
        // URL加载
        ImageLoader.loadUrl(this, ivNormal, "https://picsum.photos/400/300?random=6")
        
        // 头像加载
        ImageLoader.loadAvatar(this, ivCircle, "https://picsum.photos/400/300?random=6")
        
        // 设置圆角
        ImageLoader.loadWithCorners(this, ivRounded, "https://picsum.photos/400/300?random=6", 20)
        
        // 设置占位符和错误图片
        ImageLoader.loadUrl(
            this, 
            ivWithPlaceholder, 
            "https://picsum.photos/400/300?random=6",
            android.R.drawable.ic_menu_gallery,
            android.R.drawable.ic_menu_close_clear_cancel
        )
    }
}
