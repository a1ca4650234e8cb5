/*
 * Uses the same row pattern as the time adapter, but for Wi-Fi based entries. Each row shows the
 * Wi-Fi names, a remark defaulting to a Wi-Fi label, and a switch bound to enableStatus that
 * reports changes to the shared SettingViewModel.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.model.DisturbWifi
import app.evririo.ai.obfuscated.DoNotDisturbWifiBinding
import app.evririo.ai.viewmodel.SettingViewModel

class DoNotDisturbOrPlaceWifiAdapter(context: Context) :
    BaseRecyclerViewAdapter<DisturbWifi>(context) {
    override fun getItemLayout(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return DoNotDisturbWifiBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindData(
        dataBinding: ViewBinding,
        data: DisturbWifi,
        position: Int
    ) = (dataBinding as DoNotDisturbWifiBinding).run {
        wifiNames.text = data.wifiNames
        remark.text = data.remark ?: "WI-FI勿扰"
        toggle.setChecked(data.enableStatus == "1", false)
        // Each change is sent with this row's DisturbWifi item and the new checked value. The
        // static view model instance must exist by then.
        toggle.onCheckedChangeListener = {
            SettingViewModel.settingViewModel!!.updateDisturbStatus(data, it)
        }
    }
}
