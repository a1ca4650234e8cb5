// Some of the called library helpers are internal to their modules.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.evririo.ai.obfuscated

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.savedstate.keyOrValueNotFoundError
import com.huawei.hms.support.log.HMSLog
import com.ss.bytertc.engine.utils.LogUtil
import io.rong.common.rlog.RLog
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import kotlin.sequences.Sequence
import kotlinx.coroutines.flow.noImpl
import okio.Path

object AppUtils2 {
    @JvmStatic
    fun appendAll(sb:StringBuilder, a:String?, b:String?, c:String?, d:String?){
        // Appends in argument order, and StringBuilder.append writes a null String as the text
        // "null", so appendAll(sb, "a", null, "b", "c") leaves "anullbc" in sb.
        sb.append(a)
        sb.append(b)
        sb.append(c)
        sb.append(d)
    }

    @JvmStatic
    fun logHmsError(e: Exception, msgSb:StringBuilder, tag:String?){
        // The message is added after whatever prefix the caller already put in msgSb, and the
        // builder keeps the combined text afterwards; a null Throwable.message is appended as
        // "null".
        msgSb.append(e.message)
        HMSLog.e(tag,msgSb.toString())
    }
    @JvmStatic
    fun logDebugError(e: Exception, msgSb:StringBuilder, tag:String?){
        // Same append-then-log steps as logHmsError, but sent through LogUtil.d at debug level,
        // whereas logSdkError sends the same text through LogUtil.e.
        msgSb.append(e.message)
        LogUtil.d(tag,msgSb.toString())
    }
    @JvmStatic
    fun logSdkError(e: Exception, msgSb:StringBuilder, tag:String?){
        msgSb.append(e.message)
        LogUtil.e(tag,msgSb.toString())
    }

    /**
     * Applies a linear transformation to value: (t - a) * b + c.
     */
    @JvmStatic
    fun applyScaleOffset(t: Float, a: Float, b: Float, c: Float): Float {
        // Example: t=5, a=1, b=2, c=3 gives (5-1)*2+3 = 11; a shifts the origin, b scales and c
        // offsets the result.
        return (t - a) * b + c
    }

    @JvmStatic
    fun hashCombineInt(hashCode: Int, prime: Int, resultSoFar: Int): Int {
        // Multiplies the running result by (hashCode + prime) with ordinary Int wrap-around on
        // overflow; for example resultSoFar=31, hashCode=2, prime=1 gives 31*3 = 93, and a running
        // result of 0 stays 0 whatever is combined into it.
        return resultSoFar * (hashCode + prime)
    }

    @JvmStatic
    fun hashCombineString(prime: Int, resultSoFar: Int, str: String): Int {
        // Same combination as hashCombineInt, using str.hashCode() as the hash; str is non-null,
        // so the call site must supply a string.
        return resultSoFar * (str.hashCode() + prime)
    }

    /**
     * Checks both parameters for null under the given names, then returns the length of [input].
     */
    @JvmStatic
    fun checkedLength(input: CharSequence?, inputName: String?, transform: Function1<*, *>?, transformName: String?): Int {
        // checkNotNullParameter throws when the value is null and puts the given name in the
        // message, so the !! below only ever sees a non-null input; both checks run first, so a
        // null transform fails even when input is present.
        Intrinsics.checkNotNullParameter(input, inputName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return input!!.length
    }

    @JvmStatic
    fun addConfigToCombination(type:androidx.camera.core.impl.SurfaceConfig.ConfigType
    , size: androidx.camera.core.impl.SurfaceConfig.ConfigSize
                               , surfaceCombination: androidx.camera.core.impl.SurfaceCombination
                               , combinations: java.util.ArrayList<androidx.camera.core.impl.SurfaceCombination>, nextCombination: androidx.camera.core.impl.SurfaceCombination):androidx.camera.core.impl.SurfaceCombination  {
        // The new config goes into surfaceCombination, but nextCombination is the one added to the
        // list; the caller gets back a fresh, empty SurfaceCombination to fill next.
        surfaceCombination.addSurfaceConfig(
            androidx.camera.core.impl.SurfaceConfig.create( type,size))
        combinations.add(nextCombination)
        return androidx.camera.core.impl.SurfaceCombination()
    }

    /**
     * Applies [transform] to the char at [index] of [input].
     */
    @JvmStatic
    fun mapCharAt(input: CharSequence, index: Int, transform: (Char) -> Any?): Any? {
        // input[index] throws IndexOutOfBoundsException when index is outside 0 until
        // input.length, and transform is then never called.
        return transform(input[index])
    }

    /**
     * Concatenates: prefix + value + suffix
     */
    @JvmStatic
    fun concatWithInt(value: Int, prefix: String, suffix: String?): String {
        // Example: concatWithInt(7, "id=", ";") returns "id=7;"; a null suffix is written as
        // "null".
        return StringBuilder(prefix).append(value).append(suffix).toString()
    }

    /**
     * Concatenates: prefix + value
     */
    @JvmStatic
    fun concatWithLong(value: Long, prefix: String): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /**
     * Appends the RecyclerView's exception label to [builder] and returns the result.
     */
    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
        // Changes the caller's builder in place and returns its whole content, prefix included.
        builder.append(view.exceptionLabel())
        return builder.toString()
    }

