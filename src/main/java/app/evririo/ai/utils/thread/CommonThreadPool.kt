/*
 * Gives app code one place to run work: on the main thread, on a single background HandlerThread,
 * on an unbounded cached pool, or on a bounded custom pool that hands work to the cached pool when
 * its queue is full. All handlers and executors are built once, when the object is first accessed,
 * and this object never shuts them down.
 */
package app.evririo.ai.utils.thread

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.JvmStatic

object CommonThreadPool {




    private val THREAD_FACTORY = object : ThreadFactory {
        private val id = AtomicInteger(1)

        override fun newThread(r: Runnable): Thread {
            val thread = Thread(r, "ThreadPool-" + id.getAndIncrement())
            thread.priority = Thread.NORM_PRIORITY - 1
            return thread
        }
    }

    /**
     * Up to 2 core workers that never exit once started and up to 10 in all; extra idle workers
     * leave after 60 seconds, and at most 100 tasks can wait in the queue.
     */
    private val mThreadPool = CommonThreadPoolImpl(
        2,
        10,
        60,
        TimeUnit.SECONDS,
        LinkedBlockingQueue(100),
        THREAD_FACTORY
    )
    private var sWorkerHandler: Handler
    private var sMainHandler: Handler
    private val cachedPool: ExecutorService

    init {
        // One background looper thread, so runOnWorker tasks run one at a time in the order the
        // handler delivers them.
        val thread = HandlerThread("handler-pool-worker", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()
        sWorkerHandler = Handler(thread.looper)
        sMainHandler = Handler(Looper.getMainLooper())
        cachedPool = Executors.newCachedThreadPool(CommonSimpleThreadFactory("Cached"))
    }

    @JvmStatic
    fun runOnUi(runnable: Runnable) {
        sMainHandler.post(runnable)
    }

    fun runOnUiDelay(runnable: Runnable,delay:Long) {
        sMainHandler.postDelayed(runnable,delay)
    }

    fun runOnWorker(runnable: Runnable) {
        sWorkerHandler.post(runnable)
    }

    /**
     * Same as the other runOnUiDelay with the arguments swapped, so callers can pass a trailing
     * lambda.
     */
    fun runOnUiDelay(delay:Long, runnable: Runnable) {
        sMainHandler.postDelayed(runnable,delay)
    }

    fun runOnWorker(runnable: Runnable,delayMillis:Long) {
        sWorkerHandler.postDelayed(runnable,delayMillis)
    }

    fun cached(runnable: Runnable) {
        cachedPool.execute(runnable)
    }

    /**
     * Tries the bounded pool first; when its queue of 100 is full, execute throws and the task
     * runs on the cached pool instead, so it still runs.
     */
    fun post(runnable: Runnable) {
        try {
            mThreadPool.execute(runnable)
        } catch (e: RejectedExecutionException) {
            e.printStackTrace()
            cachedPool.execute(runnable)
        }
    }

}
