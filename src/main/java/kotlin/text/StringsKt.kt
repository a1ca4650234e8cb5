@file:JvmName("StringsKt")

package kotlin.text

/**
 * 检查字符串是否在指定偏移位置以给定前缀开头，忽略大小写。
 *
 * @param startIndex 用作检查起点的偏移量。
 * @param string     要检查的字符串。
 * @param prefix     要检查的前缀。
 * @return 如果在给定偏移量处字符串以指定前缀开头，则返回 true；否则返回 false。
 */
fun A(startIndex: Int, string: String, prefix: String): Boolean {
    return string.startsWith(prefix = prefix, startIndex = startIndex, ignoreCase = true)
}

/**
 * 判断字符序列是否以指定前缀开头，忽略大小写。
 *
 * @param prefix 要测试的前缀。
 * @return 若字符序列以指定 [prefix] 开头则返回 true，否则返回 false。
 */
fun String.B(prefix: String): Boolean {
    return startsWith(prefix = prefix, ignoreCase = true)
}

/**
 * 检查字符串在 [startIndex] 索引处是否以 [prefix] 开头。
 *
 * @param startIndex 开始检查的索引。
 * @param string 要检查的字符串。
 * @param prefix 要与字符串的开头进行比较的字符串。
 * @return 若字符串的 [startIndex] 索引处以 [prefix] 开头则返回 true。
 */
fun C(startIndex: Int, string: String, prefix: String): Boolean {
    return string.startsWith(prefix = prefix, startIndex = startIndex)
}

/**
 * 检查该字符序列是否以连字符开头。
 *
 * @return 若字符序列以连字符 '-' 开头则返回 true，否则返回 false。
 */
fun String.D(): Boolean {
    return startsWith('-')
}

/**
 * 检查该字符序列是否以指定的前缀开头。
 *
 * @param prefix 要与字符序列开头进行比较的字符串。
 * @return 如果字符序列以指定的前缀开头则返回 true，否则返回 false。
 */
fun String.E(prefix: String): Boolean {
    return startsWith(prefix = prefix)
}

/**
 * 返回第一个 '$' 符号之后的部分；未找到则返回原字符串。
 *
 * @return '$' 符号之后的部分。
 */
fun String.F(): String {
    return substringAfter('$')
}

/**
 * 在第一次出现 [delimiter] 后返回对应的子字符串。
 *
 * @param delimiter 用于标识要返回的子字符串前的起始边界的字符串。
 * @return `delimiter` 首次出现后的子字符串。
 */
fun String.G(delimiter: String): String {
    return substringAfter(delimiter = delimiter)
}

/**
 * 返回最后一个点之后的字符。
 *
 * 若未找到点则返回空字符串。
 *
 * @return 最后一个点后的字符串。
 */
fun String.H(): String {
    return substringAfterLast('.', "")
}

/**
 * 返回最后一个点号后的子串；未找到则返回原字符串。
 *
 * @return 最后一个点号后的子串。
 */
fun String.I(): String {
    return substringAfterLast('.')
}

/**
 * 返回第一个 '!' 之前的部分。
 *
 * @return 第一个 '!' 之前的部分。
 */
fun String.J(): String {
    return substringBefore('!')
}

/**
 * 返回第一个 '#' 前面的部分。
 *
 * @return 第一个 '#' 前面的部分。
 */
fun String.K(): String {
    return substringBefore(delimiter = "#")
}

/**
 * 返回最后一个句点之前的字符串部分。
 *
 * @return 最后一个句点之前的字符串部分。
 */
fun String.L(): String {
    return substringBeforeLast(delimiter = ".")
}

/**
 * 返回此字符串的最后 8 个字符，若不足则返回全部。
 *
 * @return 处理后的字符串。
 */
fun String.M(): String {
    return takeLast(n = 8)
}

/**
 * 返回去除首尾空白后的字符序列。
 *
 * @return 去除首尾空白后的字符串。
 */
fun String.N(): CharSequence {
    return trim()
}

/**
 * 返回一个新的字符串，其中每一行去除了边距部分。
 *
 * @return 去除边距后的字符串。
 */
fun String.O(): String {
    return trimMargin()
}

/**
 * 将字符串按给定大小分块。
 *
 * @param size 要拆分子序列的块大小。
 * @param string 要拆分的字符串。
 * @return 字符串列表，每个字符串的长度最多为 size。
 */
