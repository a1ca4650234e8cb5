/*
 * Bundles many unrelated deferred jobs into one Runnable. kind picks the branch of run, and
 * payload holds the object that branch casts and acts on, so the two must agree when the instance
 * is built. Kind 3 instances wrap an a object made from an Activity, Fragment or Dialog, and
 * applyImmersion, cancelBar and releaseBar drive that object. releaseBar nulls payload, after
 * which those methods and kind 3's run do nothing. Branches 9, 10 and 19 repost themselves to form
 * repeating loops, while others forward push results to registered callbacks or flush queued
 * messages to a handler.
 */
package app.evririo.ai.obfuscated;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.evririo.ai.sos.WaveView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.a;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.IGetAppNotificationCallBackService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;
import com.ss.android.ttvecamera.TECameraServer;
import com.xiaomi.mipush.sdk.NotificationClickedActivity;
import com.xiaomi.push.service.XMPushService;

import java.io.File;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;

public final class DelayedRunnable implements Runnable {
    /**
     * Chooses the branch of run. Values 0 to 21 have their own case; any other value falls to the
     * default branch, which treats payload as a ThreadOwner.
     */
    public final int kind;
    /**
     * Not final because releaseBar clears it. Each branch casts it to the type its kind expects,
     * so a mismatched pair fails with ClassCastException when run executes.
     */
    public Object payload;

