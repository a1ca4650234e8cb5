/*
 * Queues tasks onto a single worker thread that starts lazily. When worker is null, enqueue
 * creates a WorkerThread, sets it to daemon, resets stopped and starts it; every task is then
 * added to that thread's queue.
 */
package app.evririo.ai.obfuscated;

import android.os.Looper;

public final class TaskDispatcher {
    public final boolean daemon;
    public MainThreadHandler mainHandler = null;
    public int priority;
    public WorkerThread worker;
    public volatile boolean stopped = false;

    public TaskDispatcher(int i) {
        this.priority = 0;
        this.mainHandler = new MainThreadHandler(Looper.getMainLooper());
        this.daemon = true;
        this.priority = i;
    }

    /**
     * Synchronized so that concurrent callers cannot both see a null worker and start two threads.
     */
    public final synchronized void enqueue(QueuedTask task) {
        if (this.worker == null) {
            WorkerThread workerThread = new WorkerThread(this);
            this.worker = workerThread;
            workerThread.setDaemon(this.daemon);
            this.stopped = false;
            this.worker.start();
        }
        WorkerThread current = this.worker;
        current.getClass();
        try {
            current.queue.add(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
