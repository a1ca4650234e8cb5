/*
 * Runs one of many unrelated background jobs, chosen by an integer mode, so one Runnable class can
 * be posted to any executor or handler. Each instance carries the mode plus two untyped objects,
 * target and payload. run() switches on the mode and casts those objects to whatever that branch
 * expects, so a wrong pairing fails only at run time with a ClassCastException. The branches cover
 * callbacks, listener teardown, push wake-ups, event and performance batching, bound-service
 * result reads, crash-report hooks, and tiny-data caching and batched upload coordinated through a
 * shared lock file.
 */
package app.evririo.ai.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Window;

import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;
import com.tencent.bugly.proguard.s;
import com.tencent.bugly.proguard.v0;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.a;
import com.xiaomi.push.gk;
import com.xiaomi.push.service.XMPushService;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/**
 * Fields are public and mutable, so a creator may also assign target and payload after
 * construction, before the task runs.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Meaning depends on mode: a callback holder, collector, service, context or Callable, as cast
     * in the matching branch of run().
     */
    public Object target;
    /**
     * Second operand for the selected branch, for example the string to deliver, the event to
     * queue, or the binder to read from.
     */
    public Object payload;
    /**
     * Selects the branch in run(); any value without its own case, including negatives, falls
     * through to the default branch.
     */
    public final int mode;

    /**
     * Leaves target and payload null, so the creator must set them before run() for every branch
     * that reads them.
     */
    public MultiTaskRunnable(int mode) {
        this.mode = mode;
    }

    /**
     * Argument order is payload then target, the reverse of the three-argument constructor; the
     * boolean is not stored.
     */
    public MultiTaskRunnable(int mode, Object payload, Object target, boolean flag) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    public MultiTaskRunnable(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Stores the target item for the context in payload while holding two locks: the in-process
     * monitor stops other threads here, and an exclusive lock on tiny_data.lock stops other
     * processes. Mode 19 takes the same file lock before renaming the data file away, so a write
     * never interleaves with that move.
     */
    private void extractTinyData() {
        FileLock lock = null;
        RandomAccessFile randomAccessFile = null;
        synchronized (TinyDataStorage.lock) {
            try {
                File filesDir = ((Context) this.payload).getFilesDir();
                File file = new File(filesDir, "tiny_data.lock");
                ExecutorConstants.ensureFileExists(file);
                randomAccessFile = new RandomAccessFile(file, "rw");
                // FileChannel.lock() blocks until the exclusive lock is granted; it is released
                // before the file is closed on every path.
                lock = randomAccessFile.getChannel().lock();
                TinyDataStorage.save((Context) this.payload, (gk) this.target);
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e) {
                        Logger.error(e);
                    }
                }
            } catch (Exception e2) {
                // Ordinary exceptions are logged and swallowed; the RandomAccessFile is still
                // closed after the try.
                Logger.error(e2);
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e3) {
                        Logger.error(e3);
                    }
                }
            } catch (Throwable t) {
                // Errors and other throwables release the lock and close the file here, because
                // the close after the try is skipped when rethrowing.
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (IOException e4) {
                        Logger.error(e4);
                    }
                }
                ExecutorConstants.closeQuietly(randomAccessFile);
                throw t;
            }
            ExecutorConstants.closeQuietly(randomAccessFile);
        }
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                // The callback lives in the info field of the TaggedHolder target; a null callback
                // means nobody is listening and the string payload is dropped.
                LoginCallback callback = (LoginCallback) ((TaggedHolder) this.target).info;
                if (callback != null) {
                    callback.onLoginSuccess((String) this.payload);
                }
                break;
            case 1:
                DrawListenerManager manager = DrawListenerManager.getInstance();
                // Marks the manager and tracker as done before removing the payload listener from
                // the view's observer and clearing the tracker's listener list.
                ObjectUtils.check();
                manager.drawn.set(true);
                ((DrawListener) this.target).tracker.finished = true;
                ((DrawListener) this.target).view.getViewTreeObserver().removeOnDrawListener((DrawListener) this.payload);
                ((DrawListener) this.target).tracker.listeners.clear();
                break;
            case 2:
                StrictModeConfig config = (StrictModeConfig) this.target;
                // The policy applies to the thread running this task; with penaltyDeath, any
                // network access from the payload on this thread ends the process.
                if (config.detectNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any throwable from the payload is caught here and never reaches the executor.
                try {
                    ((Runnable) this.payload).run();
                    return;
                } catch (Throwable t) {
                    config.errorHandler.getClass();
                    return;
                }
            case 3:
                Context context = (Context) this.target;
                try {
                    // A package name that is not installed makes getPackageInfo throw, and the
                    // outer catch then logs it and skips all remaining names in the array. Null or
                    // empty names are skipped one at a time.
                    for (String packageName : (String[]) this.payload) {
                        if (!TextUtils.isEmpty(packageName)) {
                            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 4);
                            if (packageInfo != null) {
                                MiPushClient.awakePushServiceByPackageInfo(context, packageInfo);
                            }
                        }
                    }
                    return;
                } catch (Throwable t) {
                    Logger.error(t);
                    return;
                }
            case 4:
                NetworkStatusReceiver.a((NetworkStatusReceiver) this.target, (Context) this.payload);
                return;
            case 5:
                try {
                    // The Integer target is the soft-input mode for the Activity payload; a
                    // missing window or any exception is ignored silently.
                    Window window = ((Activity) this.payload).getWindow();
                    if (window != null) {
                        window.setSoftInputMode(((Integer) this.target).intValue());
                        return;
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 6:
                PushMessage pushMessage = (PushMessage) this.target;
                a.a(pushMessage.context, pushMessage.pushType, (String) this.payload);
                return;
            case 7:
                // Queues the event payload in the sink's map under String.valueOf(event.type),
                // creating the list on first use. Once eventCount() reports 10 or more, it uploads
                // at once and cancels the pending job "100888". Otherwise it schedules UploadTask
                // mode 0 after uploadDelay. When the sink has no map the event is not stored, but
                // the count check still runs.
                PerfCollector collector = (PerfCollector) this.target;
                EventEntry event = (CustomEvent) this.payload;
                DataSink sink = collector.eventSink;
                if (sink != null) {
                    if (sink.events != null) {
                        String eventType = String.valueOf(event.type);
                        ArrayList eventList = (ArrayList) sink.events.get(eventType);
                        if (eventList == null) {
                            eventList = new ArrayList();
                        }
                        eventList.add(event);
                        sink.events.put(eventType, eventList);
                    }
                    // Example: nine queued events plus this one makes ten, so the upload runs now
                    // rather than after the delay.
                    if (collector.eventCount() >= 10) {
                        collector.uploadEvents();
                        LuminanceBinarizer.getInstance(collector.context).cancel("100888");
                        return;
                    }
                    int eventDelay = PerfCollector.uploadDelay;
                    LuminanceBinarizer.getInstance(collector.context).schedule(new UploadTask(collector, 0), eventDelay);
                    return;
                }
                return;
            case 8:
                // Same flow as mode 7 but for performance stats, using job "100889" and UploadTask
                // mode 1.
                PerfCollector perfCollector = (PerfCollector) this.target;
                PerfStatInfo stat = (PerfStatInfo) this.payload;
                PerfStore store = perfCollector.perfStore;
                if (store != null) {
                    if (store.stats != null) {
                        // Outer grouping key joins code and subCode with "#", so code 3 and
                        // subCode 7 give "3#7".
                        String groupKey = String.valueOf(stat.code) + "#" + stat.subCode;
                        String statKey = ErrorCodes.keyOf(stat);
                        HashMap statMap = (HashMap) store.stats.get(groupKey);
                        if (statMap == null) {
                            statMap = new HashMap();
                        }
                        PerfStatInfo previous = (PerfStatInfo) statMap.get(statKey);
                        // Merges into the incoming stat object itself, then stores it in place of
                        // the older one. Example: previous perfCounts 2 plus incoming 1 stores 3,
                        // and latencies add the same way.
                        if (previous != null) {
                            stat.perfCounts += previous.perfCounts;
                            stat.perfLatencies += previous.perfLatencies;
                        }
                        statMap.put(statKey, stat);
                        store.stats.put(groupKey, statMap);
                    }
                    if (perfCollector.perfCount() >= 10) {
                        perfCollector.uploadPerf();
                        LuminanceBinarizer.getInstance(perfCollector.context).cancel("100889");
                        return;
                    }
                    int perfDelay = PerfCollector.uploadDelay;
                    LuminanceBinarizer.getInstance(perfCollector.context).schedule(new UploadTask(perfCollector, 1), perfDelay);
                    return;
                }
                return;
            case 9:
                ((TaskDispatcher) this.target).enqueue((BaseTask) this.payload);
                return;
            case 10:
                ((Runnable) this.payload).run();
                synchronized (ai.a((ai) this.target)) {
                    ai.b((ai) this.target);
                }
                return;
            case 11:
                try {
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).result = RemoteInterfaceHelper.readResult((IBinder) this.payload);
                    // If readExtra throws, the result stored just before it stays set even though
                    // the failure path runs.
                    RemoteInterfaceHelper.readExtra((IBinder) this.payload);
                } catch (Exception e2) {
                    try {
                        ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.unbindService((ServiceConnectionListener) ((OaidProvider) ((ServiceConnectionListener) this.target).owner).connection);
                    } catch (Exception ignored) {
                    }
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).state = 2;
                    // State 2 is written before entering the monitor and calling notifyAll, so a
                    // thread woken from waiting on this lock sees state 2.
                    synchronized (((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock) {
                        try {
                            ((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock.notifyAll();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                } catch (Throwable t) {
                    try {
                        ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.unbindService((ServiceConnectionListener) ((OaidProvider) ((ServiceConnectionListener) this.target).owner).connection);
                    } catch (Exception ignored) {
                    }
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).state = 2;
                    synchronized (((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock) {
                        try {
                            ((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock.notifyAll();
                        } catch (Exception ignored) {
                        }
                    }
                    throw t;
                }
                // Success path: the connection is released as soon as the result is read, and
                // unbind failures are ignored.
                try {
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.unbindService((ServiceConnectionListener) ((OaidProvider) ((ServiceConnectionListener) this.target).owner).connection);
                } catch (Exception ignored) {
                }
                ((OaidProvider) ((ServiceConnectionListener) this.target).owner).state = 2;
                synchronized (((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock) {
                    try {
                        ((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock.notifyAll();
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 12:
                try {
                    // Queries the binder payload with this app's package name and signature hash,
                    // and stores the wrapped answer as the owner's result.
                    String packageName = ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.getPackageName();
                    String signature = OaidProvider.getAppSignatureHash((OaidProvider) ((ServiceConnectionListener) this.target).owner);
                    PushClientHolder holder = new PushClientHolder();
                    // If query throws, the holder is never assigned, so the owner's result keeps
                    // whatever value it had before.
                    holder.value = null;
                    holder.value = ServiceStubFactory.query((IBinder) this.payload, packageName, signature);
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).result = holder;
                } catch (Exception e2) {
                    // Failure, error and success paths each unbind, set state 2 and wake waiters,
                    // just as in mode 11.
                    try {
                        ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.unbindService((ServiceConnectionListener) ((OaidProvider) ((ServiceConnectionListener) this.target).owner).connection);
                    } catch (Exception ignored) {
                    }
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).state = 2;
                    synchronized (((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock) {
                        try {
                            ((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock.notifyAll();
                        } catch (Exception ignored) {
                        }
                        return;
                    }
                } catch (Throwable t) {
                    try {
                        ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.unbindService((ServiceConnectionListener) ((OaidProvider) ((ServiceConnectionListener) this.target).owner).connection);
                    } catch (Exception ignored) {
                    }
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).state = 2;
                    synchronized (((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock) {
                        try {
                            ((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock.notifyAll();
                        } catch (Exception ignored) {
                        }
                    }
                    throw t;
                }
                try {
                    ((OaidProvider) ((ServiceConnectionListener) this.target).owner).context.unbindService((ServiceConnectionListener) ((OaidProvider) ((ServiceConnectionListener) this.target).owner).connection);
                } catch (Exception ignored) {
                }
                ((OaidProvider) ((ServiceConnectionListener) this.target).owner).state = 2;
                synchronized (((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock) {
                    try {
                        ((OaidProvider) ((ServiceConnectionListener) this.target).owner).lock.notifyAll();
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 13:
                try {
                    // The receiver is registered with a broadcast permission, so only senders
                    // holding that permission reach it. Registration holds the payload's monitor,
                    // and failures are printed rather than rethrown.
                    al.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
                    synchronized ((aq) this.payload) {
                        aq.b((aq) this.target).registerReceiver(aq.b(), aq.a((aq) this.target), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            case 14:
                // Handles the trace file at the path in payload only when recorder.a(true) allows
                // it. The dump time is taken from the first dump in the file. If that cannot be
                // read, or equals -1, the current time is used instead. The trace is passed to
                // recorder.a(time, path) only when recorder.a(time) is false.
                v0 watcher = (v0) this.target;
                String tracePath = (String) this.payload;
                ay recorder = watcher.a;
                if (recorder.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        TraceFileHelper.a dumpInfo = TraceFileHelper.readFirstDumpInfo(tracePath, false);
                        long dumpTime = -1;
                        if (dumpInfo != null) {
                            dumpTime = dumpInfo.c;
                        }
                        if (dumpTime == -1) {
                            al.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        if (!recorder.a(dumpTime)) {
                            recorder.a(dumpTime, tracePath);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        // Prints the stack trace only when al.a does not accept the throwable, and
                        // always logs its class name.
                        if (!al.a(t)) {
                            t.printStackTrace();
                        }
                        al.e("handle anr error %s", t.getClass().toString());
                        return;
                    }
                } else {
                    return;
                }
            case 15:
                extractTinyData();
                return;
            case 16:
                try {
                    // Flushes the payload sink first; if flush throws, the exception is logged and
                    // no timestamp is written.
                    if (this.payload != null) {
                        ((AnalyticsSink) this.payload).flush();
                    }
                    Logger.info("begin read and send perf / event");
                    Object uploader = this.payload;
                    // The runtime type of the payload picks which last-upload key is stamped; any
                    // other type only gets the flush.
                    if (uploader instanceof DataSink) {
                        SharedHelper.getInstance((Context) this.target).saveLong("event_last_upload_time", System.currentTimeMillis());
                        return;
                    } else if (uploader instanceof PerfStore) {
                        SharedHelper.getInstance((Context) this.target).saveLong("perf_last_upload_time", System.currentTimeMillis());
                        return;
                    } else {
                        return;
                    }
                } catch (Exception e3) {
                    Logger.error(e3);
                    return;
                }
            case 17:
                // Delivers the finished task to the completion callback while holding the holder's
                // lock, so callbacks for one holder never overlap.
                synchronized (((CallbackHolder) this.target).lock) {
                    ((CompletionCallback) ((CallbackHolder) this.target).callback).onComplete((Task3) this.payload);
                }
                return;
            case 18:
                // Reads the task result under the holder's lock, then counts down the latch to
                // release a thread waiting on it.
                synchronized (((CallbackHolder) this.target).lock) {
                    LatchHolder latchHolder = (LatchHolder) ((CallbackHolder) this.target).callback;
                    ((Task3) this.payload).getResult();
                    ((CountDownLatch) latchHolder.latch).countDown();
                }
                return;
            case 19:
                // Collects cached items from tiny_data.data and uploads them in batches for the
                // request target. The running flag keeps a second run from starting while one is
                // in progress.
                XMPushService service = (XMPushService) this.payload;
                TinyDataRequest request = (TinyDataRequest) this.target;
                if (!TinyDataExtraction.running) {
                    TinyDataExtraction.running = true;
                    File dataFile = new File(service.getFilesDir(), "tiny_data.data");
                    if (!dataFile.exists()) {
                        Logger.debug("TinyData no ready file to get data.");
                        TinyDataExtraction.running = false;
                    } else {
                        // Working copy goes to tdReadTemp, so the slow read and upload happen
                        // without holding the file lock.
                        File tempDir = new File(service.getFilesDir() + "/tdReadTemp");
                        if (!tempDir.exists()) {
                            tempDir.mkdirs();
                        }
                        byte[] key = TinyDataStorage.getKey(service);
                        FileLock fileLock = null;
                        BufferedInputStream inputStream = null;
                        RandomAccessFile lockFileAccess = null;
                        // Move the cached data aside while holding the shared file lock.
                        try {
                            File lockFile = new File(service.getFilesDir(), "tiny_data.lock");
                            ExecutorConstants.ensureFileExists(lockFile);
                            lockFileAccess = new RandomAccessFile(lockFile, "rw");
                            fileLock = lockFileAccess.getChannel().lock();
                            // The boolean from renameTo is not checked; whether the move worked is
                            // judged only by the existence check after the lock is released.
                            dataFile.renameTo(new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data"));
                        } catch (Exception e) {
                            Logger.error(e);
                        } catch (Throwable t) {
                            if (fileLock != null && fileLock.isValid()) {
                                try {
                                    fileLock.release();
                                } catch (IOException e) {
                                    Logger.error(e);
                                }
                            }
                            ExecutorConstants.closeQuietly(lockFileAccess);
                            throw t;
                        }
                        if (fileLock != null && fileLock.isValid()) {
                            try {
                                fileLock.release();
                            } catch (IOException e) {
                                Logger.error(e);
                            }
                        }
                        ExecutorConstants.closeQuietly(lockFileAccess);
                        File tempFile = new File(service.getFilesDir() + "/tdReadTemp/tiny_data.data");
                        if (!tempFile.exists()) {
                            Logger.debug("TinyData no ready file to get data.");
                            TinyDataExtraction.running = false;
                        } else {
                            ArrayList items = new ArrayList<>();
                            byte[] lengthBuffer = new byte[4];
                            // Records are a 4-byte length followed by an encrypted item; they are uploaded in batches.
                            try {
                                inputStream = new BufferedInputStream(new FileInputStream(tempFile));
                                int count = 0;
                                int totalSize = 0;
                                while (true) {
                                    // A read of -1 is a clean end of file; a short read of the
                                    // 4-byte header ends the loop.
                                    int read = inputStream.read(lengthBuffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    if (read != 4) {
                                        Logger.warn("TinyData read from cache file failed cause lengthBuffer error. size:"
                                                + read);
                                        break;
                                    }
                                    int length = ByteUtils.toInt(lengthBuffer);
                                    // Lengths must be 1 to 30720 bytes. A bad length ends the
                                    // loop, and the temp file is still deleted afterwards, so
                                    // records after it are discarded.
                                    if (length < 1 || length > 30720) {
                                        Logger.warn("TinyData read from cache file failed cause lengthBuffer < 1 || too big. length:"
                                                + length);
                                        break;
                                    }
                                    byte[] buffer = new byte[length];
                                    // A single read that returns fewer bytes than the length is
                                    // treated as corruption and also ends the loop.
                                    int bytesRead = inputStream.read(buffer);
                                    if (bytesRead != length) {
                                        Logger.warn("TinyData read from cache file failed cause buffer size not equal length. size:"
                                                + bytesRead + "__length:" + length);
                                        break;
                                    }
                                    byte[] decrypted = CryptoUtils.decrypt(key, buffer);
                                    // A record that fails to decrypt is skipped on its own, and
                                    // reading goes on with the next one.
                                    if (decrypted == null || decrypted.length == 0) {
                                        Logger.warn("TinyData read from cache file failed cause decrypt fail");
                                        continue;
                                    }
                                    gk item = new gk();
                                    ThriftUtils.fromBytes(item, decrypted);
                                    item.a("item_size", String.valueOf(decrypted.length));
                                    items.add(item);
                                    count++;
                                    totalSize += decrypted.length;
                                    // A batch is sent after 8 items or 30720 decrypted bytes.
                                    // Example: three items of 12000 bytes reach 36000 on the
                                    // third, so those three go out together.
                                    if (count < 8 && totalSize < 30720) {
                                        continue;
                                    }
                                    TinyDataUploader.upload(service, request, items);
                                    items.clear();
                                    count = 0;
                                    totalSize = 0;
                                }
                                // Sends whatever is left after the loop, which may be an empty
                                // list.
                                TinyDataUploader.upload(service, request, items);
                                if (tempFile.exists() && !tempFile.delete()) {
                                    Logger.debug("TinyData delete reading temp file failed");
                                }
                            } catch (Exception e) {
                                Logger.error(e);
                            } finally {
                                ExecutorConstants.closeQuietly(inputStream);
                            }
                            // Reached after the read, even if it threw. It clears the scheduled
                            // flag, stores the upload time in seconds with a synchronous commit,
                            // and clears running.
                            TinyDataUpload.scheduled = false;
                            SharedPreferences.Editor editor = service.getSharedPreferences("mipush_extra", 4).edit();
                            editor.putLong("last_tiny_data_upload_timestamp",
                                    System.currentTimeMillis() / 1000L);
                            editor.commit();
                            TinyDataExtraction.running = false;
                        }
                    }
                } else {
                    Logger.debug("TinyData extractTinyData is running");
                }
                return;
            case 20:
                // Reads the task's exception under the holder's lock, then counts down the latch
                // to wake the waiter.
                synchronized (((CallbackHolder) this.target).lock) {
                    LatchHolder latchHolder2 = (LatchHolder) ((CallbackHolder) this.target).callback;
                    ((Task3) this.payload).getException();
                    ((CountDownLatch) latchHolder2.latch).countDown();
                }
                return;
            case 21:
                // Runs the Callable target and hands its value or its Exception to the handler.
                // Errors are not caught, so neither setter is called for them.
                CallableResultHandler resultHandler = (CallableResultHandler) this.payload;
                try {
                    resultHandler.setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e4) {
                    resultHandler.setException(e4);
                    return;
                }
            case 22:
                CacheEntry cacheEntry = (CacheEntry) this.target;
                String tdKey = (String) this.payload;
                // Stores the payload string as td_key with commit, so the write finishes before
                // run() returns.
                SharedPreferences.Editor edit = ((Context) cacheEntry.context).getSharedPreferences("mipush", 4).edit();
                edit.putString("td_key", tdKey);
                edit.commit();
                return;
            default:
                // Fallback for every unlisted mode: passes payload as the Context and target as
                // the strategy to s.b.
                s.b((Context) this.payload, (BuglyStrategy) this.target);
                return;
        }
    }
}
