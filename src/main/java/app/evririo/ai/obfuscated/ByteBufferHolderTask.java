/*
 * Binds one VideoFrameConverter.ByteBufferHolder and a kind code into a Runnable, so a static
 * VideoFrameConverter operation on that holder can be queued on a thread or executor. Kinds 0, 1
 * and 2 select b, c and a, and every other value selects d.
 */
package app.evririo.ai.obfuscated;

import com.ss.bytertc.engine.adapter.VideoFrameConverter;

public final class ByteBufferHolderTask implements Runnable {
    public final VideoFrameConverter.ByteBufferHolder holder;
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                VideoFrameConverter.b(this.holder);
                return;
            case 1:
                VideoFrameConverter.c(this.holder);
                return;
            case 2:
                VideoFrameConverter.a(this.holder);
                return;
            default:
                VideoFrameConverter.d(this.holder);
                return;
        }
    }

    /**
     * Kind comes first and the holder second.
     */
    public ByteBufferHolderTask(int i, VideoFrameConverter.ByteBufferHolder byteBufferHolder) {
        this.kind = i;
        this.holder = byteBufferHolder;
    }
}
