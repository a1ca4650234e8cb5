/*
 * Adapts a Kotlin function to a LiveData Observer by forwarding each onChanged value to it, and
 * bases equality on the wrapped function.
 */
package app.evririo.ai.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class AddDeviceActivitySamAndroidxLifecycleObserverClosure0(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are equal.
    override fun equals(other: Any?): Boolean {
        // hashCode below uses the same delegate, so equal wrappers also share a hash.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
