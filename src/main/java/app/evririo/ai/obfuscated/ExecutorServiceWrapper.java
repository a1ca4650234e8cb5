/*
 * Exposes a ThreadPoolExecutor as a plain ExecutorService by forwarding every interface method,
 * and toString, to it unchanged. The wrapper adds no queuing, timeout or error handling, so
 * results, exceptions and interruptions come straight from the pool. Lifecycle calls on the
 * wrapper shut down the pool itself.
 */
package app.evririo.ai.obfuscated;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ExecutorServiceWrapper implements ExecutorService {
    /**
     * Shared by all instances and volatile, so a write on one thread is visible to reads on
     * others.
     */
    public static volatile int threadCounter;
    /**
     * Ten seconds expressed in milliseconds, which is 10,000.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * The pool that every call goes to. It is held by reference, so anyone else holding the same
     * pool sees the same state.
     */
    public final ThreadPoolExecutor executor;

    public ExecutorServiceWrapper(ThreadPoolExecutor threadPoolExecutor) {
        this.executor = threadPoolExecutor;
    }

    /**
     * Blocks until the pool has terminated after a shutdown, or until the timeout passes, in which
     * case it returns false.
     */
    @Override // java.util.concurrent.ExecutorService
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, timeUnit);
    }

    /**
     * Rejection follows the pool's own handler. With the ThreadPoolExecutor default, a task
     * submitted after shutdown throws RejectedExecutionException.
     */
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.executor.execute(runnable);
    }

    /**
     * Waits until every task has finished, and the futures come back in the collection's iteration
     * order.
     */
    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection) throws InterruptedException {
        return this.executor.invokeAll(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    @Override // java.util.concurrent.ExecutorService
    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    /**
     * Stops accepting tasks but still runs the queued ones. It does not wait for them, so pair it
     * with awaitTermination.
     */
    @Override // java.util.concurrent.ExecutorService
    public final void shutdown() {
        this.executor.shutdown();
    }

    /**
     * Interrupts running tasks and returns the queued tasks that never started.
     */
    @Override // java.util.concurrent.ExecutorService
    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    /**
     * Returns the pool's own state string, including its thread and task counts.
     */
    @Override
    public final String toString() {
        return this.executor.toString();
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable) {
        return this.executor.submit(runnable);
    }

    /**
     * Any task still unfinished when the timeout expires is cancelled.
     */
    @Override // java.util.concurrent.ExecutorService
    public final List invokeAll(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.executor.invokeAll(collection, timeout, timeUnit);
    }

    /**
     * Returns the result of one task that completed without throwing, and the remaining tasks are
     * cancelled.
     */
    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(collection);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Runnable runnable, Object result) {
        return this.executor.submit(runnable, result);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Future submit(Callable callable) {
        return this.executor.submit(callable);
    }

    @Override // java.util.concurrent.ExecutorService
    public final Object invokeAny(Collection collection, long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(collection, timeout, timeUnit);
    }
}
