@file:JvmName("ArraysKt")

package kotlin.collections

import kotlin.random.Random

import kotlinx.coroutines.internal.Symbol

/**
 * 将范围内的整型数组复制到目标数组的指定位置。
 *
 * @param destination 目标整型数组。
 * @param destinationOffset 目标数组中的起始偏移量。
 * @param startIndex 要复制的源数组起始位置（含）。
 * @param endIndex 要复制的源数组结束位置（不含）。
 */
fun IntArray.a(destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination = destination, destinationOffset = destinationOffset, startIndex = startIndex, endIndex = endIndex)
}

/**
 * 将范围内的长整型数组复制到目标数组的指定位置。
 *
 * @param destination 目标长整型数组。
 * @param destinationOffset 目标数组中的起始偏移量。
 * @param startIndex 要复制的源数组起始位置（含）。
 * @param endIndex 要复制的源数组结束位置（不含）。
 */
fun LongArray.b(destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination = destination, destinationOffset = destinationOffset, startIndex = startIndex, endIndex = endIndex)
}

/**
 * 将范围内的对象数组复制到目标数组的指定位置。
 *
 * @param destination 目标对象数组。
 * @param destinationOffset 目标数组中的起始偏移量。
 * @param startIndex 要复制的源数组起始位置（含）。
 * @param endIndex 要复制的源数组结束位置（不含）。
 */
fun Array<out Any?>.c(destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination = destination, destinationOffset = destinationOffset, startIndex = startIndex, endIndex = endIndex)
}

/**
 * 将范围内的短整型数组复制到目标数组的指定位置。
 *
 * @param destination 目标短整型数组。
 * @param destinationOffset 目标数组中的起始偏移量。
 * @param startIndex 要复制的源数组起始位置（含）。
 * @param endIndex 要复制的源数组结束位置（不含）。
 */
fun ShortArray.d(destination: ShortArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    copyInto(destination = destination, destinationOffset = destinationOffset, startIndex = startIndex, endIndex = endIndex)
}

/**
 * 从字节数组中复制指定范围到目标字节数组。
 *
 * @param destination 目标字节数组。
 * @param startIndex 起始索引（含）。
 * @param endIndex 结束索引（不含）。
 */
fun ByteArray.e(destination: ByteArray, startIndex: Int, endIndex: Int) {
    copyInto(destination = destination, destinationOffset = 0, startIndex = startIndex, endIndex = endIndex)
}

/**
 * 将对象数组完整复制到目标数组的起始位置。
 *
 * @param destination 目标对象数组。
 */
fun Array<out Any?>.f(destination: Array<Any?>) {
    copyInto(destination = destination)
}

/**
 * 用指定值填充整个整数数组。
 *
 * @param element 用于填充数组的整数值。
 */
fun IntArray.g(element: Int) {
    fill(element = element)
}

/**
 * 用指定的符号填充整个数组。
 *
 * @param element 用于填充数组的 Symbol。
 */
fun Array<Any?>.h(element: Symbol) {
    fill(element = element)
}

/**
 * 返回枚举元素在数组中的下标。
 *
 * @param element 要查找的枚举元素。
 * @return 元素在数组中的索引，不存在时返回 -1。
 */
fun Array<out Any?>.i(element: Enum<*>): Int {
    return indexOf(element = element)
}

/**
 * 将数组内容拼接到 StringBuilder 中，前缀为 "<",后缀为 ">"。
 *
 * @param buffer 目标 StringBuilder。
 * @param transform 将元素转换为字符序列的变换函数。
 */
fun Array<out Any?>.j(buffer: StringBuilder, transform: ((Any?) -> CharSequence)?) {
    joinTo(buffer = buffer, separator = ", ", prefix = "<", postfix = ">", transform = transform)
}

/**
 * 将字节数组转换为使用空格分隔的字符串。
 *
 * @param transform 将字节转换为字符串片段的变换函数。
 * @return 以空格分隔的字符串结果。
 */
fun ByteArray.k(transform: ((Byte) -> CharSequence)?): String {
    return joinToString(separator = " ", transform = transform)
}

/**
 * 随机从数组中选取一个元素。
 *
 * @param random 用于生成随机数的随机数生成器。
 * @return 从数组中随机选中的一个元素。
 */
fun Array<out Any?>.l(random: Random.Default): Any? {
    return random(random = random)
}
