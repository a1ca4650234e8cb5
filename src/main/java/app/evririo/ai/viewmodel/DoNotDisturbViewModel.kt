/*
 * Sends delete and save requests for time-based and Wi-Fi-based disturb rules through one save
 * endpoint, and reports success on LiveData. Each method builds a ParameterMap of string fields,
 * passes it to request with toastError on, and posts true only when the response reports success,
 * so observers never receive false.
 */
package app.evririo.ai.viewmodel

import androidx.lifecycle.MutableLiveData
import app.evririo.ai.retrofit.MyRetrofit
import app.evririo.ai.retrofit.ParameterMap

class DoNotDisturbViewModel : BaseViewModel() {

    var deleteLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var saveLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun deleteDisturb(id: String) {
        val map = ParameterMap()
        // Deletion goes through the same save endpoint and is told apart only by delFlag "1" sent
        // with the id.
        map["delFlag"] = "1"
        map["id"] = id
        request({ MyRetrofit.http.saveMyDisturb(map.toRequestBody()) }, {
            if (it.isSuccess()) deleteLiveData.postValue(true)
        }, toastError = true)
    }

    fun saveMyTimeDisturb(fromStr: String? = null,
                          toStr: String? = null,
                          weekDay: String? = null,
                          id: String? = null,
                          remark: String? = null,
                          on: Boolean? = null) {
        val map = ParameterMap()
        // Null or blank arguments are left out of the body, so an empty string cannot clear a
        // stored field.
        if (!fromStr.isNullOrBlank()) map["fromStr"] = fromStr
        if (!toStr.isNullOrBlank()) map["toStr"] = toStr
        if (!weekDay.isNullOrBlank()) map["weekDay"] = weekDay
        if (!id.isNullOrBlank()) map["id"] = id
        if (!remark.isNullOrBlank()) map["remark"] = remark
        map["disturbType"] = "1"
        // true sends "1", false sends "0", and null leaves enableStatus out.
        on?.let { map["enableStatus"] = if (it) "1" else "0" }
        request({ MyRetrofit.http.saveMyDisturb(map.toRequestBody()) }, {
            if (it.isSuccess()) saveLiveData.postValue(true)
        }, toastError = true)
    }

    fun saveMyWifiDisturb(wifiName: String? = null,
                          id: String? = null,
                          remark: String? = null,
                          on: Boolean? = null) {
        val map = ParameterMap()
        if (!wifiName.isNullOrBlank()) map["wifiNames"] = wifiName
        if (!id.isNullOrBlank()) map["id"] = id
        if (!remark.isNullOrBlank()) map["remark"] = remark
        map["disturbType"] = "3"
        on?.let { map["enableStatus"] = if (it) "1" else "0" }
        request({ MyRetrofit.http.saveMyDisturb(map.toRequestBody()) }, {
           // Time saves post to the same saveLiveData, so an observer cannot tell which kind
           // succeeded.
           if (it.isSuccess()) saveLiveData.postValue(true)
        }, toastError = true)
    }
}
