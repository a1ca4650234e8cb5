/*
 * Turns a stored MediatorLiveData and one extra value into a one-argument function, forwarding
 * each input to one of three Transformations members chosen by kind, with extra cast to a Kotlin
 * function, a BooleanRef or an arch Function.
 */
package app.evririo.ai.obfuscated

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations

import kotlin.jvm.internal.Ref

class TransformationFunction(
    val source: MediatorLiveData<Any?>,
    val extra: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> Transformations.a(source, extra as (Any?) -> Any?, input)
            1 -> Transformations.d(source, extra as Ref.BooleanRef, input)
            else -> Transformations.b(source, extra as Function<Any?, Any?>, input)
        }
}
