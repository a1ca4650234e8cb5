/*
 * Pairs each kind of custom text item with an integer code and an icon resource.
 */
package app.evririo.ai.extensions

import app.evririo.ai.R

/**
 * Codes 0 to 4 are distinct, so getCustomTextType resolves each code to a single entry.
 */
enum class CustomTextType(var type:Int,var img:Int) {
    MobileNetwork(2, R.drawable.ic_network_networkstep3),
    WIFI(1,  R.drawable.ic_feature_wifi),
    LOCATION(4, R.drawable.ic_network_networkstep3),
    CHARGING(3, R.drawable.ic_battery_batterystep6),
    WATCHPHONE(0, R.mipmap.ic_guard_src_nor),
}
