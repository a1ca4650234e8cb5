/*
 * Static helpers shared across the app, mostly without shared instance state. They find and hold
 * the process-wide Application, build and upload client reports through the push SDK, and map
 * codes and enum values. Log messages go to a swappable logger, filtered by a bit mask. Other
 * helpers read and write Thrift-style messages through in-memory buffers, score notification
 * priority from device state, and drain a queue against an atomic demand counter. Static state
 * (cached application, worker host, lazy name map, logger) is set once and reused; setApplication
 * must see the first Application before lifecycle tracking and the startup task begin.
 */
package app.evririo.ai.obfuscated;

import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;

import com.xiaomi.mipush.sdk.MiTinyDataClient;
import com.xiaomi.push.hx$a;
import com.xiaomi.push.ih$a;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public abstract class TaskScheduler {
    /**
     * Created lazily by getWorkerHost; volatile so the unlocked null check sees a host whose
     * thread is already started.
     */
    public static volatile WorkerHost workerHost;
    public static String logTagPrefix = "VESDK-";
    /**
     * Bit mask read by the log helpers: 4 enables info and 8 enables debug, while warnings and
     * errors always pass. The default 3 sets neither bit, so logInfo and logDebug are dropped
     * until this changes.
     */
    public static byte logLevel = 3;
    public static Context appContext;
    public static Application application;
    public static HashMap sharedMap;
    public static PushUtils2 push_imp;
    public static volatile HashMap gqByName;
    /**
     * Receives every log call; it can be replaced at runtime, and volatile makes the new instance
     * visible to other threads.
     */
    public static volatile Logger2 logger = new MemoryDiskCache(10);

    /**
     * Returns the cached Application if set. Otherwise it calls ActivityThread.getApplication by
     * reflection and stores the result through setApplication. It throws NullPointerException when
     * no Application can be found, so callers always get a non-null value or an exception.
     */
    public static Application getApplicationContext() {
        Application application = TaskScheduler.application;
        if (application != null) {
            return application;
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Object activityThreadObj = ActivityLifecycleTracker.getActivityThread();
            if (activityThreadObj != null) {
                Object result = cls.getMethod("getApplication", new Class[0]).invoke(activityThreadObj, new Object[0]);
                if (result != null) {
                    application = (Application) result;
                } else {
                    application = null;
                }
            } else {
                application = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            application = null;
        }
        // Goes through setApplication instead of a direct assignment, so lifecycle tracking and
        // the startup task are wired on first discovery.
        TaskScheduler.setApplication(application);
        if (TaskScheduler.application == null) {
            throw new NullPointerException("reflect failed.");
        }
        // Resolves the current process name, trying three sources in turn: /proc/<pid>/cmdline
        // first, then the running-process list, then a reflective getProcessName. Each failure is
        // swallowed so the Application is still returned.
        String str = "";
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
            try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
                str = bufferedReader.readLine().trim();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (TextUtils.isEmpty(str)) {
            try {
                // This nested call returns immediately because the application field is already
                // set above, so it cannot recurse.
                ActivityManager activityManager = (ActivityManager) TaskScheduler.getApplicationContext().getSystemService("activity");
                if (activityManager != null) {
                    List<ActivityManager.RunningAppProcessInfo> appProcessList = activityManager.getRunningAppProcesses();
                    if (appProcessList != null && appProcessList.size() != 0) {
                        int pid = android.os.Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo next : appProcessList) {
                            if (next.pid == pid) {
                                String processName = next.processName;
                                if (processName != null) {
                                    str = processName;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception unused) {
            }
            if (TextUtils.isEmpty(str)) {
                try {
                    Application context = TaskScheduler.getApplicationContext();
                    Field field = context.getClass().getField("mLoadedApk");
                    field.setAccessible(true);
                    Object obj = field.get(context);
                    Field declaredField = obj.getClass().getDeclaredField("mActivityThread");
                    declaredField.setAccessible(true);
                    Object obj2 = declaredField.get(obj);
                    obj2.getClass().getDeclaredMethod("getProcessName", new Class[0]).invoke(obj2, new Object[0]);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return TaskScheduler.application;
    }

    /**
     * Null input is ignored, and passing the same Application again changes nothing. The first
     * non-null Application is stored, gets the lifecycle tracker, and starts StartupRunnable(0) on
     * a pooled executor. A different Application replaces the old one: the tracker's activity list
     * is cleared and the tracker moves to the new instance, so callbacks never reach two
     * Applications.
     */
    public static void setApplication(Application newApplication) {
        if (newApplication != null) {
            Application current = TaskScheduler.application;
            if (current == null) {
                TaskScheduler.application = newApplication;
                ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
                newApplication.registerActivityLifecycleCallbacks(tracker);
                Runnable runnable = (new Runnable[]{new StartupRunnable(0)})[0];
                Integer poolKey = -2;
                Integer priority = 5;
                HashMap pools = ThreadPools.pools;
                Executor executor;
                // Pools are keyed first by -2, then by priority 5. The lock on the shared map
                // stops two threads from creating two executors for the same key pair.
                synchronized (pools) {
                    Map map = (Map) pools.get(poolKey);
                    if (map == null) {
                        ConcurrentHashMap newMap = new ConcurrentHashMap<>();
                        executor = com.blankj.utilcode.util.a.a();
                        newMap.put(priority, executor);
                        pools.put(poolKey, newMap);
                    } else {
                        executor = (ExecutorService) map.get(priority);
                        if (executor == null) {
                            executor = com.blankj.utilcode.util.a.a();
                            map.put(priority, executor);
                        }
                    }
                }
                executor.execute(runnable);
            } else if (!current.equals(newApplication)) {
                Application previous = TaskScheduler.application;
                ActivityLifecycleTracker tracker = ActivityLifecycleTracker.INSTANCE;
                tracker.activities.clear();
                previous.unregisterActivityLifecycleCallbacks(tracker);
                TaskScheduler.application = newApplication;
                newApplication.registerActivityLifecycleCallbacks(tracker);
            }
        }
    }

    /**
     * Maps the four known ints to fixed codes, for example 3000 to "E100002". Any other value
     * gives an empty string, not null.
     */
    public static String errorCodeFor(int i) {
        if (i == 1000) {
            return "E100000";
        }
        if (i == 2000) {
            return "E100001";
        }
        if (i == 3000) {
            return "E100002";
        }
        if (i == 6000) {
            return "E100003";
        }
        return "";
    }

    /**
     * Reads two on/off switches and two frequencies from StorageConfig. Booleans become 1 or 0,
     * and each frequency defaults to 86400 when unset; all four go into a ReportConfig built for
     * this context.
     */
    public static ReportConfig buildPerfConfig(Context context) {
        int perfSwitch = StorageConfig.getInstance(context).getBoolean(com.xiaomi.push.gl.PerfUploadSwitch.a(), false) ? 1 : 0;
        int eventSwitch = StorageConfig.getInstance(context).getBoolean(com.xiaomi.push.gl.EventUploadNewSwitch.a(), false) ? 1 : 0;
        int perfFrequency = StorageConfig.getInstance(context).getInt(com.xiaomi.push.gl.PerfUploadFrequency.a(), 86400);
        int eventFrequency = StorageConfig.getInstance(context).getInt(com.xiaomi.push.gl.EventUploadFrequency.a(), 86400);
        ReportConfigBuilder builder = ReportConfig.newBuilder();
        builder.eventUploadSwitch = eventSwitch;
        builder.eventUploadFrequency = eventFrequency;
        builder.perfUploadSwitch = perfSwitch;
        builder.perfUploadFrequency = perfFrequency;
        return builder.build(context);
    }

    /**
     * Returns null for a null or empty payload. Otherwise each report is stamped with the current
     * time, this app's package name and a fresh IdProvider.nextId().
     */
    public static com.xiaomi.push.gk buildClientReport(Context context, String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        com.xiaomi.push.gk report = new com.xiaomi.push.gk();
        report.d("category_client_report_data");
        report.a("push_sdk_channel");
        report.a(1L);
        report.b(str);
        report.a_8(true);
        report.b(System.currentTimeMillis());
        report.g(context.getPackageName());
        report.e("com.xiaomi.xmsf");
        report.f(IdProvider.nextId());
        report.c("quality_support");
        return report;
    }

    /**
     * Each string becomes one report, and reports that IdProvider.shouldDrop rejects are skipped.
     * Inside the "com.xiaomi.xmsf" package, sends go straight through MessageLite.sendTinyData.
     * Elsewhere MiTinyDataClient.upload is used, and only when push_imp is set. Any Throwable is
     * logged as a warning and ends the loop, so later entries are not sent.
     */
    public static void uploadReports(Context context, ArrayList list) {
        try {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object obj = list.get(i);
                i++;
                com.xiaomi.push.gk item = TaskScheduler.buildClientReport(context, (String) obj);
                if (!IdProvider.shouldDrop(item, false)) {
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null || TextUtils.isEmpty(applicationContext.getPackageName()) || !"com.xiaomi.xmsf".equals(applicationContext.getPackageName())) {
                        if (push_imp != null) {
                            MiTinyDataClient.upload(context, item);
                        }
                    } else {
                        MessageLite.sendTinyData(context.getApplicationContext(), item);
                    }
                }
            }
        } catch (Throwable th) {
            Logger.logWarning(th.getMessage());
        }
    }

    /**
     * Case-insensitive lookup: the name map is built once under the gq class lock, keyed by each
     * value's lower-cased a_5. Unknown names give gq.Invalid, while a null name throws at
     * toLowerCase.
     */
    public static com.xiaomi.push.gq fromName(String str) {
        if (gqByName == null) {
            synchronized (com.xiaomi.push.gq.class) {
                if (gqByName == null) {
                    HashMap byName = new HashMap();
                    for (com.xiaomi.push.gq type : com.xiaomi.push.gq.values()) {
                        byName.put(type.a_5.toLowerCase(), type);
                    }
                    gqByName = byName;
                }
            }
        }
        com.xiaomi.push.gq found = (com.xiaomi.push.gq) gqByName.get(str.toLowerCase());
        return found != null ? found : com.xiaomi.push.gq.Invalid;
    }

    /**
     * Adds a per-type offset to the enum ordinal: gg starts at 1001, gq at 2001, ee at 3001. For
     * example, the gq value with ordinal 2 gives 2003. Null or any other enum type gives -1.
     */
    public static int getEventCode(Enum value) {
        if (value == null) {
            return -1;
        }
        if (value instanceof com.xiaomi.push.gg) {
            return value.ordinal() + 1001;
        }
        if (value instanceof com.xiaomi.push.gq) {
            return value.ordinal() + 2001;
        }
        if (value instanceof com.xiaomi.push.ee) {
            return value.ordinal() + 3001;
        }
        return -1;
    }

    public static String getApmLibPath() {
        return ApmEnvironment.context.getFilesDir() + "/apmlite/selflib/libapmliteb.so";
    }

    public static void logInfo(String tag, String message) {
        if ((logLevel & 4) != 0) {
            // The tag sent to the logger is built from logTagPrefix and the given tag.
            String fullTag = AppUtils.appendStringToBuilder(new StringBuilder(), logTagPrefix, tag);
            logger.Log((byte) 4, fullTag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        String fullTag = AppUtils.appendStringToBuilder(new StringBuilder(), logTagPrefix, tag);
        logger.Log((byte) 2, fullTag, message);
    }

    public static void logDebug(String tag, String message) {
        if ((logLevel & 8) != 0) {
            String fullTag = AppUtils.appendStringToBuilder(new StringBuilder(), logTagPrefix, tag);
            logger.Log((byte) 8, fullTag, message);
        }
    }

    public static void debugNumber(Number number) {
        if ((logLevel & 8) != 0) {
            number.toString();
        }
    }

    public static void traceDebug(String str) {
        ApmEnvironment.config.isDebugMode();
    }

    public static void traceInfo(String str) {
        ApmEnvironment.config.isDebugMode();
    }

    public static void traceVerbose() {
        ApmEnvironment.config.isDebugMode();
    }

    public static void logError(String tag, String message) {
        String fullTag = AppUtils.appendStringToBuilder(new StringBuilder(), logTagPrefix, tag);
        logger.Log((byte) 1, fullTag, message);
    }

    public static void logWarningWithException(Exception exc, String tag, String message) {
        String fullTag = AppUtils.appendStringToBuilder(new StringBuilder(), logTagPrefix, tag);
        // The stack trace is appended to the message after a marker line, so the logger gets it as
        // a single string.
        logger.Log((byte) 2, fullTag, BuilderUtils.concat(message, "\n***StackTrace***\n").append(Log.getStackTraceString(exc)).toString());
    }

    public static void logErrorWithStack(String message, Throwable th) {
        // This method always logs under the fixed tag "TECameraHardware2Proxy", whatever the
        // caller.
        String fullTag = AppUtils.appendStringToBuilder(new StringBuilder(), logTagPrefix, "TECameraHardware2Proxy");
        logger.Log((byte) 1, fullTag, BuilderUtils.concat(message, "\n***StackTrace***\n").append(Log.getStackTraceString(th)).toString());
    }

    /**
     * Reads "channel_id" from the message's extra map, using null when the extra or its map is
     * missing, then scores the message's b_4 package through computeNotificationPriority.
     */
    public static short computePriority(Context context, com.xiaomi.push.hc message) {
        com.xiaomi.push.gt extra = message.a_9();
        String channelId = extra != null && extra.a_9() != null ? (String) extra.a_9().get("channel_id") : null;
        return computeNotificationPriority(context, message.b_4, channelId);
    }

    /**
     * A null array throws hv instead of returning. The bytes are wrapped in a MemoryInputBuffer
     * that reads from position 0 up to the array length. The protocol keeps a reference to that
     * buffer, so filling its fields after creating the protocol still works before message.a reads
     * from it.
     */
    public static void readThriftBytes(com.xiaomi.push.hr message, byte[] bytes) throws com.xiaomi.push.hv {
        if (bytes != null) {
            com.xiaomi.push.id factory = new ih$a(true, true, bytes.length);
            MemoryInputBuffer memoryInputBuffer = new MemoryInputBuffer();
            ThriftProtocol protocol = factory.a(memoryInputBuffer);
            int length = bytes.length;
            memoryInputBuffer.buffer = bytes;
            memoryInputBuffer.position = 0;
            memoryInputBuffer.limit = length;
            message.a(protocol);
        } else {
            throw new com.xiaomi.push.hv("the message byte is empty.");
        }
    }

    /**
     * Double-checked lazy creation: the host and its thread start inside the class lock, so the
     * thread is started exactly once even when threads race.
     */
    public static WorkerHost getWorkerHost() {
        if (workerHost == null) {
            if (workerHost == null) {
                synchronized (TaskScheduler.class) {
                    if (workerHost == null) {
                        WorkerHost host = new WorkerHost();
                        host.thread.start();
                        workerHost = host;
                    }
                }
            }
            WorkerThread thread = workerHost.thread;
        }
        return workerHost;
    }

    /**
     * Mode 1 gives SecondaryModeHandler; 0 and every other value give DefaultModeHandler.
     */
    public static ModeHandler createForMode(int mode) {
        if (mode != 0) {
            if (mode != 1) {
                return new DefaultModeHandler();
            }
            return new SecondaryModeHandler();
        }
        return new DefaultModeHandler();
    }

    /**
     * Writes the message into a fresh byte stream through a MemoryOutputBuffer and returns its
     * bytes. It returns null for a null message, and for an hv failure, which is logged.
     */
    public static byte[] serializeThriftToBytes(com.xiaomi.push.hr message) {
        if (message == null) {
            return null;
        }
        try {
            com.xiaomi.push.id factory = new hx$a();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            MemoryOutputBuffer outputBuffer = new MemoryOutputBuffer();
            outputBuffer.stream = byteArrayOutputStream;

            ThriftProtocol protocol = factory.a(outputBuffer);
            byteArrayOutputStream.reset();
            message.b(protocol);
            return byteArrayOutputStream.toByteArray();
        } catch (com.xiaomi.push.hv e) {
            Logger.logError("convertThriftObjectToBytes catch TException.", e);
            return null;
        }
    }

    /**
     * Builds a bit-style score on top of the stored flags. Charging or full battery (status 2 or
     * 5) adds 4, a locked keyguard adds 8, and NotificationChannelHelper being enabled adds 16. On
     * API 26 and later a resolved channel adds 32 when its importance is non-zero and 64 when it
     * is zero. For example, flags 1 while charging, locked, with an importance-3 channel gives
     * 1+4+8+32 = 45.
     */
    public static short computeNotificationPriority(Context context, String packageName, String channelId) {
        int priority = StoragePaths.get(context, packageName, false).getFlags();
        Intent batteryIntent = null;
        try {
            // A failed sticky-broadcast read leaves the intent null, so the battery step is
            // skipped instead of the whole score failing.
            batteryIntent = MessageLite.registerReceiver(context, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), null, null, 2);
        } catch (Exception unused) {
        }
        if (batteryIntent != null) {
            int intExtra = batteryIntent.getIntExtra("status", -1);
            if (intExtra == 2 || intExtra == 5) {
                priority += 4;
            }
        }
        boolean locked = false;
        try {
            locked = ((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        if (locked) {
            priority += 8;
        }
        NotificationChannelHelper.init(context);
        if (NotificationChannelHelper.isEnabled()) {
            priority += 16;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (context == null || TextUtils.isEmpty(packageName)) {
                return (short) priority;
            }
            NotificationChannelHelper helper = NotificationChannelHelper.getInstance(context, packageName);
            NotificationChannel channel = helper.getChannel(helper.resolveChannelId(channelId));
            if (channel == null) {
                return (short) priority;
            }
            if (channel.getImportance() != 0) {
                return (short) (priority + 32);
            }
            return (short) (priority + 64);
        }
        return (short) priority;
    }

    /**
     * Emits queued items while demand remains. The top bit of requested is copied into emitted, so
     * the two compare with the same flag, and only the low 63 bits count items. It returns true
     * after onComplete or cancellation, and false when all demand was used up with items still
     * queued. For example, state 3 and five queued items: three are emitted, then the counter
     * drops by 3 to 0 and false is returned.
     */
    public static boolean drainQueue(long requested, QueueSubscriber subscriber, Queue queue, AtomicLong state, CancelSupplier isCancelled) {
        long emitted = requested & 0x8000000000000000L;
        while (true) {
            if (emitted != requested) {
                boolean cancelled;
                try {
                    cancelled = isCancelled.getAsBoolean();
                } catch (Throwable th) {
                    // A cancellation check that throws counts as cancelled, unless ErrorHelper
                    // rethrows it.
                    ErrorHelper.rethrowIfFatal(th);
                    cancelled = true;
                }
                if (!cancelled) {
                    Object item = queue.poll();
                    if (item == null) {
                        subscriber.onComplete();
                        return true;
                    }
                    subscriber.onNext(item);
                    emitted += 1L;
                    continue;
                }
            } else {
                boolean cancelled;
                try {
                    cancelled = isCancelled.getAsBoolean();
                } catch (Throwable th) {
                    ErrorHelper.rethrowIfFatal(th);
                    cancelled = true;
                }
                if (!cancelled) {
                    if (queue.isEmpty()) {
                        subscriber.onComplete();
                        return true;
                    }
                    requested = state.get();
                    if (requested == emitted) {
                        // Subtracts only the items emitted in this round. A request added
                        // concurrently survives, and the loop continues with the new amount.
                        requested = state.addAndGet(-(emitted & 0x7fffffffffffffffL));
                        if ((0x7fffffffffffffffL & requested) == 0L) {
                            return false;
                        }
                        emitted = requested & 0x8000000000000000L;
                    }
                    continue;
                }
            }
            return true;
        }
    }

    /**
     * Sums the elevation of every View ancestor. The stored value and shadow update only when the
     * total changes, and only while the drawable's overlay is enabled.
     */
    public static void updateElevation(View view, ElevationDrawable drawable) {
        ElevationOverlay overlay = drawable.state.overlay;
        if (overlay != null && overlay.enabled) {
            float f = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                f += ViewCompat.getElevation((View) parent);
            }
            ElevationState state = drawable.state;
            if (state.parentElevation != f) {
                state.parentElevation = f;
                drawable.updateShadow();
            }
        }
    }
}
