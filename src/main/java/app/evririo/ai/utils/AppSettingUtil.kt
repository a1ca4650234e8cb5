/*
 * Keeps the app's per-user settings (sound, vibration, notification toggles, a common intercom id
 * and the headphone mode) in one singleton object. Each setter first writes the value to SpUtil
 * under the setting's key with UserManager.imUserId appended, then stores it in memory. Some
 * setters also pass the value to SoundEffectManager, VibrationUtil or the audio routing. init must
 * run after App.context is set; it loads each stored value back through the setters, which
 * re-saves it and updates those helpers.
 */
package app.evririo.ai.utils

import android.content.Context
import android.media.AudioManager
import app.evririo.ai.app.App
import io.rong.imkit.utils.SoundEffectManager
import io.rong.imkit.utils.VibrationUtil

object AppSettingUtil {

    var isGroup: Boolean = false
        set(value) {
            saveLocalData("isGroup", value)
            field = value
        }

    var sosEnable: Boolean = true
        set(value) {
            saveLocalData("sosEnable", value)
            field = value
        }

    var soundEnable: Boolean = true
        set(value) {
            saveLocalData("soundEnable", value)
            field = value
            // The new flag is passed to SoundEffectManager only after it is saved and stored in
            // the field.
            SoundEffectManager.setEnable(field)
        }

    var sosSoundEnable: Boolean = true
        set(value) {
            saveLocalData("sosSoundEnable", value)
            field = value
            SoundEffectManager.setSosEnable(field)
        }

    //震动
    var vibrationEnable: Boolean = true
        set(value) {
            saveLocalData("vibrationEnable", value)
            field = value
            VibrationUtil.setEnable(field)
        }

    var vibrationSosEnable: Boolean = true
        set(value) {
            saveLocalData("vibrationSosEnable", value)
            field = value
            VibrationUtil.setSosEnable(field)
        }

    var notificationEnable: Boolean = true
        set(value) {
            saveLocalData("notificationEnable", value)
            field = value
        }

    var notificationGroupEnable: Boolean = true
        set(value) {
            saveLocalData("notificationGroupEnable", value)
            field = value
        }

    var notificationPrivateEnable: Boolean = true
        set(value) {
            saveLocalData("notificationPrivateEnable", value)
            field = value
        }

    var commonlyUsedIntercomId: String = ""
        set(value) {
            // The stored key starts with a capital letter, "CommonlyUsedIntercomId", unlike the
            // property name, so any other code reading it must use this spelling.
            saveLocalDataStr("CommonlyUsedIntercomId", value)
            field = value
        }

    /** 耳机模式："0" 关闭（扬声器外放），"1" 有线耳机，"2" 蓝牙耳机；保存并切换音频输出 */
    var headphones: String = ""
        /**
         * The JvmName renames keep the generated property accessors from clashing on the JVM with
         * the explicit getHeadphones and setHeadphones functions below.
         */
        @JvmName("headphonesValue") get
        @JvmName("headphonesAssign") set(value) {
            saveLocalDataStr("Headphones", value)
            field = value
            applyAudioRoute(value)
        }

    fun getHeadphones(): String = headphones

    fun setHeadphones(mode: String) {
        headphones = mode
    }

    @Suppress("DEPRECATION")
    private fun applyAudioRoute(mode: String) {
        // Before init assigns audioManager, the mode is still saved, but no audio routing happens.
        val am = audioManager ?: return
        try {
            if (mode == "2") {
                am.isSpeakerphoneOn = false
                am.startBluetoothSco()
                am.isBluetoothScoOn = true
            } else {
                // SCO is torn down only if it is on. Then any mode other than "1" turns the
                // speaker on, so "0" or "" gives speaker output and "1" turns it off.
                if (am.isBluetoothScoOn) {
                    am.isBluetoothScoOn = false
                    am.stopBluetoothSco()
                }
                am.isSpeakerphoneOn = mode != "1"
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only init assigns this.
     */
    private var audioManager: AudioManager? = null
    fun init() {
        // This must come before the headphones assignment below, because that setter needs
        // audioManager to apply the route.
        audioManager = App.context!!
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        soundEnable = getLocalData("soundEnable")
        sosSoundEnable = getLocalData("sosSoundEnable", true)
        vibrationSosEnable = getLocalData("vibrationSosEnable")
        vibrationEnable = getLocalData("vibrationEnable")
        notificationEnable = getLocalData("notificationEnable")
        notificationGroupEnable = getLocalData("notificationGroupEnable")
        notificationPrivateEnable = getLocalData("notificationPrivateEnable")
        commonlyUsedIntercomId = getLocalDataStr("CommonlyUsedIntercomId")
        headphones = getLocalDataStr("Headphones", "0")
        isGroup = getLocalData("isGroup", false)
        sosEnable = getLocalData("sosEnable", true)
    }


    fun saveLocalData(key: String, data: Boolean) {
        // The user-id suffix gives each user a separate key, for example "soundEnable" with id
        // "42" becomes "soundEnable42".
        SpUtil.putBoolean(App.context!!, key + UserManager.imUserId, data)
    }

    fun saveLocalDataStr(key: String, data: String) {
        SpUtil.putString(App.context!!, key + UserManager.imUserId, data)
    }

    fun getLocalData(key: String, defValue: Boolean = true): Boolean {
        return SpUtil.getBoolean(App.context!!, key + UserManager.imUserId, defValue)
    }

    fun getLocalDataStr(key: String, defValue: String = ""): String {
        return SpUtil.getString(App.context!!, key + UserManager.imUserId, defValue)
    }
}
