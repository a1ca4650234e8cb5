/*
 * Carries two non-null lists, both typed DisturbWifi, with value equality.
 */
package app.evririo.ai.model

data class DisturbBean(
    val disturbTimeList: List<DisturbWifi>,
    val disturbWifiList: List<DisturbWifi>
)
