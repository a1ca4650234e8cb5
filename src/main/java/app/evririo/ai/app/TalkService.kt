/*
 * Runs a bound, sticky Android service that keeps a talk session alive. It shows an ongoing
 * notification when the notification permission check passes, holds a proximity screen-off wake
 * lock during calls, and drives audio capture through the RTC manager. The companion object starts
 * and binds the service, then stores the bound instance in talkService once the LocalBinder
 * arrives. onStartCommand reads the companion's initent to choose foreground mode and fetches the
 * PowerManager that setScreenOff needs, so turn can only dim the screen after a start command has
 * run. A Rong connection listener, added in onCreate and removed in onDestroy, resumes the current
 * speech on reconnect and logs out when another client kicks this one off.
 */
package app.evririo.ai.app

import android.annotation.TargetApi
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import app.evririo.ai.R
import app.evririo.ai.obfuscated.NotificationChannelHelper
import app.evririo.ai.obfuscated.NotificationPermissionChecker
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.TalkTurn
import app.evririo.ai.utils.VolcRtcManager

import io.rong.imkit.utils.MyAudioRecordManager
import io.rong.imkit.utils.VoiceUtils
import io.rong.imlib.IRongCoreListener.ConnectionStatusListener
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier

import java.util.Objects

class TalkService :  Service() {
    private var _powerManager: PowerManager? = null
    private var _wakeLock: PowerManager.WakeLock? = null
    /**
     * Copied from the companion intent's extra in onStartCommand; onDestroy uses it to pick
     * between stopForeground and stopSelf.
     */
    private var isForegroundService: Boolean = false

    /**
     * Guards _wakeLock so that setScreenOff and setScreenOn never create, acquire or release it at
     * the same time.
     */
    private val mLock = Object()

    /**
     * Creates the proximity wake lock lazily, and only if _powerManager was set in onStartCommand;
     * otherwise the call does nothing. It acquires the lock only when it is not already held, so
     * repeated calls keep one hold.
     */
    @TargetApi(21)
    private fun setScreenOff() {
        synchronized(mLock) {
            if (_wakeLock == null)
            {
                if (_powerManager != null)
                    _wakeLock = _powerManager!!.newWakeLock( PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "AudioPlayManager:wakelockTag")
            }
            if (_wakeLock != null)
            {
                if (!_wakeLock!!.isHeld)
                    _wakeLock!!.acquire()
            }

        }
    }

    private fun setScreenOn() {
        synchronized(mLock)
        {
            if (_wakeLock != null && _wakeLock!!.isHeld) {
                // Turning off reference counting lets this single release free the lock however
                // many times it was acquired; clearing the field makes the next setScreenOff build
                // a new one.
                _wakeLock!!.setReferenceCounted(false)
                _wakeLock!!.release()
                _wakeLock = null
            }
        }
    }

    var binder = LocalBinder()
    /**
     * Hands local clients the running instance directly; serviceConnection reads it to fill
     * talkService.
     */
    inner class LocalBinder : Binder()
    {
        val service: TalkService
            get() = this@TalkService
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        RongCoreClient.addConnectionStatusListener(connectionStatusListener)
        // Resets the BLE state before starting auto-connect; onDestroy tears it down again with
        // destroy.
        BleDeviceViewModel.reset()
        BleDeviceViewModel.getInstance()?.startAutoConnect()
    }
    /**
     * On CONNECTED, if a speech is in progress, it leaves the RTC room and calls turn again with
     * notTurn true, so the call is re-established without changing the UI. Exceptions from
     * refreshing user info are swallowed. A KICKED_OFFLINE_BY_OTHER_CLIENT status logs out; the
     * other listed states do nothing.
     */
    var connectionStatusListener: ConnectionStatusListener = ConnectionStatusListener { status->
        Objects.toString(status)
        when(status){
            ConnectionStatusListener.ConnectionStatus.CONNECTED -> {
                (CurrentSpeechManager.currentSpeech)?.let {
                    VolcRtcManager.leaveRoom()
                    turn(it.id,if (it.isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,false,true)
                }
                try {
                    RongUserInfoProvider.refreshCurrentUserInfo()
                }
                catch (e: Exception){
                }
            }
            ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                RongIMClient.getInstance().logout()
            }
            ConnectionStatusListener.ConnectionStatus.UNCONNECTED -> {
            }
            ConnectionStatusListener.ConnectionStatus.SIGN_OUT -> {
            }
            ConnectionStatusListener.ConnectionStatus.CONNECTING -> {
            }
            ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE -> {
            }
            else -> {

                Objects.toString(status)
            }
        }
    }