fun a(size: Int, string: String): List<String> {
    return string.chunked(size = size)
}

/**
 * 以字典顺序比较此字符序列与 [other]，忽略字符大小写。
 *
 * @param other 要比较的字符序列。
 * @return 为 0、负数或正数，表示此字符序列等于、小于或大于指定的字符序列。
 */
fun String.b(other: String): Int {
    return compareTo(other = other, ignoreCase = true)
}

/**
 * 检查此字符串是否包含指定的子字符串，忽略大小写。
 *
 * @param other 要搜索的子字符串。
 * @return 如果字符串包含指定的子字符串，则为 true，否则为 false。
 */
fun String.c(other: String): Boolean {
    return contains(other = other, ignoreCase = true)
}

/**
 * 检查字符序列是否包含指定的字符。
 *
 * @param char 要查找的字符。
 * @return 如果字符序列包含指定的 [char]，则为 true，否则为 false。
 */
fun CharSequence.d(char: Char): Boolean {
    return contains(char = char)
}

/**
 * 检查该字符序列是否包含指定的字符序列。
 *
 * @param other 要搜索的字符序列。
 * @return 如果字符序列包含指定的字符序列则返回 true，否则返回 false。
 */
fun String.e(other: String): Boolean {
    return contains(other = other)
}

/**
 * 返回一个不含字符串第一个字符的字符序列。
 *
 * @return 不含第一个字符的字符串。
 */
fun String.f(): String {
    return drop(n = 1)
}

/**
 * 检查此字符串是否以 ".class" 结尾，忽略大小写。
 *
 * @return 如果该字符串以 ".class" 结束，则为 true，否则为 false。
 */
fun String.g(): Boolean {
    return endsWith(suffix = ".class", ignoreCase = true)
}

/**
 * 检查此字符序列是否以指定的字符结尾。
 *
 * @param char 要查找的字符。
 * @return 如果字符序列以指定的字符结尾，返回 true；否则返回 false。
 */
fun String.h(char: Char): Boolean {
    return endsWith(char = char)
}

/**
 * 检查字符序列是否以指定后缀结尾。
 *
 * @param suffix 要比较的字符串。
 * @return 若该字符序列以指定后缀结尾则返回 true，否则返回 false。
 */
fun String.i(suffix: String): Boolean {
    return endsWith(suffix = suffix)
}

/**
 * 忽略大小写比较两个字符串是否相等。
 *
 * @param other 要比较的另一个字符串。
 * @return 如果字符串相等（忽略大小写），则返回 true；否则返回 false。
 */
fun String.j(other: String): Boolean {
    return equals(other = other, ignoreCase = true)
}

/**
 * 返回该字符序列的最后一个索引，即长度减 1。
 *
 * @return 该字符序列的最后一个索引。
 */
fun String.k(): Int {
    return lastIndex
}

/**
 * 返回字符串中首次出现给定字符串的索引。
 *
 * @param startIndex 搜索的起始索引。
 * @param defaultsMask 第 2 位为 1 时改从索引 0 开始搜索。
 * @param string 被搜索的字符串。
 * @param other 要搜索的字符串。
 * @return 子串首次出现的索引，未找到则返回 -1。
 */
fun l(startIndex: Int, defaultsMask: Int, string: String, other: String): Int {
    return string.indexOf(string = other, startIndex = if ((defaultsMask and 2) != 0) 0 else startIndex)
}

/**
 * 返回字符序列中指定字符第一个出现的索引，搜索从 [startIndex] 位置开始。
 *
 * @param char 要查找的字符。
 * @param startIndex 搜索的起始索引。
 * @param defaultsMask 第 2 位为 1 时改从索引 0 开始搜索。
 * @return 字符在指定范围内首次出现的索引，未找到则为 -1。
 */
fun CharSequence.m(char: Char, startIndex: Int, defaultsMask: Int): Int {
    return indexOf(char = char, startIndex = if ((defaultsMask and 2) != 0) 0 else startIndex)
}

/**
 * 返回最后一次出现匹配该字符的索引，从 `startIndex` 开始向前搜索。
 *
 * @param char 要查找的字符。
 * @param startIndex 搜索的起始索引（包含）。
 * @param defaultsMask 第 2 位为 1 时改从最后一个索引开始搜索。
 * @return 找到的字符索引；若未找到则返回 -1。
 */
