/*
 * Runs queued Runnables on worker threads it starts itself, and adds a thread only when no worker
 * is waiting for work. execute first puts the task in the bounded queue, then under
 * workerCountLock may start one new worker. Each worker loops polling the queue with a keep-alive
 * timeout, and waitCount counts the workers blocked in poll, so execute can tell whether an idle
 * worker will take the task. Non-core workers exit on timeout while more than corePoolSize workers
 * exist, lowering workerCount under the same lock.
 */
package app.evririo.ai.utils.thread

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

class CommonThreadPoolImpl(
    private val corePoolSize: Int,
    private val maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>?,
    threadFactory: ThreadFactory?
) {

    private val workQueue: BlockingQueue<Runnable>
    private val keepAliveTime: Long
    private val threadFactory: ThreadFactory
    /**
     * One shared non-core Runnable; it holds no per-thread state, so several threads can run the
     * same object at once.
     */
    private val worker = Worker(false)

    private val workerCountLock = ReentrantLock()
    private var workerCount = 0

    private val waitCount = AtomicInteger(0)

    init {
        // Rejects a negative core size, a max of zero or less, a max below core, or a negative
        // keep-alive; for example core 2 with max 1 throws IllegalArgumentException.
        require(!(corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0))
        if (workQueue == null || threadFactory == null) {
            throw NullPointerException()
        }

        this.workQueue = workQueue
        this.keepAliveTime = unit.toNanos(keepAliveTime)
        this.threadFactory = threadFactory
    }

    fun execute(command: Runnable) {
        // The task is queued first, so a full queue rejects it before any worker starts, and the
        // caller can send it elsewhere.
        if (!workQueue.offer(command)) {
            throw RejectedExecutionException()
        }
        workerCountLock.lock()
        try {
            // A thread is added only when no worker is waiting in poll. With core 2 and max 10,
            // the first two threads started are core workers and later ones share the non-core
            // worker, and if one worker is idle, no thread starts.
            if (waitCount.get() <= 0 && workerCount < maximumPoolSize) {
                if (workerCount < corePoolSize) {
                    threadFactory.newThread(Worker(true)).start()
                } else {
                    threadFactory.newThread(worker).start()
                }
                workerCount++
            }
        } finally {
            workerCountLock.unlock()
        }
    }

    inner class Worker(private val isCore: Boolean) : Runnable {
        override fun run() {
            while (true) {
                try {
                    while (true) {
                        waitCount.incrementAndGet()
                        // keepAliveTime is stored in nanoseconds
                        val runnable =
                            workQueue.poll(keepAliveTime, TimeUnit.NANOSECONDS)
                        // waitCount stays raised during poll, so execute sees this worker as idle
                        // while it blocks.
                        waitCount.decrementAndGet()
                        if (runnable == null) {
                            // Core workers never time out; they simply poll again.
                            if (isCore) {

                                continue
                            }

                            workerCountLock.lock()

                            try {
                                // The check runs under the lock, so timeouts at the same moment
                                // cannot take the count below corePoolSize: with 3 workers and
                                // core 2, the first leaves and the second keeps polling.
                                if (workerCount <= corePoolSize) {
                                    continue
                                }
                                workerCount--
                                return
                            } finally {
                                workerCountLock.unlock()
                            }
                        }

                        runnable.run()
                    }
                } catch (e: InterruptedException) {
                }
            }
        }
    }
}
