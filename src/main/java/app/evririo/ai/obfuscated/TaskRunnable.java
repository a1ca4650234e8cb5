/*
 * Runs one of several small background jobs chosen by taskId: adjusting display density metrics,
 * scheduling push helpers, reporting client info, driving native crash-monitor hooks, retrying a
 * periodic refresh, uploading notification-channel data in size-limited packs, and pruning process
 * track files. The jobs share static state held in other classes, such as
 * ExecutorConstants.cachedList, ErrorCodes.retryCount and ErrorCodes.periodicTask. Several jobs
 * read MiPushClient.sContext, AppInfo.context or QueueConfig.context, which must be set before the
 * job runs. Task 11 arms the periodic task that task 6 then reposts, and task 10 calls
 * uploadChannelInfo once per pack.
 */
package app.evririo.ai.obfuscated;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.apm.lite.nativecrash.NativeImpl;
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskRunnable implements Runnable {
    /**
     * Selects which branch of run executes; any value without its own case, including negatives,
     * falls to the track-file cleanup in the default branch.
     */
    public final int taskId;

    public TaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Wraps one payload in a com.xiaomi.push.gk record tagged with the app channel info category,
     * stamps it with the current time and IdProvider.currentId(), and hands it to ClientUploader;
     * task 10 calls this once per finished pack.
     */
    public static void uploadChannelInfo(Context context, PayloadObject payload) {
        com.xiaomi.push.gk xmsfChannelInfo = new com.xiaomi.push.gk();
        xmsfChannelInfo.d("category_app_channel_info");
        xmsfChannelInfo.c("app_channel_info");
        // The serialized payload text becomes the record body, so its size is what task 10 limits
        // per pack.
        xmsfChannelInfo.b(payload.toString());
        xmsfChannelInfo.a_8(false);
        xmsfChannelInfo.a(1L);
        xmsfChannelInfo.a("xmsf_channel");
        xmsfChannelInfo.b(System.currentTimeMillis());
        xmsfChannelInfo.g("com.xiaomi.xmsf");
        xmsfChannelInfo.e("com.xiaomi.xmsf");
        xmsfChannelInfo.f(IdProvider.currentId());
        ClientUploader.upload(context, xmsfChannelInfo);
    }

    private void prepareState() {
    }

    private void releaseState() {
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Copies the system xdpi into every DisplayMetrics held by the Resources instance
                Resources system = Resources.getSystem();
                float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
                system.getDisplayMetrics().xdpi = xdpi;
                Logger.getApplicationContext().getResources().getDisplayMetrics().xdpi = xdpi;
                // The reflective field scan runs only on the first call and saves the matching
                // fields in ExecutorConstants.cachedList; later calls skip reflection and only
                // write xdpi through the saved fields.
                ArrayList cached = ExecutorConstants.cachedList;
                if (cached == null) {
                    ExecutorConstants.cachedList = new ArrayList<>();
                    Class clazz = system.getClass();
                    // Walks up the class hierarchy of the Resources object; the walk ends when a
                    // class declares no fields or when getSuperclass returns null above Object.
                    for (Field[] declaredFields = clazz.getDeclaredFields(); declaredFields != null
                            && declaredFields.length > 0; declaredFields = clazz.getDeclaredFields()) {
                        for (int index = 0; index < declaredFields.length; index++) {
                            Field field = declaredFields[index];
                            if (field.getType().isAssignableFrom(DisplayMetrics.class)) {
                                // Required before reading fields that are not public; a field
                                // whose read throws is skipped instead of aborting the scan.
                                field.setAccessible(true);
                                DisplayMetrics displayMetrics = null;
                                try {
                                    displayMetrics = (DisplayMetrics) field.get(system);
                                } catch (Exception ignored) {
                                }
                                if (displayMetrics != null) {
                                    // Only fields that hold non-null metrics on the first scan are
                                    // cached, so a field that is null at that moment is never
                                    // updated on later calls.
                                    ExecutorConstants.cachedList.add(field);
                                    displayMetrics.xdpi = xdpi;
                                }
                            }
                        }
                        clazz = clazz.getSuperclass();
                        if (clazz == null) {
                            return;
                        }
                    }
                    return;
                }
                // Cached path: a failing read is printed and the loop moves on to the next field
                // instead of stopping.
                int size = cached.size();
                for (int index = 0; index < size; index++) {
                    Field field = (Field) cached.get(index);
                    try {
                        DisplayMetrics displayMetrics = (DisplayMetrics) field.get(system);
                        if (displayMetrics != null) {
                            displayMetrics.xdpi = xdpi;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            case 1:
                break;
            case 2: {
                Context context = MiPushClient.sContext;
                // Lazily creates the shared SizeSelector with double-checked locking; the context
                // is bound only at creation, so a later change to MiPushClient.sContext does not
                // reach an existing instance.
                if (SizeSelector.instance == null) {
                    synchronized (SizeSelector.class) {
                        if (SizeSelector.instance == null) {
                            SizeSelector created = new SizeSelector(0, false);
                            created.context = context;
                            SizeSelector.instance = created;
                        }
                    }
                }
                SizeSelector selector = SizeSelector.instance;
                // Schedules the follow-up DelayedRunnable with a delay of 0 on the job scheduler
                // tied to the selector's context.
                ScheduledJobs.getInstance((Context) selector.context).schedule(0, new DelayedRunnable(21, selector));
                break;
            }
            case 3: {
                String imeiMd5 = "";
                // The whole report is skipped when CryptoUtils reports a restriction or when the
                // client settings are disabled.
                if (!CryptoUtils.isRestricted()) {
                    Context context = MiPushClient.sContext;
                    String tag = DeviceInfo.tag;
                    if (((ClientSettings) HttpResponse.getInstance(MiPushClient.sContext).settings).isEnabled()) {
                        com.xiaomi.push.hf clientInfo = new com.xiaomi.push.hf();
                        clientInfo.b(com.xiaomi.mipush.sdk.b.a(MiPushClient.sContext).a_5());
                        clientInfo.c(com.xiaomi.push.gq.ClientInfoUpdate.a_5);
                        clientInfo.a(ExecutorConstants.generateId());
                        clientInfo.a(new HashMap());
                        Context firstContext = MiPushClient.sContext;
                        if (!TextUtils.isEmpty(null)) {
                            imeiMd5 = "" + CryptoUtils.md5(null);
                        }
                        Context secondContext = MiPushClient.sContext;
                        if (!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(null)) {
                            imeiMd5 = AppUtils.plusStrings(imeiMd5, ",null");
                        }
                        if (!TextUtils.isEmpty(imeiMd5)) {
                            clientInfo.a_8().put("imei_md5", imeiMd5);
                        }
                        // HttpResponse adds its own client info entries into the same map before
                        // the space id is added.
                        HttpResponse.getInstance(MiPushClient.sContext).addClientInfo(clientInfo.a_8());
                        int spaceId = DeviceInfo.getSpaceId();
                        // Negative space ids are left out of the map; zero and above are sent as
                        // decimal text.
                        if (spaceId >= 0) {
                            clientInfo.a_8().put("space_id", Integer.toString(spaceId));
                        }
                        // Sent as a Notification-type message through the client's sender for the
                        // current context.
                        com.xiaomi.mipush.sdk.u.a(MiPushClient.sContext)
                                .a(clientInfo, com.xiaomi.push.gg.Notification, false, null);
                    }
                }
                return;
            }
            case 4:
                try {
                    // Any Throwable from the native call is swallowed, so a failure to start the
                    // monitor never propagates out of the worker thread.
                    NativeImpl.startAnrMonitor();
                } catch (Throwable ignored) {
                }
                return;
            case 6: {
                WorkerHost host = Logger.getWorkerHost();
                TaskRunnable periodicTask = ErrorCodes.periodicTask;
                // Removes any pending copy first, so the repost below never leaves two copies of
                // the periodic task queued.
                host.remove(periodicTask);
                // The refresh runs only when the network is available; rescheduling below happens
                // either way.
                if (CommonUtils.isNetworkAvailable(AppInfo.context)) {
                    ErrorCodes.refresh();
                }
                // Keeps rescheduling while ErrorCodes.retryCount stays positive, and task 11 sets
                // it to 40. The main process retries after 15 seconds and other processes after 60
                // seconds.
                if (ErrorCodes.retryCount > 0) {
                    WorkerHost delayedHost;
                    long delay;
                    if (PushUtils2.isMainProcess(AppInfo.context)) {
                        delayedHost = Logger.getWorkerHost();
                        delay = 15000L;
                    } else {
                        delayedHost = Logger.getWorkerHost();
                        delay = 60000L;
                    }
                    delayedHost.postDelayed(periodicTask, delay);
                }
                return;
            }
            case 5:
                return;
            case 7:
                // Task 7 passes true and task 8 passes false to the same native crash handler
                // call.
                NativeCrashHandler.getInstance().unBlockSigquit(true);
                return;
            case 8:
                NativeCrashHandler.getInstance().unBlockSigquit(false);
                return;
            case 9: {
                // Drops any pending copies of this runnable from the worker handler before posting
                // a new BackgroundTask.
                Logger.getWorkerHost().handler.removeCallbacks(this);
                WorkerHost host = Logger.getWorkerHost();
                Handler handler = Logger.getWorkerHost().handler;
                Context context = AppInfo.context;
                host.post(new BackgroundTask());
                return;
            }
            case 10: {
                // Collects the notification channels of registered apps and uploads them in packs
                Context context = QueueConfig.context;
                // Without a context the job does nothing at all, so not even the statistics report
                // is built.
                if (context != null) {
                    ChannelStats stats = new ChannelStats();
                    System.currentTimeMillis();
                    CallTimer timer = new CallTimer();
                    Exception error = null;
                    try {
                        Map<String, ?> all = QueueConfig.context.getSharedPreferences("pref_registered_pkg_names", 0)
                                .getAll();
                        if (all != null && !all.isEmpty()) {
                            Set<String> packages = all.keySet();
                            int count;
                            // The count leaves out the xmsf package itself; for example, 5
                            // registered keys including it give appCount 4.
                            if (!packages.contains("com.xiaomi.xmsf")) {
                                count = packages.size();
                            } else {
                                count = packages.size() - 1;
                            }
                            stats.appCount = count;
                            PayloadObject payload = new PayloadObject();
                            payload.put("c", stats.appCount);
                            PayloadArray apps = new PayloadArray();
                            for (Map.Entry<String, ?> entry : all.entrySet()) {
                                String key = entry.getKey();
                                // Values are cast to String; a non-string preference value throws
                                // ClassCastException, which is caught below and stored as the
                                // error.
                                String value = (String) entry.getValue();
                                if (!TextUtils.isEmpty(key) && !"com.xiaomi.xmsf".equals(key)
                                        && !TextUtils.isEmpty(value)) {
                                    PayloadObject app = new PayloadObject();
                                    app.put("a", value);
                                    // timer.call runs each status query so that its duration feeds
                                    // the min, max and total call statistics.
                                    app.put("s", (String) timer.call(new ChannelStatusQuery(context, key)));
                                    // Channel lists are read only on API 26 and above, where
                                    // NotificationChannel exists; on older devices an app entry
                                    // carries only a and s.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        List channelList = NotificationChannelHelper.forPackage(context, key).getChannels();
                                        if (channelList != null && !channelList.isEmpty()) {
                                            PayloadArray channels = new PayloadArray();
                                            stats.channels += (long) channelList.size();
                                            for (Object item : channelList) {
                                                NotificationChannel channel = (NotificationChannel) item;
                                                String id = channel.getId();
                                                PayloadObject channelInfo = new PayloadObject();
                                                // Ids of the form "mipush_<pkg>_<name>" get type 1
                                                // and ids of the form "mipush|<pkg>|<name>" get type
                                                // 2, with the prefix stripped; for package
                                                // com.example, "mipush_com.example_news" gives c
                                                // "news". Other ids carry only s.
                                                if (id.startsWith("mipush_")) {
                                                    String channelName = id.replace("mipush_" + key + "_", "");
                                                    channelInfo.put("t", 1);
                                                    channelInfo.put("c", channelName);
                                                } else if (id.startsWith("mipush|")) {
                                                    String channelName = id.replace("mipush|" + key + "|", "");
                                                    channelInfo.put("t", 2);
                                                    channelInfo.put("c", channelName);
                                                }
                                                channelInfo.put("s",
                                                        (String) timer.call(new ChannelStatusQuery(context, key, channel)));
                                                channels.put(channelInfo);
                                            }
                                            app.put("c", channels);
                                        }
                                    }
                                    apps.put(app);
                                    // Putting d again after every app keeps the payload pointing
                                    // at the current array, which matters after a pack is flushed
                                    // and a new array starts.
                                    payload.put("d", apps);
                                }
                                // Checked after every entry, skipped ones included. Once the
                                // serialized size exceeds 30720 bytes, the pack is counted,
                                // uploaded and replaced by a fresh payload that holds only the app
                                // count until the next app adds d. Apps of about 11000 bytes each
                                // cause an upload after every third app.
                                if (payload.byteSize() > 30720) {
                                    stats.addPack();
                                    long packSize = payload.byteSize();
                                    stats.totalSize += packSize;
                                    uploadChannelInfo(context, payload);
                                    payload = new PayloadObject();
                                    payload.put("c", stats.appCount);
                                    apps = new PayloadArray();
                                }
                            }
                            // Flushes the last partial pack; when the last flush left the array
                            // empty, nothing more is uploaded.
                            if (apps.length() > 0) {
                                stats.addPack();
                                long packSize = payload.byteSize();
                                stats.totalSize += packSize;
                                uploadChannelInfo(context, payload);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception ends collection early. It is kept so the report below
                        // still records what was gathered, plus the exception text.
                        error = e;
                    }
                    HashMap<String, Object> report = new HashMap<>();
                    String uuid = PushUtils2.getUuid(QueueConfig.context);
                    if (!TextUtils.isEmpty(uuid)) {
                        report.put("uuid", uuid);
                    }
                    report.put("appCount", stats.appCount);
                    report.put("channels", stats.channels);
                    report.put("packCount", stats.packCount);
                    report.put("totalSize", stats.totalSize);
                    report.put("isBatch", ErrorCodes.isBatchMode() ? 1 : 0);
                    report.put("maxCallTime", timer.maxCallTime);
                    report.put("minCallTime", timer.minCallTime);
                    long totalCallTime = timer.totalCallTime;
                    long average;
                    long callCount;
                    // The average is computed only when both the total and the count are positive;
                    // 90 ms over 3 calls gives 30, otherwise it is 0.
                    if (totalCallTime > 0L && (callCount = timer.callCount) > 0L) {
                        average = totalCallTime / callCount;
                    } else {
                        average = 0L;
                    }
                    report.put("callAvg", average);
                    long endTime = timer.endTime;
                    long startTime = timer.startTime;
                    // Duration is clamped to 0 when the end time is not after the start time.
                    report.put("duration", endTime > startTime ? endTime - startTime : 0L);
                    if (error != null) {
                        report.put("exception", error.toString());
                    }
                }
                return;
            }
            case 11:
                PluginFactory.init();
                if (PluginFactory.isReady()) {
                    // Arms the periodic task with 40 retries and posts it right away; task 6 then
                    // reposts it while retries remain.
                    ErrorCodes.retryCount = 40;
                    Logger.getWorkerHost().post(ErrorCodes.periodicTask);
                }
                return;
            case 12:
                // The flag is set before the native registration call, so it is already true while
                // that call runs.
                CrashMonitorState.signalRegistered = true;
                NativeImpl.registerSignalMainThread();
                return;
            default:
                // Keeps only the newest 25 process track files
                if (PushUtils2.isMainProcess(AppInfo.context)) {
                    String rootDir = StoragePaths.getRootDir(AppInfo.context);
                    File trackDir = new File(rootDir, "apmlite/ProcessTrack/");
                    String[] names = trackDir.list();
                    // Runs only in the main process. A missing or unreadable directory gives null
                    // and is skipped, and 25 or fewer entries leave everything in place.
                    if (names != null && names.length > 25) {
                        Arrays.sort(names);
                        // Sorting is by name, ascending; with 30 entries the first 5 names are
                        // deleted recursively and the last 25 remain.
                        for (int index = 0; index < names.length - 25; index++) {
                            String name = names[index];
                            PushUtils2.deleteRecursively(new File(trackDir, name));
                        }
                    }
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Only taskId 1, whose run does nothing, reports itself as EmptyRunnable; other ids use
        // the default object text.
        if (this.taskId != 1) return super.toString();
        return "EmptyRunnable";
    }
}
