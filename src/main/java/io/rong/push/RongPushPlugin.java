/*
 * Builds the push configuration once at startup. init makes a throwaway instance, loads the vendor
 * plugin classes by name, applies the platform's own push flags, and then lets each plugin enable
 * its vendor on one shared builder. After that, the registered PushEventListener gets the builder,
 * and the built config is handed to RongPushClient. A plugin class that is absent or fails is
 * logged and skipped, so the config holds only what succeeded.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.push.core.PushUtils;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class RongPushPlugin {
    private static final String TAG = "RongPushPluginInit";
    private static final String RONG_PUSH_ENABLE = "RONG_PUSH_ENABLE";
    private static final String RONG_PUSH_MESSAGE_RECEIVER_ENABLE =
            "RONG_PUSH_MESSAGE_RECEIVER_ENABLE";
    private static final String PLUGIN_XIAOMI_PUSH = "io.rong.push.XiaoMiPushPlugin";
    private static final String PLUGIN_XIAOMI_GLOBAL_PUSH = "io.rong.push.XiaoMiGlobalPushPlugin";
    private static final String PLUGIN_HUAWEI_PUSH = "io.rong.push.HWPushPlugin";
    private static final String PLUGIN_OPPO_PUSH = "io.rong.push.OppoPushPlugin";
    private static final String PLUGIN_VIVO_PUSH = "io.rong.push.VivoPushPlugin";
    private static final String PLUGIN_MEIZU_PUSH = "io.rong.push.MeiZuPushPlugin";
    private static final String PLUGIN_FCM_PUSH = "io.rong.push.FCMPushPlugin";
    private static final String PLUGIN_HONOR_PUSH = "io.rong.push.HonorPushPlugin";
    /**
     * Plugins are looked up by class name, so a vendor module that is not packaged fails in
     * Class.forName and is left out. This array order is the order in which plugins write to the
     * builder.
     */
    private static final String[] PLUGIN_LIST = {
        PLUGIN_XIAOMI_PUSH,
        PLUGIN_XIAOMI_GLOBAL_PUSH,
        PLUGIN_HUAWEI_PUSH,
        PLUGIN_OPPO_PUSH,
        PLUGIN_VIVO_PUSH,
        PLUGIN_MEIZU_PUSH,
        PLUGIN_FCM_PUSH,
            PLUGIN_HONOR_PUSH
    };
    /**
     * Filled only by parsePushPlugin and read only by initPushPlugin. Each init call creates a new
     * instance, so the list never carries over between calls.
     */
    List<IPushPlugin> mPluginList = new ArrayList<>();

    private RongPushPlugin() {}

    /**
     * parsePushPlugin must run first. Otherwise the loop in initPushPlugin sees an empty list, and
     * only the platform settings and the listener are applied.
     */
    public static void init(Context context) {
        RongPushPlugin pushPlugin = new RongPushPlugin();
        pushPlugin.parsePushPlugin(context);
        pushPlugin.initPushPlugin(context);
    }

    private void initPushPlugin(Context context) {
        PushConfig.Builder builder = new PushConfig.Builder();
        // The platform's own flags go in before any vendor plugin runs.
        initRongPush(context, builder);
        for (IPushPlugin plugin : mPluginList) {
            // Each plugin is isolated. An exception, such as missing vendor meta-data, is logged
            // with the class's simple name and the loop continues. The shown plugins throw before
            // touching the builder.
            try {
                plugin.initConfig(context, builder);
            } catch (Exception e) {
                RLog.e(
                        TAG,
                        "initPushPlugin: "
                                + plugin.getClass().getSimpleName()
                                + " init error:"
                                + e.getMessage());
            }
        }
        // The listener runs after every plugin, so it receives the fully populated builder before
        // build.
        callInitListener(builder);
        PushConfig pushConfig = builder.build();
        RongPushClient.setPushConfig(pushConfig);
        // The enabled types are logged only when the encoded string is non-empty.
        String pushTypes = pushConfig != null ? pushConfig.getEncodedEnabledPushTypes() : null;
        if (!TextUtils.isEmpty(pushTypes)) {
            FwLog.info(
                    FwLog.LogTag.L_PUSH_CONFIG_O,
                    FwLog.param("init", "initPushPlugin").add("pushTypes", pushTypes));
        }
    }

    private void initRongPush(Context context, PushConfig.Builder builder) {
        try {
            // Both flags default to true, so an app without these meta-data keys keeps platform
            // push and the message receiver enabled.
            boolean rongPushEnable = true;
            boolean pushReceiveEnable = true;
            ApplicationInfo applicationInfo =
                    context.getPackageManager()
                            .getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
            rongPushEnable = applicationInfo.metaData.getBoolean(RONG_PUSH_ENABLE, rongPushEnable);
            pushReceiveEnable =
                    applicationInfo.metaData.getBoolean(
                            RONG_PUSH_MESSAGE_RECEIVER_ENABLE, pushReceiveEnable);
            builder.enableRongPush(rongPushEnable);
            if (!pushReceiveEnable) {
                // This code only ever disables the PushMessageReceiver component; it never turns
                // it back on.
                PushUtils.setComponentStateDisabled(context, PushMessageReceiver.class);
            }
        } catch (Exception e) {
            // Any failure skips the rest of this method and is only logged. The vendor plugins
            // still run afterwards.
            RLog.e(TAG, "enable: ", e);
        }
    }

    private void callInitListener(PushConfig.Builder builder) {
        PushEventListener eventListener = RongPushClient.getPushEventListener();
        boolean hasOnInitListener = hasOnInitListener(eventListener);
        if (hasOnInitListener) {
            eventListener.onPushConfigInitFinish(builder);
        }
    }

    /**
     * Returns false for a null listener, and also when PushEventListener does not declare
     * onPushConfigInitFinish(PushConfig.Builder) and getMethod throws. This check lets
     * callInitListener call the method directly.
     */
    private boolean hasOnInitListener(PushEventListener eventListener) {
        try {
            if (eventListener == null) {
                return false;
            }

            PushEventListener.class.getMethod("onPushConfigInitFinish", PushConfig.Builder.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void parsePushPlugin(Context context) {
        for (String className : PLUGIN_LIST) {
            try {
                // newInstance needs an accessible no-arg constructor. A missing class, a failing
                // constructor, or a class that is not an IPushPlugin all end up in the catch and
                // are only logged.
                Class<?> aClass = Class.forName(className);
                IPushPlugin plugin = (IPushPlugin) aClass.newInstance();
                mPluginList.add(plugin);
            } catch (Exception e) {
                RLog.e(TAG, "parsePushPlugin: ", e);
            }
        }
    }
}
