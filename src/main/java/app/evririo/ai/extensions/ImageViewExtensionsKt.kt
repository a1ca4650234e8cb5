/*
 * Adds extension functions so that image views can be configured and loaded by calling methods on
 * the views themselves. Each ImageView function passes the view's own context and the view to the
 * matching ImageLoader method, and adds no logic of its own. Each CustomImageView function calls
 * that view's setters and returns the same view, so calls can be chained, as in
 * view.asCircle().withPlaceholder(id).
 */
@file:JvmName("ImageViewExtensionsKt")

package app.evririo.ai.extensions

import android.widget.ImageView

import app.evririo.ai.utils.ImageLoader
import app.evririo.ai.wegiht.CustomImageView

import java.io.File

/**
 * ImageLoader 的扩展函数 - 让图片加载更简洁
 */

/**
 * 加载URL图片
 */
fun ImageView.loadUrl(url: String?) {
    ImageLoader.loadUrl(context, this, url)
}

/**
 * 加载URL图片（带占位图）
 */
fun ImageView.loadUrl(url: String?, placeholder: Int, error: Int) {
    ImageLoader.loadUrl(context, this, url, placeholder, error)
}

/**
 * 加载本地资源图片
 */
fun ImageView.loadResource(resId: Int) {
    ImageLoader.loadResource(context, this, resId)
}

/**
 * 加载本地文件图片
 */
fun ImageView.loadFile(file: File?) {
    ImageLoader.loadFile(context, this, file)
}

/**
 * 加载本地文件路径图片
 */
fun ImageView.loadFilePath(filePath: String?) {
    ImageLoader.loadFilePath(context, this, filePath)
}

/**
 * 加载头像
 */
fun ImageView.loadAvatar(url: String?) {
    ImageLoader.loadAvatar(context, this, url)
}

/**
 * 加载头像（带占位图）
 */
fun ImageView.loadAvatar(url: String?, placeholder: Int, error: Int) {
    ImageLoader.loadAvatar(context, this, url, placeholder, error)
}

/**
 * 加载圆角图片
 */
fun ImageView.loadWithCorners(url: String?, cornerRadius: Int) {
    ImageLoader.loadWithCorners(context, this, url, cornerRadius)
}

/**
 * 加载圆角图片（带占位图）
 */
fun ImageView.loadWithCorners(
    url: String?,
    cornerRadius: Int,
    placeholder: Int,
    error: Int
) {
    ImageLoader.loadWithCorners(
        context, this, url, cornerRadius, placeholder, error
    )
}

/**
 * 清除图片
 */
fun ImageView.clearImage() {
    ImageLoader.clear(context, this)
}

/**
 * CustomImageView 的扩展函数
 */

/**
 * 设置圆角（extension方式）
 */
fun CustomImageView.withCorners(radius: Int): CustomImageView {
    setCornerRadius(radius)
    // Also switches circle mode off, so in a chain whichever of withCorners and asCircle runs last
    // decides the shape.
    setCircle(false)
    return this
}

/**
 * 设置圆形
 */
fun CustomImageView.asCircle(): CustomImageView {
    setCircle(true)
    return this
}

/**
 * 设置占位图
 */
fun CustomImageView.withPlaceholder(resId: Int): CustomImageView {
    setPlaceholder(resId)
    return this
}

/**
 * 设置错误图
 */
fun CustomImageView.withError(resId: Int): CustomImageView {
    setErrorImage(resId)
    return this
}

/**
 * 设置只播放一次GIF
 */
fun CustomImageView.asGifOnce(): CustomImageView {
    setGif(true)
    // asGifOnce and asGifLoop differ only in the loop count they pass: 1 versus -1.
    setGifLoopCount(1)
    return this
}

/**
 * 设置循环播放GIF
 */
fun CustomImageView.asGifLoop(): CustomImageView {
    setGif(true)
    setGifLoopCount(-1)
    return this
}

/**
 * 设置指定次数播放GIF
 */
fun CustomImageView.withGifLoopCount(loopCount: Int): CustomImageView {
    // Unlike the two functions above, this one does not call setGif(true), so GIF mode must be
    // switched on separately.
    setGifLoopCount(loopCount)
    return this
}
