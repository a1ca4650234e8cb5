package app.evririo.ai.obfuscated;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * HandlerThread that shares its Handler through the owner and keeps its Looper alive after
 * exceptions. Once the looper is prepared, it publishes the handler, posts one startup task and
 * then loops forever.
 */
public final class SafeLooperThread extends HandlerThread {
    public final ThreadOwner owner;
    public volatile int crashCount = 0;
    public volatile boolean reported = false;

    public SafeLooperThread(ThreadOwner threadOwner) {
        super("default_npth_thread");
        this.owner = threadOwner;
    }

    @Override // android.os.HandlerThread
    public final void onLooperPrepared() {
        super.onLooperPrepared();
        // The handler is assigned under the owner's lock so other threads see it through that
        // lock. It has to exist before the post below runs.
        synchronized (this.owner.lock) {
            this.owner.handler = new Handler();
        }
        this.owner.handler.post(new DelayedRunnable(22, this.owner));
        // keep the looper running; a crash in a message is reported and looping resumes
        while (true) {
            try {
                while (true) {
                    Looper.loop();
                }
            } catch (Throwable th) {
                try {
                    if (AppInfoHolder.instance != null && AppInfoHolder.instance.monitorHolder != null) {
                        LooperMonitor monitor = ((MonitorHolder) AppInfoHolder.instance.monitorHolder).monitor;
                        if (monitor != null) {
                            // When a monitor is registered, its task is scheduled again 5000 ms
                            // after each crash.
                            TaskScheduler.getInstance().schedule((DelayedRunnable) monitor.task, 5000L);
                        }
                    }
                    // crashCount values 0 to 4 each trigger a notification. The sixth crash
                    // notifies once and sets reported, and crashes after that are counted but not
                    // notified.
                    if (this.crashCount < 5) {
                        CrashReporter.notifyCrash();
                    } else if (!this.reported) {
                        this.reported = true;
                        CrashReporter.notifyCrash();
                        new RuntimeException();
                    }
                    this.crashCount++;
                } catch (Throwable th2) {
                }
            }
        }
    }
}
