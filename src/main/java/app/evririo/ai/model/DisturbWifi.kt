/*
 * Holds one disturb record with its time range, weekday, location and Wi-Fi name fields as a
 * Parcelable, so it can be passed between Android components in Intents or Bundles.
 */
package app.evririo.ai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties; delFlag is the only
 * required argument, and enableStatus is the only var, so it alone can change after construction.
 */
@Parcelize
data class DisturbWifi(
    val crateTime: String?=null,
    val createBy: String?=null,
    val createTime: String?=null,
    val delFlag: Int,
    val disturbDesc: String?=null,
    val disturbNote: String?=null,
    val disturbType: String?=null,
    var enableStatus: String?=null,
    val fromStr: String?=null,
    val id: String?=null,
    val locationLatitude: String?=null,
    val locationLongitude: String?=null,
    val locationName: String?=null,
    val remark: String?=null,
    val toStr: String?=null,
    val updateBy: String?=null,
    val updateTime: String?=null,
    val userId: Int?=null,
    val weekDay: String?=null,
    val wifiNames: String?=null
): Parcelable
