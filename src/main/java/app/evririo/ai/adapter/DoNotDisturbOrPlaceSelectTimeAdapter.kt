/*
 * Shows a list of toggleable option chips. Tapping an item flips its isSelected flag in place,
 * redraws the list and calls the change callback so the owner can read the new selection. Loading
 * data through setData also fires that callback.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.obfuscated.DoNotDisturbSelectTimeBinding

class DoNotDisturbOrPlaceSelectTimeAdapter(context: Context, val change: () -> Unit) :
    BaseRecyclerViewAdapter<DoNotDisturbOrPlaceSelectTimeAdapter.DoNotDisturbOrPlaceSelectBean>(
        context
    ) {
    /**
     * One selectable entry: text is shown, value is carried but not displayed here, and taps
     * change isSelected.
     */
    data class DoNotDisturbOrPlaceSelectBean(
        var text: String,
        var isSelected: Boolean,
        var value: String,
    )

    override fun getItemLayout(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return DoNotDisturbSelectTimeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun setData(data: List<DoNotDisturbOrPlaceSelectBean>?) {
        super.setData(data)
        // Runs after the base adapter receives the list, so the owner can react to the freshly
        // loaded selection state.
        change()
    }

    override fun bindData(
        dataBinding: ViewBinding,
        data: DoNotDisturbOrPlaceSelectBean,
        position: Int
    ) = (dataBinding as DoNotDisturbSelectTimeBinding).run {
        root.setOnClickListener {
            data.isSelected = !data.isSelected
            // Redraws every row, because a row's colors depend on its selection.
            notifyDataSetChanged()
            change()
        }
        if (data.isSelected) {
            text.setTextColor(Color.parseColor("#FFFFFFFF"))
            card.setCardBackgroundColor(Color.parseColor("#FF4AC163"))
        } else {
            text.setTextColor(Color.parseColor("#ff939393"))
            card.setCardBackgroundColor(Color.parseColor("#FFF2F2F2"))
        }
        text.text = data.text
    }
}
