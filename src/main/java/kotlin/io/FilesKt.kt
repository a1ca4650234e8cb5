/*
 * Provides two File helpers: one copies this file's content to a target, replacing any existing
 * target, and one overwrites this file with a fixed line of text.
 */
@file:JvmName("FilesKt")

package kotlin.io

import java.io.File
import java.io.IOException

/**
 * 将文件内容复制到目标文件中，若目标文件存在则允许覆盖。
 *
 * @param target 目标文件。
 */
@Throws(IOException::class)
fun File.a(target: File) {
    copyTo(target = target, overwrite = true)
}

/**
 * 向此文件写入演示用的文本内容。
 *
 * @receiver 目标文件。
 */
@Throws(IOException::class)
fun File.b() {
    writeText(text = "This is a demo file for upload test from Lumo app.")
}
