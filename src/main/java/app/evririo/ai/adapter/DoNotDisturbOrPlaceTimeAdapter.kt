/*
 * Renders time-based do-not-disturb entries. Each row shows the from-to range, the weekdays as
 * names, a remark with a default, and a switch. Changes to the switch go straight to the shared
 * SettingViewModel through updateDisturbStatus.
 */
package app.evririo.ai.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.evririo.ai.app.BaseRecyclerViewAdapter
import app.evririo.ai.model.DisturbWifi
import app.evririo.ai.obfuscated.DoNotDisturbTimeBinding
import app.evririo.ai.viewmodel.SettingViewModel

class DoNotDisturbOrPlaceTimeAdapter(context: Context) :
    BaseRecyclerViewAdapter<DisturbWifi>(context) {
    override fun getItemLayout(
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding {
        return DoNotDisturbTimeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    /**
     * 将逗号分隔的星期序号(1-7)转换为星期名称，以逗号连接，如 "1,2" -> "周一,周二"
     */
    fun getWeekDay(data: String): String {
        var result = ""
        // Trims each piece and drops empty ones, so " 1, ,3" gives ["1","3"] and an empty input
        // gives no names.
        val split = data.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val strs = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
        split.forEach {
            result = "$result${strs[it.toInt() - 1]},"
        }
        // Removes the trailing comma added after each name, so "周一,周三," becomes "周一,周三". An empty
        // result is returned as "".
        if (result.isNotBlank()) {
            result = result.substring(0, result.length - 1)
        }
        return result
    }

    override fun bindData(
        dataBinding: ViewBinding,
        data: DisturbWifi,
        position: Int
    ) = (dataBinding as DoNotDisturbTimeBinding).run {
        time.text = "${data.fromStr}-${data.toStr}"
        weekDay.text = getWeekDay(data.weekDay ?: "")
        remark.text = data.remark ?: "时间勿扰"
        // The switch is checked only when enableStatus is exactly "1". Any other value, including
        // null, shows it off.
        toggle.setChecked(data.enableStatus == "1", false)
        toggle.onCheckedChangeListener = {
            SettingViewModel.settingViewModel!!.updateDisturbStatus(data, it)
        }
    }
}
