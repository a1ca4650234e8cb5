/*
 * Inline helpers: calls into the RLog, HMSLog and WeChat SDK loggers, string and StringBuilder
 * concatenation, unsigned and range arithmetic, view inflation and system-bar insets, map-of-list
 * creation, canvas restore and activity launch. None of them keeps state, but the StringBuilder
 * helpers change the builder the caller passes in. NOTHING_TO_INLINE is suppressed on each one
 * because the compiler warns that inlining gains little when there is no lambda to inline.
 */
package app.evririo.ai.obfuscated

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import com.huawei.hms.support.log.HMSLog
import com.tencent.mm.opensdk.utils.Log

import io.rong.common.rlog.RLog
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.model.Conversation

import kotlin.UInt
import kotlin.ranges.IntRange

import org.json.JSONException

object AppUtils {
    @Suppress("NOTHING_TO_INLINE")
    inline fun logRongError(prefix: String, tag: String, code: IRongCoreEnum.CoreErrorCode) {
        RLog.e(tag, "$prefix$code")
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun logJsonError(e: JSONException, sb: StringBuilder, tag: String) {
        // Appends to the caller's builder, so the builder still holds the message afterwards; a
        // null message is appended as "null".
        sb.append(e.message)
        RLog.e(tag, sb.toString())
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun concatStrings(s1: String?, s2: String?) = "$s1$s2"

    @Suppress("NOTHING_TO_INLINE")
    inline fun logDebug(code: Int, tag: String, message: String?) {
        // RLog.d receives message as its first argument and tag joined with code as its second.
        RLog.d(message, "$tag$code")
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun UInt.addUInt(i: Int) = (this.toInt() + i).toUInt()

    @Suppress("NOTHING_TO_INLINE")
    inline fun IntRange.endInclusivePlus(i: Int) = this.last + i

    @Suppress("NOTHING_TO_INLINE")
    inline fun inflateView(
        viewGroup: ViewGroup,
        layoutId: Int,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ) = LayoutInflater.from(viewGroup.context).inflate(layoutId, parent, attachToRoot)

    /** [inflateView] for a non-null [viewGroup] named [name] (the adapters' onCreateViewHolder) */
    @Suppress("NOTHING_TO_INLINE")
    inline fun inflateLayout(viewGroup: ViewGroup, name: String, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View =
        inflateView(viewGroup, layoutId, parent, attachToRoot)

    @Suppress("NOTHING_TO_INLINE")
    inline fun View.getSystemBarInsets(windowInsetsCompat: WindowInsetsCompat): Insets =
        windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

    @Suppress("NOTHING_TO_INLINE")
    inline fun List<*>.getFromEnd(offset: Int) = this[this.size - offset]

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendInt(i: Int, s: String?) = "$s$i"

    @Suppress("NOTHING_TO_INLINE")
    inline fun plusStrings(a: String, b: String) = a + b

    @Suppress("NOTHING_TO_INLINE")
    inline fun concat3(a: String?, b: String?, c: String?) = "$a$b$c"

    @Suppress("NOTHING_TO_INLINE")
    inline fun concat4(a: String?, b: String?, c: String?, d: String?) = "$a$b$c$d"

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendIntAndChar(sb: StringBuilder, value: Int, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendLongAndChar(sb: StringBuilder, value: Long, suffix: Char): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendLongAndString(sb: StringBuilder, value: Long, suffix: String?): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendStringAndChar(sb: StringBuilder, prefix: String?, suffix: Char): String {
        sb.append(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendIntAndString(sb: StringBuilder, prefix: String?, value: Int): String {
        sb.append(value)
        sb.append(prefix)
        return sb.toString()
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun appendTwoStrings(sb: StringBuilder, prefix: String?, suffix: String?): String {
        sb.append(prefix)
        sb.append(suffix)
        return sb.toString()
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun buildIntPairString(
        first: Int,
        second: Int,
        prefix: String?,
        mid: String?,
        suffix: String?
    ): StringBuilder = StringBuilder(prefix).append(first).append(mid).append(second).append(suffix)

    @Suppress("NOTHING_TO_INLINE")
    inline fun buildLongString(value: Long, prefix: String?, mid: String?): StringBuilder =
        StringBuilder(prefix).append(value).append(mid)

    @Suppress("NOTHING_TO_INLINE")
    inline fun buildFiveStrings(
        a: String?,
        b: String?,
        c: String?,
        d: String?,
        e: String?
    ): StringBuilder = StringBuilder(a).append(b).append(c).append(d).append(e)

    @Suppress("NOTHING_TO_INLINE")
    inline fun <K, V> putNewList(map: LinkedHashMap<K, ArrayList<V>>, key: K): ArrayList<V> {
        val list = arrayListOf<V>()
        map[key] = list
        return list
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun <K : Any, V : Any> putNewListInMap(map: MutableMap<K, ArrayList<V>>, key: K): ArrayList<V> {
        val list = arrayListOf<V>()
        map[key] = list
        return list
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun createConversationMap(
        conversationType: Conversation.ConversationType,
        key1: String,
        key2: String,
        value: String
    ): HashMap<String, Any> {
        val map = hashMapOf<String, Any>()
        map[key1] = conversationType
        map[key2] = value
        return map
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun Iterable<*>.iteratorOf(action: (Any?) -> Unit) = iterator()

    @Suppress("NOTHING_TO_INLINE")
    inline fun restoreCanvasInFinally(before: Int, canvas: Canvas, saveCount: Int, after: Int) {
        canvas.restoreToCount(saveCount)
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun logHmsInfo(code: Int, tag: String, message: String?) {
        // HMSLog.i gets message first and tag joined with code second, the same order as logDebug.
        HMSLog.i(message, "$tag$code")
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun Context.startActivityFor(targetContext: Context, targetActivity: Class<*>) {
        this.startActivity(Intent(targetContext, targetActivity))
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun logWxError(e: Exception, sb: StringBuilder, tag: String) {
        sb.append(e.message)
        Log.e(tag, sb.toString())
    }
}
