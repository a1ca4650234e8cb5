/*
 * Runnable that hands its wrapped task and countdown latch to a static helper chosen by type:
 * TextureEglRenderer.k for 0 and Threads.a for anything else.
 */
package app.evririo.ai.obfuscated;

import androidx.camera.core.impl.utils.Threads;

import com.ss.bytertc.engine.mediaio.TextureEglRenderer;

import java.util.concurrent.CountDownLatch;

public final class RunnableLatchTask implements Runnable {
    /**
     * This class only passes the latch along and never counts it down itself.
     */
    public final CountDownLatch latch;
    public final Runnable task;
    public final int type;

    public RunnableLatchTask(Runnable runnable, CountDownLatch countDownLatch, int i) {
        this.type = i;
        this.task = runnable;
        this.latch = countDownLatch;
    }

    public final void run() {
        switch (this.type) {
            case 0:
                TextureEglRenderer.k(this.task, this.latch);
                return;
            default:
                Threads.a(this.task, this.latch);
                return;
        }
    }
}
