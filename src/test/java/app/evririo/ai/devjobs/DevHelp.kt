package app.evririo.ai.devjobs

import android.view.View
import android.view.ViewGroup

/** All views of type T under this one, depth first. */
inline fun <reified T : View> View.all(): List<T> = allOf(this, T::class.java)

fun <T : View> allOf(v: View, type: Class<T>): List<T> =
    listOfNotNull(if (type.isInstance(v)) type.cast(v) else null) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { allOf(v.getChildAt(it), type) } else emptyList()