    /**
     * Takes kind and payload as given, with no check that the payload's type matches what that
     * kind's branch will cast to.
     */
    public DelayedRunnable(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    public DelayedRunnable(PushCallbackDispatcher dispatcher, PushCallbackResult result) {
        this.kind = 11;
        this.payload = result;
    }

    /**
     * Sets kind 3 and wraps obj in a new a. DialogFragment is tested before Fragment, for both the
     * AndroidX and the platform classes, because it is a subclass and needs its own constructor.
     * payload is still null here, so each null check passes. Any other obj type leaves payload
     * null, which turns the bar methods and run into no-ops.
     */
    public DelayedRunnable(Object obj) {
        this.kind = 3;
        if (obj instanceof Activity) {
            if (((a) this.payload) == null) {
                this.payload = new a((Activity) obj);
            }
        } else if (obj instanceof Fragment) {
            if (((a) this.payload) == null) {
                if (obj instanceof DialogFragment) {
                    this.payload = new a((DialogFragment) obj);
                } else {
                    this.payload = new a((Fragment) obj);
                }
            }
        } else if ((obj instanceof android.app.Fragment) && ((a) this.payload) == null) {
            if (obj instanceof android.app.DialogFragment) {
                this.payload = new a((android.app.DialogFragment) obj);
            } else {
                this.payload = new a((android.app.Fragment) obj);
            }
        }
    }

    /**
     * Kind 3 for a dialog shown by an activity; both go to the a constructor together.
     */
    public DelayedRunnable(Activity activity, Dialog dialog) {
        this.kind = 3;
        if (((a) this.payload) == null) {
            this.payload = new a(activity, dialog);
        }
    }

    /**
     * Acts only when l is set, and then does nothing beyond dereferencing h, which throws
     * NullPointerException if h is null.
     */
    public void checkBarConfig() {
        a bar = (a) this.payload;
        if (bar != null && bar.l) {
            bar.h.getClass();
        }
    }

    /**
     * Calls p first. On EMUI 3.x it then calls f when l is set, f is unset and h.emui3Adjust is
     * true, and d otherwise; on every other system d runs directly. checkBarConfig follows on both
     * paths. Returns at once if releaseBar has cleared payload.
     */
    public void applyImmersion() {
        a bar = (a) this.payload;
        if (bar != null) {
            bar.p();
            if (OSUtils.isEMUI3_x()) {
                a current = (a) this.payload;
                if (current.l && !current.f && current.h.emui3Adjust) {
                    current.f();
                } else {
                    current.d();
                }
                checkBarConfig();
                return;
            }
            ((a) this.payload).d();
            checkBarConfig();
        }
    }

    public void releaseBar() {
        a bar = (a) this.payload;
        if (bar != null) {
            if (bar.a != null) {
                int navigationFlag = NavigationBarObserver.DEFAULT_FLAG;
                // The wrapped object is removed from the shared listener list, so the list no
                // longer holds it after release; a missing list is skipped.
                ArrayList listeners = NavigationBarObserverHolder.INSTANCE.listeners;
                if (listeners != null) {
                    listeners.remove(this.payload);
                }
                int contentFlag = ContentChangeObserver.DEFAULT_FLAG;
                ContentChangeObserver contentChangeObserver = ContentChangeObserverHolder.INSTANCE;
                bar.h.getClass();
                contentChangeObserver.getClass();
            }
            a current = (a) this.payload;
            // When g is set and a parent e exists whose barHide is anything but FLAG_SHOW_BAR, i
            // runs on the parent before this instance is dropped.
            if (current.g) {
                a parent = current.e;
                if (parent != null) {
                    BarParams barParams = parent.h;
                    barParams.getClass();
                    if (barParams.barHide != BarHide.FLAG_SHOW_BAR) {
                        parent.i();
                    }
                }
            }
            ((a) this.payload).l = false;
            this.payload = null;
        }
    }

    /**
     * Repeats p, then acts only when f is unset, l is set and h exists. On EMUI 3.x with
     * emui3AdjustOnResume it calls f; otherwise it calls i unless barHide is FLAG_SHOW_BAR.
     */
    public void cancelBar() {
        a bar = (a) this.payload;
        if (bar != null) {
            bar.p();
            a current = (a) this.payload;
            if (!current.f && current.l && current.h != null) {
                if (OSUtils.isEMUI3_x() && ((a) this.payload).h.emui3AdjustOnResume) {
                    ((a) this.payload).f();
                } else if (((a) this.payload).h.barHide != BarHide.FLAG_SHOW_BAR) {
                    ((a) this.payload).i();
                }
            }
        }
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                // On Android's scale a higher number means a lower priority than the default 0.
                // The change stays on this thread after the wrapped task returns.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;
            case 1:
                LuminanceBinarizer luminanceBinarizer = (LuminanceBinarizer) this.payload;
                luminanceBinarizer.getClass();
                // Never returns: each pass blocks in ReferenceQueue.remove until a
                // TrackedReference is enqueued, then hands it to onReferenceCleared.
                while (true) {
                    try {
                        luminanceBinarizer.onReferenceCleared((TrackedReference) ((ReferenceQueue) luminanceBinarizer.referenceQueue).remove());
                    } catch (InterruptedException ignored) {
                    }
                }
            case 2:
                SettleTracker tracker = (SettleTracker) this.payload;
                // Reset before anything else, so posted is false on every exit path of this
                // branch.
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                ViewDragHelper viewDragHelper = bottomSheetBehavior.M;
                // While the drag helper still reports motion, settling continues toward
                // targetState. Once it stops, or no helper exists, r(targetState) is applied only
                // if L is 2; otherwise nothing happens.
                if (viewDragHelper == null || !viewDragHelper.continueSettling(true)) {
                    BottomSheetBehavior settlingBehavior = (BottomSheetBehavior) tracker.behavior;
                    if (settlingBehavior.L == 2) {
                        settlingBehavior.r(tracker.targetState);
                        return;
                    }
                    return;
                }
                tracker.continueSettlingToState(tracker.targetState);
                return;
            case 3:
                a immersionBar = (a) this.payload;
                if (immersionBar != null) {
                    Activity activity = immersionBar.a;
                    if (activity != null) {
                        new BarConfig(activity);
                        throw null;
                    }
                    return;
                }
                return;
            case 4:
                Logger.info("clicked activity finish by timeout.");
                ((NotificationClickedActivity) this.payload).finish();
                return;
            case 5:
                RequestManager requestManager = (RequestManager) this.payload;
                requestManager.lifecycle.addListener(requestManager);
                return;
            case 6:
                ((com.ss.android.ttvecamera.framework.a) this.payload).i.c();
                return;
            case 7:
                // The TECameraServer comes from the holder's value field and is started with its
                // own mCameraClient.
                TECameraServer cameraServer = (TECameraServer) ((AppInfoHolder) this.payload).value;
                cameraServer.start(cameraServer.mCameraClient);
                return;
            case 8:
                View view = ((TextInputLayout) this.payload).c.g;
                // Simulates a tap on view g of c, then jumps drawables to their current state so
                // the press feedback appears without animating.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 9:
                WaveView waveView = (WaveView) this.payload;
                // Self-repeating tick. While running is true, a circle is added only when
                // createInterval has passed since lastCreateTime, and the runnable is reposted
                // either way. Example with interval 500 and lastCreateTime 1000: at 1400 nothing
                // is added, and at 1900 a circle is added and lastCreateTime becomes 1900. Once
                // running is false nothing is reposted, which ends the loop.
                if (waveView.running) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (currentTimeMillis - waveView.lastCreateTime >= waveView.createInterval) {
                        waveView.circles.add(new WaveCircle(waveView));
                        waveView.invalidate();
                        waveView.lastCreateTime = currentTimeMillis;
                    }
                    waveView.postDelayed(waveView.createCircleRunnable, waveView.createInterval);
                    return;
                }
                return;
            case 10:
                TaskScheduler.logInfo("Recheck uncaught exception handler.");
                // Bounded retry. The counter is raised before each recheck, so starting from 0 the
                // recheck runs at most three times, 30000 ms apart. After that, runs only log.
                if (((UncaughtExceptionMonitor) this.payload).recheckCount < 3) {
                    ((UncaughtExceptionMonitor) this.payload).recheckCount++;
                    ((UncaughtExceptionMonitor) this.payload).recheckHandler();
                    TaskScheduler.getInstance().postDelayed(((UncaughtExceptionMonitor) this.payload).recheckRunnable, 30000L);
                    return;
                }
                return;
            case 11:
                PushCallbackResult result = (PushCallbackResult) this.payload;
                // Every command needs both the helper instance and its callBackResultService. If
                // either is null the result is dropped, even for the notification-switch commands
                // that use other callbacks.
                MessagePackageHelper messagePackageHelper = AppContextHolder.instance;
                if (messagePackageHelper != null) {
                    ICallBackResultService iCallBackResultService = messagePackageHelper.callBackResultService;
                    if (iCallBackResultService != null) {
                        int command = result.command;
                        // Routing by command: 12287 goes to onError, 12298 to onSetPushTime, 12306
                        // to onGetPushStatus, 12309 to onGetNotificationStatus, 12289 to
                        // onRegister and 12290 to onUnRegister. 12316 and 12317 go to the
                        // set-switch callback and 12318 to the get-switch callback; any other
                        // command is ignored.
                        if (command != 12287) {
                            if (command != 12298) {
                                // Status reported when content is empty or not an integer: "" and
                                // "on" give -1, while "2" gives 2.
                                int status = -1;
                                if (command != 12306) {
                                    if (command != 12309) {
                                        if (command != 12289) {
                                            if (command != 12290) {
                                                switch (command) {
                                                    case 12316:
                                                    case 12317:
                                                        ISetAppNotificationCallBackService iSetAppNotificationCallBackService = messagePackageHelper.setAppNotificationCallBack;
                                                        if (iSetAppNotificationCallBackService != null) {
                                                            int switchCode = result.responseCode;
                                                            iSetAppNotificationCallBackService.onSetAppNotificationSwitch(switchCode);
                                                            return;
                                                        }
                                                        return;
                                                    case 12318:
                                                        try {
                                                            // i starts at 0 at the top of run, so null or
                                                            // non-numeric content reports 0. Catching Exception
                                                            // also covers parseInt failing on null.
                                                            i = Integer.parseInt(result.content);
                                                        } catch (Exception ignored) {
                                                        }
                                                        IGetAppNotificationCallBackService iGetAppNotificationCallBackService = messagePackageHelper.getAppNotificationCallBack;
                                                        if (iGetAppNotificationCallBackService != null) {
                                                            iGetAppNotificationCallBackService.onGetAppNotificationSwitch(result.responseCode, i);
                                                            return;
                                                        }
                                                        return;
                                                    default:
                                                        return;
                                                }
                                            }
                                            iCallBackResultService.onUnRegister(result.responseCode, result.packageName, result.subPackageName);
                                            return;
                                        }
                                        int registerCode = result.responseCode;
                                        // The register id is stored only when responseCode is 0,
                                        // yet onRegister receives the content either way.
                                        if (registerCode == 0) {
                                            messagePackageHelper.registerId = result.content;
                                        }
                                        iCallBackResultService.onRegister(registerCode, result.content, result.packageName, result.subPackageName);
                                        return;
                                    }
                                    int notificationCode = result.responseCode;
                                    String notificationStatus = result.content;
                                    if (!TextUtils.isEmpty(notificationStatus)) {
                                        try {
                                            status = Integer.parseInt(notificationStatus);
                                        } catch (NumberFormatException e) {
                                            String message = e.getMessage();
                                        }
                                    }
                                    iCallBackResultService.onGetNotificationStatus(notificationCode, status);
                                    return;
                                }
                                int pushCode = result.responseCode;
                                String pushStatus = result.content;
                                if (!TextUtils.isEmpty(pushStatus)) {
                                    try {
                                        status = Integer.parseInt(pushStatus);
                                    } catch (NumberFormatException e) {
                                        String message = e.getMessage();
                                    }
                                }
                                iCallBackResultService.onGetPushStatus(pushCode, status);
                                return;
                            }
                            iCallBackResultService.onSetPushTime(result.responseCode, result.content);
                            return;
                        }
                        iCallBackResultService.onError(result.responseCode, result.content, result.packageName, result.subPackageName);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Any Throwable from update, errors included, goes to CrashReporter.handleFailure
                // instead of escaping to the thread running this.
                try {
                    ((ServiceInfo) this.payload).update();
                    return;
                } catch (Throwable ignored) {
                    CrashReporter.handleFailure();
                    return;
                }
            case 13:
                PerfCollector perfCollector = ((UploadTask) this.payload).collector;
                int startFlag = PerfCollector.INIT_FLAG;
                perfCollector.start();
                return;
            case 14:
                PerfCollector collector = ((UploadTask) this.payload).collector;
                int stopFlag = PerfCollector.INIT_FLAG;
                collector.stop();
                return;
            case 15:
                ((QueuedTask) this.payload).run();
                return;
            case 16:
                ((QueuedTask) this.payload).run();
                return;
            case 17:
                com.tencent.bugly.proguard.au.a((com.tencent.bugly.proguard.au) this.payload);
                return;
            case 18:
                try {
                    // Jobs run in the map's iteration order. The first exception skips the
                    // remaining jobs and is only logged.
                    for (SyncJob syncJob : (Collection<SyncJob>) ((SyncJobRunner) this.payload).jobs.values()) {
                        syncJob.run();
                    }
                } catch (Exception e) {
                    Logger.debug("Sync job exception :" + e.getMessage());
                }
                ((SyncJobRunner) this.payload).running = false;
                return;
            case 19:
                ServiceInfo serviceInfo = (ServiceInfo) ((TimeoutRecord) this.payload).target;
                // The empty block only acquires and releases the lock, so this thread waits for
                // any current holder before the tick runs.
                synchronized (serviceInfo.lock) {
                }
                serviceInfo.tickRunnable.run();
                TimeoutRecord.lastTime = SystemClock.uptimeMillis();
                // Reposting the stored DelayedRunnable every 500 ms makes this a repeating tick.
                // lastTime comes from the uptime clock, not wall time.
                TaskScheduler.getInstance().postDelayed((DelayedRunnable) ((TimeoutRecord) this.payload).payload, 500L);
                long lastTime = TimeoutRecord.lastTime;
                // Limits the file write to once per 30000 ms of uptime. With lastUploadTime at
                // 10000, a tick at 35000 skips the write, and one at 40000 writes and moves
                // lastUploadTime to 40000. The file receives wall-clock milliseconds, and write
                // failures are ignored.
                if (lastTime - CommonUtils.lastUploadTime >= 30000L) {
                    CommonUtils.lastUploadTime = lastTime;
                    try {
                        // lets the handler below catch an IOException the callees do not declare
                        if (false) {
                            throw (IOException) null;
                        }
                        File trackFile = CommonUtils.getTrackFile();
                        PushUtils2.writeStringToFile(String.valueOf(System.currentTimeMillis()), trackFile, false);
                    } catch (IOException ignored) {
                    }
                }
                return;
            case 20:
                com.xiaomi.push.hf notificationData = (com.xiaomi.push.hf) this.payload;
                // The bytes are built from the payload's own d_4 and b_4 values and sent through
                // the XMPushService under d_4. When no service is held, the data is logged and
                // dropped.
                byte[] bytes = TaskScheduler.toBytes(RemoteInterfaceHelper.buildContainer(notificationData.d_4(), notificationData.b_4(), notificationData, com.xiaomi.push.gg.Notification, true));
                XMPushService xMPushService = PushServiceHolder.service;
                if (xMPushService != null) {
                    xMPushService.a(notificationData.d_4(), bytes, true);
                    return;
                } else {
                    Logger.debug("UNDatas UploadNotificationDatas failed because not xmsf");
                    return;
                }
            case 21:
                SizeSelector sizeSelector = (SizeSelector) this.payload;
                Context context = (Context) sizeSelector.context;
                LuminanceBinarizer scheduler = LuminanceBinarizer.getInstance(context);
                StorageConfig config = StorageConfig.getInstance(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
                long nowMillis = System.currentTimeMillis();
                // The saved first-try time defaults to now, so equality means nothing was stored
                // yet and now is recorded. Later runs keep the original value.
                long firstTryTs = sharedPreferences.getLong("first_try_ts", nowMillis);
                if (firstTryTs == nowMillis) {
                    sharedPreferences.edit().putLong("first_try_ts", nowMillis).commit();
                }
                // Nothing further runs until 172800000 ms (48 hours) separate now from the first
                // try. abs makes a clock moved back by that much count as well.
                if (Math.abs(nowMillis - firstTryTs) >= 172800000L) {
                    sizeSelector.updateJobs(config, scheduler, false);
                    if (config.getBoolean(com.xiaomi.push.gl.StorageCollectionSwitch.a(), true)) {
                        // The interval is floored at 60, with a config default of 86400: a
                        // configured 30 becomes 60, and a configured 3600 stays 3600.
                        int max = Math.max(60, config.getInt(com.xiaomi.push.gl.StorageCollectionFrequency.a(), 86400));
                        TrafficReporter trafficReporter = new TrafficReporter();
                        trafficReporter.interval = max;
                        trafficReporter.context = context;
                        scheduler.schedule(trafficReporter, max, 0);
                    }
                    CryptoUtils.prepare(context);
                    // Off by default. It registers lifecycle callbacks stamped with the current
                    // time in whole seconds; any exception is logged and the remaining setup still
                    // runs.
                    if (config.getBoolean(com.xiaomi.push.gl.ActivityTSSwitch.a(), false)) {
                        try {
                            Application application;
                            if (context instanceof Application) {
                                application = (Application) context;
                            } else {
                                application = (Application) context.getApplicationContext();
                            }
                            String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                            ActivityActiveTracker activityActiveTracker = new ActivityActiveTracker();
                            activityActiveTracker.context = context;
                            activityActiveTracker.timestamp = timestamp;
                            application.registerActivityLifecycleCallbacks(activityActiveTracker);
                        } catch (Exception e) {
                            Logger.logError(e);
                        }
                    }
                    sizeSelector.updateJobs(config, scheduler, true);
                    return;
                }
                return;
            default:
                // Front-queued messages are sent first so they land ahead of the timed ones. Each
                // send failure is swallowed.
                while (!((ThreadOwner) this.payload).frontMessages.isEmpty()) {
                    Message frontMessage = (Message) ((ThreadOwner) this.payload).frontMessages.poll();
                    if (((ThreadOwner) this.payload).handler != null) {
                        try {
                            ((ThreadOwner) this.payload).handler.sendMessageAtFrontOfQueue(frontMessage);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Timed messages are polled whether or not a handler exists, so with no handler
                // they are discarded. Otherwise each is queued at its stored uptime.
                while (!((ThreadOwner) this.payload).pendingMessages.isEmpty()) {
                    PendingMessage pendingMessage = (PendingMessage) ((ThreadOwner) this.payload).pendingMessages.poll();
                    if (((ThreadOwner) this.payload).handler != null) {
                        try {
                            ((ThreadOwner) this.payload).handler.sendMessageAtTime(pendingMessage.message, pendingMessage.uptimeMillis);
                        } catch (Throwable ignored) {
                        }
                    }
                }
                return;
        }
    }
}