    /**
     * Concatenates: prefix + fragment + suffix
     */
    @JvmStatic
    fun concatWithFragment(prefix: String, fragment: Fragment?, suffix: String?): String {
        // The fragment is appended through its toString(), or as "null" when it is null.
        return StringBuilder(prefix).append(fragment).append(suffix).toString()
    }

    /**
     * Concatenates: first + second + third
     */
    @JvmStatic
    fun concatThree(first: String?, second: String?, third: String?): String {
        // String?.plus turns a null operand into "null", so concatThree(null, "a", null) returns
        // "nullanull".
        return first + second + third
    }

    /**
     * Appends a boolean and a char to a StringBuilder, returns the result.
     */
    @JvmStatic
    fun appendBoolAndChar(sb: StringBuilder, flag: Boolean, suffix: Char): String {
        // Returns all of sb, not only the new part; a builder holding "ok=" with true and ';'
        // gives "ok=true;".
        sb.append(flag)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * Concatenates: prefix + path
     */
    @JvmStatic
    fun concatWithPath(path: Path?, prefix: String): String {
        return StringBuilder(prefix).append(path).toString()
    }

    /**
     * Creates a new StringBuilder holding prefix + value + suffix.
     */
    @JvmStatic
    fun newBuilderWithInt(value: Int, prefix: String, suffix: String?): StringBuilder {
        // Returns the builder rather than a String, so the caller can keep appending.
        return StringBuilder(prefix).append(value).append(suffix)
    }

    /**
     * Creates a new StringBuilder holding [str].
     */
    @JvmStatic
    fun newBuilderWith(str: String?): StringBuilder {
        return StringBuilder().append(str)
    }

    /**
     * Creates a new StringBuilder with two string arguments.
     */
    @JvmStatic
    fun newBuilderWithPair(str1: String?, str2: String?): StringBuilder {
        return StringBuilder().append(str1).append(str2)
    }

    /**
     * Creates a new StringBuilder with three string arguments.
     */
    @JvmStatic
    fun newBuilderWithTriple(str1: String, str2: String?, str3: String?): StringBuilder {
        // str1 must be non-null because it seeds the builder; str2 and str3 may be null and are
        // then written as "null".
        return StringBuilder(str1).append(str2).append(str3)
    }

    /**
     * Checks both parameters for null under the given names, then returns sequence.iterator().
     */
    @JvmStatic
    fun sequenceIterator(sequence: Sequence<Any?>?, sequenceName: String?, transform: Function1<*, *>?, transformName: String?): Iterator<Any?> {
        // Same check order as checkedLength: both names are validated before the iterator is
        // requested.
        Intrinsics.checkNotNullParameter(sequence, sequenceName)
        Intrinsics.checkNotNullParameter(transform, transformName)
        return sequence!!.iterator()
    }

    /**
     * Throws through the coroutines noImpl helper; the returned exception is never reached.
     */
    @JvmStatic
    fun noImplError(): KotlinNothingValueException {
        // noImpl() has return type Nothing and throws, so control never reaches the return; the
        // declared exception type lets a caller use the call in a throw expression.
        noImpl()
        return KotlinNothingValueException()
    }

    /**
     * Throws the saved-state key-not-found error for [key]; the returned exception is never reached.
     */
    @JvmStatic
    fun keyNotFoundError(key: String): KotlinNothingValueException {
        // keyOrValueNotFoundError also returns Nothing and throws, carrying key in its error.
        keyOrValueNotFoundError(key)
        return KotlinNothingValueException()
    }

    /**
     * Adds two SurfaceConfigs to a SurfaceCombination.
     */
    @JvmStatic
    fun addTwoConfigs(
        type1: SurfaceConfig.ConfigType,
        size1: SurfaceConfig.ConfigSize,
        combination: SurfaceCombination,
        type2: SurfaceConfig.ConfigType,
        size2: SurfaceConfig.ConfigSize
    ) {
        // Configs are added in order, type1/size1 first and then type2/size2.
        combination.addSurfaceConfig(SurfaceConfig.create(type1, size1))
        combination.addSurfaceConfig(SurfaceConfig.create(type2, size2))
    }

    /**
     * Calls RongIMClient.OperationCallback.onError(ErrorCode.valueOf(code.value)).
     */
    @JvmStatic
    fun reportOperationError(errorCode: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.OperationCallback) {
        // Maps through the integer value: ErrorCode.valueOf(int) picks the RongIMClient error code
        // that has the same value as the core code.
        callback.onError(RongIMClient.ErrorCode.valueOf(errorCode.value))
    }

    /**
     * Calls RongIMClient.ResultCallback.onError(ErrorCode.valueOf(code.value)).
     */
    @JvmStatic
    fun reportResultError(errorCode: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.ResultCallback<*>) {
        callback.onError(RongIMClient.ErrorCode.valueOf(errorCode.value))
    }

    /**
     * Closes or releases [closeable] according to its type.
     */
    @JvmStatic
    fun closeAutoCloseable(closeable: AutoCloseable?) {
        // Tests the runtime type in a fixed order with AutoCloseable first; a null argument
        // matches no branch and ends in IllegalArgumentException.
        if (closeable is AutoCloseable) {
            closeable.close()
        } else if (closeable is ExecutorService) {
            val service: ExecutorService = closeable
            // The common ForkJoinPool is shared by the whole process, so this branch never shuts
            // it down.
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    // shutdown() refuses new tasks but lets queued ones finish; the loop then
                    // waits in one-day slices until termination is confirmed.
                    service.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (ex: InterruptedException) {
                            // The first interrupt forces the service with shutdownNow(), but
                            // waiting still goes on; later interrupts are caught and ignored until
                            // the service terminates.
                            if (!interrupted) {
                                service.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        // Restores the interrupt status that the caught InterruptedException
                        // cleared, so code higher up the stack can still see it.
                        Thread.currentThread().interrupt()
                    }
                }
            }
        } else if (closeable is TypedArray) {
            // TypedArray is returned with recycle(), and the two media types below with release(),
            // rather than close().
            closeable.recycle()
        } else if (closeable is MediaMetadataRetriever) {
            closeable.release()
        } else if (closeable is MediaDrm) {
            closeable.release()
        } else {
            throw IllegalArgumentException()
        }
    }

