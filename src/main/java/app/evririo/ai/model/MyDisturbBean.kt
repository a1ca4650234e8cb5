package app.evririo.ai.model

import androidx.annotation.Keep

/**
 * 我的免打扰设置：disturbFlag 0 = 开启自动播放，1 = 关闭
 */
@Keep
data class MyDisturbBean(
    val disturbFlag: Int = 0
)
