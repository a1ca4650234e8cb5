/*
 * Holds the do-not-disturb settings for automatic speech: an on/off flag kept both locally and on
 * the server, plus lists of time windows and Wi-Fi entries fetched from the server. The companion
 * keeps one shared instance in its own ViewModelStore, and reading settingViewModel creates it on
 * demand through reset. reset then runs init, which posts the cached flag, queries both server
 * endpoints and calls start. doNotDisturb combines the flag with the enabled time windows, while
 * setAutoSpeechEnabled and updateDisturbStatus send changes back and republish the LiveData.
 */
package app.evririo.ai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.evririo.ai.model.DisturbWifi
import app.evririo.ai.retrofit.GsonUtil
import app.evririo.ai.retrofit.MyRetrofit
import app.evririo.ai.retrofit.ParameterMap
import app.evririo.ai.utils.AppSettingUtil
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class SettingViewModel : BaseViewModel() {
    var autoSpeechEnabledLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var disturbWifiList = MutableLiveData<List<DisturbWifi>>()
    var disturbTimeList = MutableLiveData<List<DisturbWifi>>()
    /**
     * Returns true when auto speech is off. When speech is on, or not yet known and so treated as
     * on, it also returns true if any window with enableStatus "1" contains the current clock
     * time. For example, with the flag true and a window 22:00–23:30, the result at 22:15 is true.
     * Enabled entries must carry both fromStr and toStr.
     */
    fun doNotDisturb(): Boolean {
        if (autoSpeechEnabledLiveData.value ?: true) {
            val currentTime = System.currentTimeMillis()
            disturbTimeList.value?.forEach { wifi ->
                if (wifi.enableStatus == "1") {
                    val fromStr = wifi.fromStr!!
                    val toStr = wifi.toStr!!
                    if (isTimeInRange(currentTime, fromStr, toStr)) {
                        return true
                    }
                }
            }
        }
        // Reached only when no window matched, so the result is just whether speech is off.
        return !(autoSpeechEnabledLiveData.value ?: true)
    }

    fun init() {
        // Posts the locally saved flag, defaulting to true; the reply to queryMyDisturb may later
        // replace it with the server's value.
        autoSpeechEnabledLiveData.postValue(AppSettingUtil.getLocalData("autoSpeechEnabled", true))
        queryMyDisturb()
        queryMyAllDisturb()
        start()
    }

    /**
     * Compares only the local hour and minute, inclusive at both ends, so 22:10 counts as inside
     * the default 7:10–22:10 window.
     */
    fun isTimeInRange(time: Long, startTime: String = "7:10", endTime: String = "22:10"): Boolean {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)
        val currentTimeInMinutes = currentHour * 60 + currentMinute
        val startTimeInMinutes = parseTimeToMinutes(startTime)
        val endTimeInMinutes = parseTimeToMinutes(endTime)
        return currentTimeInMinutes in startTimeInMinutes..endTimeInMinutes
    }

    fun parseTimeToMinutes(timeString: String): Int {
        // Expects hour and minute separated by a colon; for example, "7:10" gives 7*60+10 = 430.
        // Text with no colon or non-numeric parts throws.
        val (hours, minutes) = timeString.split(":")
        return hours.toInt() * 60 + minutes.toInt()
    }

    fun queryMyAllDisturb() {
        request({ MyRetrofit.http.queryMyAllDisturb() }, {
            if (it.isSuccess) {
                // A missing list becomes empty, so doNotDisturb and observers see no entries
                // rather than null.
                disturbTimeList.value = it.data?.disturbTimeList ?: listOf()
                disturbWifiList.value = it.data?.disturbWifiList ?: listOf()
            }
        }, showDialog = false)
    }

    fun queryMyDisturb() {
        request({ MyRetrofit.http.queryMyDisturb() }, {
            if (it.isSuccess) {
                // A server disturbFlag of 0 means auto speech is enabled. The value is also saved
                // locally so init can post it on the next creation.
                autoSpeechEnabledLiveData.postValue(it.data!!.disturbFlag == 0)
                AppSettingUtil.saveLocalData("autoSpeechEnabled", it.data!!.disturbFlag == 0)
            }
        }, showDialog = false)
    }

    fun setAutoSpeechEnabled(value: Boolean) {
        autoSpeechEnabledLiveData.postValue(value)
        AppSettingUtil.saveLocalData("autoSpeechEnabled", value)
        val map = ParameterMap()
        // Uses the inverse of queryMyDisturb's mapping, so enabled sends "0". The local value
        // changes before the request is made, and the request's result is ignored.
        map.put("disturbFlag", if (value) "0" else "1")
        map.put("type", "1")
        request({ MyRetrofit.http.editMyDisturb(map.toRequestBody()) }, {}, showDialog = false)
    }
    fun start(){
        GlobalScope.launch(Dispatchers.Default, block = SettingViewModelStartClosure())
    }

    fun updateDisturbStatus(data: DisturbWifi, on: Boolean) {
        // Serialises the entry to JSON and overrides only enableStatus, so data itself stays
        // unchanged until the server call succeeds.
        val obj = JSONObject(GsonUtil.gson.toJson(data))
        obj.put("enableStatus", if (on) "1" else "0")
        request(SettingViewModelUpdateDisturbStatusClosure(obj), onSuccess = {
            if (it.isSuccess) {
                // Both lists are searched for the id, because data may come from either one.
                // Reposting the same list objects afterwards makes observers redraw.
                disturbWifiList.value?.forEach {
                    if (it.id == data.id) {
                        it.enableStatus = if (on) "1" else "0"
                    }
                }
                disturbTimeList.value?.forEach {
                    if (it.id == data.id) {
                        it.enableStatus = if (on) "1" else "0"
                    }
                }
            }
            disturbWifiList.postValue(disturbWifiList.value)
            disturbTimeList.postValue(disturbTimeList.value)
        }, onError = {
            //同步出错，主动刷新列表，恢复原数据
            disturbWifiList.postValue(disturbWifiList.value)
            disturbTimeList.postValue(disturbTimeList.value)
        }, showDialog = true)
    }

    companion object {
        private var viewModelStore: ViewModelStore? = null
        var settingViewModel: SettingViewModel? = null
            /**
             * Calls reset to create the instance when none exists. JvmName keeps this getter from
             * clashing with getSettingViewModel on the JVM.
             */
            @JvmName("settingViewModelOrCreate") get() {
                if (field == null) {
                    reset()
                }
                return field
            }

        /** 同 settingViewModel（没有时先创建） */
        fun getSettingViewModel(): SettingViewModel? = settingViewModel

        fun destroy() {
            // After this clears the store and the reference, the next read of settingViewModel
            // builds a fresh instance.
            viewModelStore?.clear()
            settingViewModel = null
        }

        fun reset() {
            destroy()
            viewModelStore = ViewModelStore()
            viewModelStore = ViewModelStore()
            // The provider returns a new instance because the store was just replaced. init then
            // loads the settings and runs start.
            settingViewModel =
                ViewModelProvider(viewModelStore!!, MyViewModelFactory())[SettingViewModel::class.java]
            settingViewModel?.init()
        }
    }

}