fun String.n(char: Char, startIndex: Int, defaultsMask: Int): Int {
    return lastIndexOf(char = char, startIndex = if ((defaultsMask and 2) != 0) lastIndex else startIndex)
}

/**
 * 返回此字符串中指定子字符串最后一次出现的索引。
 *
 * @param other 要搜索的子字符串。
 * @return 子字符串最后一次出现的索引，如果未找到则返回 -1。
 */
fun String.o(other: String): Int {
    return lastIndexOf(string = other)
}

/**
 * 如果字符串的长度少于 [length]，则在开头填充 '0'，直到长度达到 [length] 为止。
 *
 * @param length 希望填充到的长度。
 * @param string 要填充的字符串。
 * @return 填充后的字符串。
 */
fun p(length: Int, string: String): String {
    return string.padStart(length = length, padChar = '0')
}

/**
 * 忽略大小写检查两个字符串的指定区域是否相等。
 *
 * @param thisOffset 此字符串中区域的起始偏移量。
 * @param length 要比较的字符数量。
 * @param string 被比较的字符串。
 * @param other 要比较的另一个字符串，从其开头比较。
 * @return 如果该区域相等则返回 true，否则返回 false。
 */
fun q(thisOffset: Int, length: Int, string: String, other: String): Boolean {
    return string.regionMatches(thisOffset = thisOffset, other = other, otherOffset = 0, length = length, ignoreCase = true)
}

/**
 * 检查此字符串指定范围与另一字符串指定范围相等。
 *
 * @param thisOffset 此字符串中区域的起始偏移量。
 * @param other 要比较的另一个字符串。
 * @param otherOffset 另一个字符串中区域的起始偏移量。
 * @param length 要比较的字符数量。
 * @return 如果指定的区域相等则为 true，否则为 false。
 */
fun String.r(thisOffset: Int, other: String, otherOffset: Int, length: Int): Boolean {
    return regionMatches(thisOffset = thisOffset, other = other, otherOffset = otherOffset, length = length)
}

/**
 * 返回此字符串去除指定前缀后的结果。
 *
 * @param prefix 要去除的前缀。
 * @return 去除前缀后的字符串。
 */
fun String.s(prefix: String): String {
    return removePrefix(prefix = prefix)
}

/**
 * 返回去除后缀后的字符序列。
 *
 * @param suffix 要去除的后缀。
 * @return 去除后缀后的字符串，若无后缀则返回原字符序列。
 */
fun String.t(suffix: String): String {
    return removeSuffix(suffix = suffix)
}

/**
 * 返回去除两端引号后的字符串。
 *
 * @return 去除周围引号后的字符串，若无则原字符串。
 */
fun String.u(): String {
    return removeSurrounding(delimiter = "\"")
}

/**
 * 返回一个由原字符串重复 n 次组成的字符串。
 *
 * @param n 重复次数。必须为非负数。
 * @param string 要重复的字符串。
 * @return 由原字符串重复 n 次组成的字符串。
 */
fun v(n: Int, string: String): String {
    return string.repeat(n = n)
}

/**
 * 返回新的字符串，其中的所有 [oldChar] 出现均被 [newChar] 替换。
 *
 * @param oldChar 要替换的字符。
 * @param newChar 替换新值。
 * @return 替换后的字符串。
 */
fun String.w(oldChar: Char, newChar: Char): String {
    return replace(oldChar = oldChar, newChar = newChar)
}

/**
 * 将字符串中的所有出现替换为另一个字符串。
 *
 * @param oldValue 要被替换的字符串。
 * @param newValue 用于替换的字符串。
 * @return 替换结果字符串。
 */
fun String.x(oldValue: String, newValue: String): String {
    return replace(oldValue = oldValue, newValue = newValue)
}

/**
 * 将字符串按给定分隔符拆分为多个子串。
 *
 * @param delimiters 分隔符字符集合。
 * @return 拆分后的子串列表。
 */
fun String.y(vararg delimiters: Char): List<String> {
    return split(*delimiters)
}

/**
 * 将字符串根据给定分隔符拆分为多个子串。
 *
 * @param delimiters 用作分隔符的字符串，可传入多个，将全部用于拆分。
 * @return 拆分后的字符串列表。
 */
fun String.z(vararg delimiters: String): List<String> {
    return split(*delimiters)
}