    /**
     * Appends the exception message to [builder] and logs it with RLog.e(tag, ...).
     */
    @JvmStatic
    fun logRLogError(exception: Exception, builder: StringBuilder, tag: String?) {
        builder.append(exception.message)
        RLog.e(tag, builder.toString())
    }

    /**
     * Closes or releases [resource] according to its type.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun closeResource(resource: Any?) {
        // Uses the same type dispatch as closeAutoCloseable but accepts Any?, so the argument need
        // not be AutoCloseable to reach the later branches; @Throws makes the checked Exception
        // from close() visible to Java callers.
        if (resource is AutoCloseable) {
            resource.close()
        } else if (resource is ExecutorService) {
            val service: ExecutorService = resource
            if (service !== ForkJoinPool.commonPool()) {
                var terminated = service.isTerminated
                if (!terminated) {
                    service.shutdown()
                    var signalled = false
                    while (!terminated) {
                        try {
                            terminated = service.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (ignored: InterruptedException) {
                            if (!signalled) {
                                service.shutdownNow()
                                signalled = true
                            }
                        }
                    }
                    // Puts back the interrupt flag that was cleared while waiting.
                    if (signalled) Thread.currentThread().interrupt()
                }
            }
        } else if (resource is TypedArray) {
            resource.recycle()
        } else if (resource is MediaMetadataRetriever) {
            resource.release()
        } else if (resource is MediaDrm) {
            resource.release()
        } else {
            // Any other type, including null, is rejected.
            throw IllegalArgumentException()
        }
    }
}
