/*
 * Application entry point that sets up app-wide managers in onCreate and keeps the application
 * context in a static field that other code reads. Local managers start on every launch. The crash
 * reporting, Rong IM and push, WeChat login and one-click phone auth SDKs start only through
 * initThirdParty. onCreate calls initThirdParty only when the agree_privacy flag is true, and the
 * method is public, so other code can also call it.
 */
package app.evririo.ai.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import app.evririo.ai.network.NetworkLogConfig
import app.evririo.ai.obfuscated.ActivityStackManager
import app.evririo.ai.obfuscated.AuthListener
import app.evririo.ai.obfuscated.OneKeyLoginHelper
import app.evririo.ai.sos.SosManager
import app.evririo.ai.utils.ActivityManager
import app.evririo.ai.utils.CurrentSpeechManager
import app.evririo.ai.utils.RongTool2
import app.evririo.ai.utils.RongUserInfoProvider
import app.evririo.ai.utils.SpUtil
import app.evririo.ai.utils.UserManager
import app.evririo.ai.utils.WechatLoginManager

import com.base.tools.ToastUtil
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.tencent.bugly.crashreport.CrashReport

import io.rong.imkit.IMCenter
import io.rong.imkit.utils.SoundEffectManager
import io.rong.imlib.RongCoreClient
import io.rong.imlib.model.InitOption
import io.rong.push.RongPushPlugin

import me.jessyan.autosize.AutoSizeConfig

class App : Application() {
    companion object{
        /**
         * Set to applicationContext in onCreate and null before that. initBugly and initThirdParty
         * read it, so initThirdParty must not run before onCreate has assigned it.
         */
        @SuppressLint("StaticFieldLeak")
        var context: Context? = null


        private fun initUM() {
        }

        /**
         * Takes the static context, so it depends on onCreate having set App.context first.
         */
        private fun initBugly() {
            // 通过CrashReport.initCrashReport方法传入申请的APPID初始化Bugly SDK
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)

        }

        private fun initRY(application: Application) {
            // The push plugin and single-process mode are configured before the client is
            // initialized. The option built below, with push enabled and marked as the main
            // process, is shared by RongCoreClient and IMCenter.
            RongPushPlugin.init(application)
            RongCoreClient.getInstance().enableSingleProcess(true)

            val option = InitOption.Builder()
                .enablePush(true)
                .build()
            option.setMainProcess(true)

            // 融云IM SDK 初始化
            RongCoreClient.init(
                application,
                "YOUR_RONG_APP_KEY", option
            )
            // IMCenter gets the same key and option as the core client, and both are initialized
            // before RongUserInfoProvider and RongTool2 are set up.
            IMCenter.init(application, "YOUR_RONG_APP_KEY", option)
            RongUserInfoProvider.init()
            RongTool2.initRongIM()
        }

        private fun initWechat(application: Application) {
            WechatLoginManager.init(application)
        }

        /**
         * 初始化第三方sdk
         * 参数：application
         * 说明：所有第三方sdk初始化代码都写在这个函数里
         */
        fun initThirdParty(application: Application) {
            // 初始化
            initBugly()
            initUM()
            initRY(application)
            initWechat(application)
            //阿里秒易验
            val helper = OneKeyLoginHelper.instance
            // The auth helper is created with the static context and stored on the
            // OneKeyLoginHelper singleton before it is configured. Later code that goes through
            // the singleton therefore gets this configured instance.
            val authHelper = PhoneNumberAuthHelper.getInstance(context, AuthListener(5))
            helper.authHelper = authHelper
            // SDK logging is turned off before the SDK info is set and the environment check runs.
            authHelper.reporter.setLoggerEnable(false)
            helper.authHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO")
            helper.authHelper.checkEnvAvailable(2)
        }

    }

    private fun initNetworkLogConfig() {
         NetworkLogConfig.Presets.production()
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else, so every initializer below, including initThirdParty, can
        // read App.context.
        context = applicationContext
        //toast 初始化
        ToastUtil.init(this)
        //部分字符不随系统问题，而影响显示
        AutoSizeConfig.getInstance().setExcludeFontScale(true)
        // 初始化用户管理器
        UserManager.init(this)
        
        // 初始化流式语音播报管理器
        CurrentSpeechManager.init(this)
        
        // 初始化融云IM标准库音效管理
        SoundEffectManager.init(this) {
        }
        
        // 初始化网络日志配置
        initNetworkLogConfig()
        
        // 初始化SOS管理器
        SosManager.init()
        
        // 初始化 Activity 管理器
        ActivityManager.init(this)
        ActivityStackManager.init(this)
        // 记录首次安装时间（如果之前没有记录）
        try {
            // A stored 0 means no time has been recorded yet. The current time is written only on
            // the first launch that finds none, and later launches keep that value. Any exception
            // is swallowed so that startup continues.
            val firstInstallTime = SpUtil.getLong(this, "app_install_time", 0L)
            if (firstInstallTime == 0L) {
                SpUtil.putLong(this, "app_install_time", System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // 记录失败不影响应用启动
        }
        
        // 如果用户已经同意隐私政策，则初始化第三方SDK
        if (SpUtil.getBoolean(this, "agree_privacy")) {
            // Third-party SDKs start here only when agree_privacy reads as true. Otherwise they
            // stay uninitialized for this launch.
            initThirdParty(this)
        }
    }
}
