package app.evririo.ai.devjobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.evririo.ai.R
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

/** All views of type T under this one, depth first. */
inline fun <reified T : View> View.all(): List<T> = allOf(this, T::class.java)

fun <T : View> allOf(v: View, type: Class<T>): List<T> =
    listOfNotNull(if (type.isInstance(v)) type.cast(v) else null) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { allOf(v.getChildAt(it), type) } else emptyList()

/** Lays the list out tall enough that every row has a view, then returns row i's view. */
fun RecyclerView.row(i: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 40000)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Starts the activity an intent names, as the system would. */
fun open(intent: Intent): Activity =
    Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
