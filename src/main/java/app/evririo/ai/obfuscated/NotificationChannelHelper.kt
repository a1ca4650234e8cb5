package app.evririo.ai.obfuscated

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import androidx.annotation.RequiresApi

/**
 * 对讲常驻服务（TalkService）前台通知的通知渠道（Android 8.0 起需要）
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannelHelper {
    const val CHANNEL_ID = "talk_service"
    private const val CHANNEL_NAME = "对讲在线"

    /** 渠道参数都是常量，无需准备 */
    @JvmStatic
    fun init() {}

    /** 在线通知只需静默显示，不响铃 */
    @JvmStatic
    fun createChannel() = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)

    /** 锁屏上也显示 */
    @JvmStatic
    fun setLockscreenVisibility(channel: NotificationChannel) {
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
    }

    @JvmStatic
    fun enableLights(channel: NotificationChannel) = channel.enableLights(true)

    @JvmStatic
    fun enableVibration(channel: NotificationChannel) = channel.enableVibration(true)

    @JvmStatic
    fun setChannelId(builder: Notification.Builder) {
        builder.setChannelId(CHANNEL_ID)
    }
}
