package io.rong.imkit.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * 对讲提示音（按下/松开/忙、蓝牙连接/断开、切换常用联系人…），用系统提示音生成，受“声音”开关控制
 */
object SoundEffectManager {
    private var tone: ToneGenerator? = null
    private var enable = true
    private var sosEnable = true

    fun init(context: Context, onReady: () -> Unit) {
        if (tone == null) {
            tone = try {
                ToneGenerator(AudioManager.STREAM_MUSIC, 80)
            } catch (e: RuntimeException) {
                null
            }
        }
        onReady()
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    /** SOS 提醒音开关 */
    fun setSosEnable(enable: Boolean) {
        sosEnable = enable
    }

    /** 收到 SOS 的提醒音，只受“SOS 提醒音”开关控制 */
    fun playSos() {
        if (sosEnable) tone?.startTone(ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK, 3000)
    }

    fun playPressSound() = play(ToneGenerator.TONE_PROP_BEEP, 80)

    fun playReleaseSound() = play(ToneGenerator.TONE_PROP_ACK, 150)

    fun playBusySound() = play(ToneGenerator.TONE_SUP_BUSY, 300)

    fun playBluetoothConnected() = play(ToneGenerator.TONE_PROP_PROMPT, 300)

    fun playBluetoothDisconnected() = play(ToneGenerator.TONE_PROP_NACK, 300)

    fun playPinToTop() = play(ToneGenerator.TONE_PROP_BEEP2, 200)

    fun playNoFrequentlyUsedContactsHaveBeenSetUp() = play(ToneGenerator.TONE_SUP_ERROR, 400)

    fun stopPlaying() {
        tone?.stopTone()
    }

    private fun play(toneType: Int, durationMs: Int) {
        if (!enable) return
        tone?.startTone(toneType, durationMs)
    }
}