    override fun onDestroy() {
        RongCoreClient.removeConnectionStatusListener(connectionStatusListener)
        BleDeviceViewModel.destroy()
        setScreenOn()
        if(isForegroundService){
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    // On API 26 and later the integer 1 is STOP_FOREGROUND_REMOVE, which, like
                    // true below, also removes the notification. Any failure is ignored.
                    stopForeground(1);
                }
                else{
                    stopForeground(true);
                }
            }
            catch (e: Throwable){

            }
        }
        else{
            stopSelf()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        _powerManager = App.context!!.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager?
        isForegroundService = initent != null && initent!!.getBooleanExtra("isForegroundService", false)
        if (isForegroundService) {
            try {
                var context: Context = applicationContext
                var notification: Notification = initNotification(context);
                // Failures are caught, so if the foreground start throws, the service keeps
                // running in the background.
                startForeground(456, notification);
            }
            catch (e: Throwable){

            }
        }
        return START_STICKY
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    fun initNotification(applicationContext: Context): Notification {
        val builder = Notification.Builder(applicationContext)
        val icon = BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher)
        // The channel is only created on Android O and later and only when the manager is
        // available; otherwise the builder has no channel ID.
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        builder.setLargeIcon(icon).setContentTitle("触说对讲").setSmallIcon(R.mipmap.ic_launcher).setContentText("在线").setWhen(System.currentTimeMillis()).setOngoing(true)
        // 程序8.0以上需要设置通知渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            NotificationChannelHelper.init()
            val channel = NotificationChannelHelper.createChannel()
            NotificationChannelHelper.setLockscreenVisibility(channel)
            NotificationChannelHelper.enableLights(channel)
            NotificationChannelHelper.enableVibration(channel)
            notificationManager.createNotificationChannel(channel)
            NotificationChannelHelper.setChannelId(builder)
        }
        val notification = builder.build()
        return notification;
    }


    companion object {

        var isServiceBound: Boolean = false
        var talkService: TalkService? = null
            /**
             * Reading talkService while it is null starts and binds the service. Binding finishes
             * later in onServiceConnected, so that same read still returns null.
             */
            @JvmName("talkServiceOrStart") get() {
                if (field == null)
                {
                    startForegroundService()
                }
                return field
            }

        /** 同 talkService（未启动时先启动服务） */
        fun getTalkService(): TalkService? = talkService

        /**
         * Only a LocalBinder fills talkService; any other binder is ignored and leaves
         * isServiceBound false.
         */
        private val serviceConnection: ServiceConnection = object : ServiceConnection {
            override fun onServiceConnected(name:ComponentName,service: IBinder) {
                if (service is LocalBinder)
                {
                    talkService = service.service
                    isServiceBound = true
                }
            }
            override fun onServiceDisconnected(name:ComponentName) {
                talkService = null
                isServiceBound = false
            }
        }

        private fun bindTalkService()
        {
            App.context!!.bindService(
                    Intent(App.context, TalkService::class.java),
                    serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }

        /**
         * Unbinds only when a binding is recorded and a context exists, then starts and binds
         * again; talkService keeps its old value until the new connection arrives.
         */
        fun restartService()
        {
            if (isServiceBound && App.context != null)
                App.context!!.unbindService(serviceConnection)
            isServiceBound = false
            startForegroundService()
        }

        //读取通知本地打开状态
        var isGrantedNotifications = false
        private var initent: Intent? = null
        /**
         * When the permission check passes, the intent carries the foreground extra set to true,
         * and start errors are swallowed. Otherwise the extra is false and startService is called
         * without a try. Both paths then bind with BIND_AUTO_CREATE.
         */
        fun startForegroundService() {
            initent = Intent(App.context, TalkService::class.java)
            if (NotificationPermissionChecker.getInstance()
                    .checkNotificationPermission(App.context!!,true)
            ) {
                isGrantedNotifications = true
                initent = Intent(App.context, TalkService::class.java)
                initent?.putExtra("isForegroundService", true)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        App.context!!.startForegroundService(initent)
                    } catch (e: Throwable) {

                    }
                } else {
                    try {
                        App.context?.startService(initent)
                    } catch (e: Throwable) {

                    }
                }
                bindTalkService()
            } else {
                isGrantedNotifications = false
                initent?.putExtra("isForegroundService", false)
                App.context?.startService(initent)
                bindTalkService()
            }
        }
    }

    /**
     * 启动录音
     * @param id 收信人ID
     * @param isGroup 是否群组
     */
    public fun startRecord(id:String,isGroup:Boolean)
    {
        // Starts recording for a private or group conversation. The listener only forwards start
        // and stop to RTC audio capture; sendAudioFile and frequentOperation are left empty, so no
        // audio file is sent.
        var voiceUtils = VoiceUtils()
        voiceUtils.start(
            App.context as Application,
            ConversationIdentifier.obtain(
                if (isGroup) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE,
                id,
                ""
            ),
            object : MyAudioRecordManager.SendAudioFileListener {
                override fun startRecord() {
                    VolcRtcManager.rtcVideo?.startAudioCapture()
                }

                override fun stopRecord() {
                    VolcRtcManager.rtcVideo?.stopAudioCapture()
                }

                override fun sendAudioFile(path: String?) {
                }

                override fun frequentOperation() {
                }
            },
            200
        )
    }

    /**
     * 停止录音
     */
    public fun stopRecord()
    {
            VolcRtcManager.rtcVideo?.stopAudioCapture()
            // Stops RTC capture first, then calls stopRecord on a new VoiceUtils instance.
            VoiceUtils().stopRecord()

    }

    /**
     * 呼叫
     * @param contactId 收信人Id
     * @param conversationType 收信会话类型
     * @param turnToMain 是否返回主界面
     * @param notTurn 是否不跳转UI界面
     */
    public fun turn(contactId:String,conversationType:Conversation.ConversationType,turnToMain: Boolean = false,notTurn: Boolean = false)
    {
        // The screen-off lock is skipped only when both the brand is "samsung" and the model is
        // "SM-N9200"; every other device gets it before TalkTurn runs.
        if (!Build.BRAND.equals("samsung") || !Build.MODEL.equals("SM-N9200")) {
            setScreenOff()
        }
        TalkTurn.turn(contactId,conversationType,turnToMain,notTurn)
    }
}
