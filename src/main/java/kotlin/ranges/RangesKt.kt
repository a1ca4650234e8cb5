@file:JvmName("RangesKt")

package kotlin.ranges

/**
 * 将 Long 值限制为不小于 0。
 *
 * @return 值。若值小于 0，则返回 0。
 */
fun Long.a(): Long {
    return coerceAtLeast(minimumValue = 0)
}

/**
 * 将浮点值限制在 [0.0, 1.0] 范围内。
 *
 * @return 限制后的值。
 */
fun Float.b(): Float {
    return coerceIn(minimumValue = 0.0f, maximumValue = 1.0f)
}

/**
 * 将 Int 值限制在 [0, maxInclusive] 范围内。
 *
 * @param maxInclusive 返回值的最大允许数（含）。
 * @return 限制后的值。
 */
fun Int.c(maxInclusive: Int): Int {
    return coerceIn(minimumValue = 0, maximumValue = maxInclusive)
}

/**
 * 将 Long 值限制在指定区间内。
 *
 * @param range 返回值可能的最小值和最大值。
 * @return 限制后的值。
 */
fun Long.d(range: LongRange): Long {
    return coerceIn(range = range)
}

/**
 * 返回一个区间，其中包含原始区间的元素，但步长为指定整数值。
 *
 * @param step 返回区间中元素之间的步长，必须为正数。
 * @return 返回一个步进后的 IntProgression。
 */
fun IntRange.e(step: Int): IntProgression {
    return this.step(step = step)
}

/**
 * 创建从 1（包含）到此值（不含）的区间。
 *
 * @return 从 1 到此值的 LongRange。
 */
fun Long.f(): LongRange {
    return 1.until(to = this)
}
