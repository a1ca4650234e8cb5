package io.rong.imkit.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * 震动反馈（点击、对讲键、提示等），受“震动”开关控制
 */
object VibrationUtil {
    private var enable = true
    private var sosEnable = true

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }

    /** SOS 提醒震动开关 */
    fun setSosEnable(enable: Boolean) {
        sosEnable = enable
    }

    fun vibrateSilentModeOff(context: Context) = once(context, 30, 120)
    fun vibrateSilentModeOn(context: Context) = pattern(context, longArrayOf(0, 30, 80, 30), intArrayOf(0, 120, 0, 120))
    fun vibrateLight(context: Context) = once(context, 40, 60)
    fun vibrateMedium(context: Context) = once(context, 60, 150)
    fun vibrateStrong(context: Context) = once(context, 80, 255)
    fun vibrateVeryShort(context: Context) = once(context, 20, VibrationEffect.DEFAULT_AMPLITUDE)
    fun vibrateShort(context: Context) = once(context, 50, VibrationEffect.DEFAULT_AMPLITUDE)
    fun vibrateLong(context: Context) = once(context, 500, VibrationEffect.DEFAULT_AMPLITUDE)
    fun vibrateVeryLong(context: Context) = once(context, 1000, VibrationEffect.DEFAULT_AMPLITUDE)
    fun vibrateNotification(context: Context) = pattern(context, longArrayOf(0, 100, 100, 200), intArrayOf(0, 180, 0, 220))
    fun vibrateDoubleClick(context: Context) = pattern(context, longArrayOf(0, 40, 80, 40), intArrayOf(0, 200, 0, 200))
    fun vibrateTripleClick(context: Context) = pattern(context, longArrayOf(0, 40, 80, 40, 80, 40), intArrayOf(0, 200, 0, 200, 0, 200))
    fun vibratePttPress(context: Context) = once(context, 60, 200)
    fun vibratePttRelease(context: Context) = pattern(context, longArrayOf(0, 30, 60, 30), intArrayOf(0, 150, 0, 100))
    fun vibrateSuccess(context: Context) = pattern(context, longArrayOf(0, 50, 60, 100), intArrayOf(0, 150, 0, 255))
    fun vibrateError(context: Context) = pattern(context, longArrayOf(0, 200, 100, 200), intArrayOf(0, 255, 0, 255))
    fun vibrateWarning(context: Context) = pattern(context, longArrayOf(0, 150, 100, 150, 100, 150), intArrayOf(0, 220, 0, 220, 0, 220))
    fun vibrateHeartbeat(context: Context) = pattern(context, longArrayOf(0, 80, 120, 120, 600, 80, 120, 120), intArrayOf(0, 255, 0, 180, 0, 255, 0, 180))
    fun vibrateWave(context: Context) = pattern(context, longArrayOf(0, 100, 100, 100, 100, 100, 100, 100), intArrayOf(0, 60, 120, 180, 255, 180, 120, 60))
    fun vibrateIntense(context: Context) = pattern(context, longArrayOf(0, 300, 50, 300), intArrayOf(0, 255, 0, 255))
    fun vibrateWeak(context: Context) = once(context, 100, 40)
    fun vibrateIncomingCall(context: Context) = pattern(context, longArrayOf(0, 800, 400, 800, 400, 800), intArrayOf(0, 255, 0, 255, 0, 255))

    fun vibrateCustom(context: Context, timings: LongArray, amplitudes: IntArray) = pattern(context, timings, amplitudes)

    /** 收到 SOS：摩斯码 SOS，只受“SOS 震动”开关控制 */
    fun vibrateSos(context: Context) {
        if (!sosEnable) return
        @Suppress("DEPRECATION") vibrator(context)?.vibrate(longArrayOf(0, 100, 50, 100, 50, 100, 150, 300, 150, 300, 150, 300, 150, 100, 50, 100, 50, 100), -1)
    }

    fun cancel(context: Context) {
        vibrator(context)?.cancel()
    }

    private fun once(context: Context, millis: Long, amplitude: Int) {
        if (!enable) return
        val v = vibrator(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) v.vibrate(VibrationEffect.createOneShot(millis, amplitude))
        else @Suppress("DEPRECATION") v.vibrate(millis)
    }

    private fun pattern(context: Context, timings: LongArray, amplitudes: IntArray) {
        if (!enable || timings.isEmpty() || timings.size != amplitudes.size) return
        val v = vibrator(context) ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && v.hasAmplitudeControl()) v.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        else @Suppress("DEPRECATION") v.vibrate(timings, -1)
    }

    private fun vibrator(context: Context): Vibrator? {
        val v = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION") context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        return v?.takeIf { it.hasVibrator() }
    }
}
