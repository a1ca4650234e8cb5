/*
 * Displays a plain list of strings, one per row, by inflating DoNotDisturbSelectWifiBinding and
 * writing each string into its text view. It has no click handling or selection state.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.obfuscated.DoNotDisturbSelectWifiBinding

class DoNotDisturbOrPlaceSelectWifiAdapter(context: Context) :
    BaseRecyclerViewAdapter<String>(
        context
    ) {
    override fun getItemLayout(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return DoNotDisturbSelectWifiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }


    override fun bindData(
        dataBinding: ViewBinding,
        data: String,
        position: Int
    ) = (dataBinding as DoNotDisturbSelectWifiBinding).run {
        // Each row shows its string exactly as given.
        text.text = data
    }
}
