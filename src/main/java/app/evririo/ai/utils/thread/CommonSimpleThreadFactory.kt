/*
 * Creates threads named with the given prefix, a dash and a counter starting at 1, one step below
 * normal priority.
 */
package app.evririo.ai.utils.thread

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class CommonSimpleThreadFactory(name: String) : ThreadFactory {
    private val name: String
    private val id: AtomicInteger = AtomicInteger(1)

    init {
        this.name = "$name-"
    }

    override fun newThread(r: Runnable): Thread {
        // For the name "Cached" the threads are Cached-1, Cached-2, and so on.
        val thread = Thread(r, name + id.getAndIncrement())
        thread.priority = Thread.NORM_PRIORITY - 1
        return thread
    }
}
