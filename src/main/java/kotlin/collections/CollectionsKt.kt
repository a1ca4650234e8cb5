@file:JvmName("CollectionsKt")

package kotlin.collections

import java.io.Serializable

import kotlin.text.MatchGroupCollection

import okio.ByteString

/**
 * 将集合中的所有元素添加到目标可变集合中。
 *
 * @param elements 要添加的元素集合。
 */
fun MutableCollection<Any?>.a(elements: Iterable<Any?>) {
    addAll(elements = elements)
}

/**
 * 将序列中的所有元素添加到可变集合中。
 *
 * @param elements 要添加的序列。
 */
fun MutableCollection<Any?>.b(elements: Sequence<Any?>) {
    addAll(elements = elements)
}

/**
 * 将数组中的所有元素添加到目标可变集合中。
 *
 * @param elements 要添加的元素数组。
 */
fun MutableCollection<Any?>.c(elements: Array<out Any?>) {
    addAll(elements = elements)
}

/**
 * 对已排序的整个列表进行二分查找，返回目标元素的索引或插入位置。
 *
 * @param element 要查找的字节字符串元素。
 * @return 目标元素的索引；若未找到，则返回 (-(插入点) - 1)。
 */
fun List<ByteString>.d(element: ByteString): Int {
    return binarySearch(element = element)
}

/**
 * 将列表按 windowSize 将元素分组为列表，每组除最后一组外长度为 windowSize。
 *
 * @param windowSize 分组的块大小。
 * @return 由分组列表组成的集合。
 */
fun List<Any?>.e(windowSize: Int): List<List<Any?>> {
    return chunked(size = windowSize)
}

/**
 * 获取集合大小，若不是 Collection 则返回 10。
 *
 * @return 集合的有效大小。
 */
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun Iterable<Any?>.f(): Int {
    return collectionSizeOrDefault(default = 10)
}

/**
 * 判断集合中是否包含指定元素（等于比较）。
 *
 * @param element 要查找的元素。
 * @return 如果集合包含该元素则为 true，否则为 false。
 */
fun Iterable<Any?>.g(element: Serializable): Boolean {
    return contains(element = element)
}

/**
 * 返回去掉最后一个元素后的列表副本。
 *
 * @return 删除后剩余的列表副本。
 */
fun <T> List<T>.h(): List<T> {
    return dropLast(n = 1)
}

/**
 * 获取匹配组集合中组的有效索引范围。
 *
 * @return 组索引的 IntRange。
 */
fun MatchGroupCollection.i(): IntRange {
    return indices
}

/**
 * 将集合中的元素按分隔符追加到指定的 StringBuilder 中。
 *
 * @param buffer 目标 StringBuilder。
 * @param separator 元素之间的分隔符。
 * @return 修改后的 buffer。
 */
fun Iterable<Any?>.j(buffer: StringBuilder, separator: String): Appendable {
    return joinTo(buffer = buffer, separator = separator)
}

/**
 * 将集合的元素用分隔符、前缀和后缀拼接为字符串，并可通过转换函数映射元素。
 *
 * @param separator 元素之间的分隔符。
 * @param prefix 结果字符串的前缀。
 * @param postfix 结果字符串的后缀。
 * @param transform 将元素转换为字符序列的转换器。
 * @param defaultsMask 某位为 1 时，对应的参数改用 joinToString 的默认值。
 * @return 拼接后的字符串。
 */
fun Iterable<Any?>.k(separator: String, prefix: String, postfix: String, transform: ((Any?) -> CharSequence)?, defaultsMask: Int): String {
    return joinToString(
        separator = if ((defaultsMask and 1) != 0) ", " else separator,
        prefix = if ((defaultsMask and 2) != 0) "" else prefix,
        postfix = if ((defaultsMask and 4) != 0) "" else postfix,
        limit = -1,
        transform = if ((defaultsMask and 32) != 0) null else transform
    )
}

/**
 * 获取可变列表中的最小元素。
 *
 * @return 列表中的最小元素；若列表为空则返回 null。
 */
fun ArrayList<Comparable<Any>>.l(): Comparable<Any>? {
    return minOrNull()
}

/**
 * 从可变列表中删除所有满足谓词的元素。
 *
 * @param predicate 指定要删除的元素的谓词。
 */
fun MutableList<Any?>.m(predicate: (Any?) -> Boolean) {
    removeAll(predicate = predicate)
}

/**
 * 从列表中删除第一个元素；如果列表为空则不做任何操作。
 */
fun <T> ArrayList<T>.n() {
    removeFirstOrNull()
}

/**
 * 从列表中删除最后一个元素；如果列表为空则不做任何操作。
 */
fun <T> ArrayList<T>.o() {
    removeLastOrNull()
}

/**
 * 保留可变集合中满足谓词的元素，删除不满足的元素。
 *
 * @param predicate 用于保留元素的谓词。
 */
fun MutableSet<Any?>.p(predicate: (Any?) -> Boolean) {
    retainAll(predicate = predicate)
}

/**
 * 获取集合中唯一的元素，如果集合为空或包含多个元素则抛出异常。
 *
 * @return 唯一元素。
 * @throws NoSuchElementException 如果集合为空。
 * @throws IllegalArgumentException 如果集合包含多个元素。
 */
fun Collection<Any?>.q(): Any? {
    return single()
}

/**
 * 按照比较器对列表排序，返回新的列表。
 *
 * @param comparator 用于比较元素的比较器。
 * @return 排序后的新列表。
 */
fun List<Any?>.r(comparator: Comparator<in Any?>): List<Any?> {
    return sortedWith(comparator = comparator)
}

/**
 * 获取集合的前 10 个元素。
 *
 * @return 由集合前 10 个元素组成的列表。
 */
fun Iterable<Any?>.s(): List<Any?> {
    return take(n = 10)
}

/**
 * 将整型列表转换为 IntArray。
 *
 * @return 包含列表所有元素的 IntArray。
 */
fun List<Int>.t(): IntArray {
    return toIntArray()
}

/**
 * 将一个集合与另一个集合按位置合并，生成元素对的集合。
 *
 * @param other 要合并的另一个集合。
 * @return 由 Pair 构成的集合，每对元素来自两个输入集合的相同索引位置。
 */
fun Iterable<Any?>.u(other: ArrayList<Any?>): List<Pair<Any?, Any?>> {
    return zip(other = other)
}
