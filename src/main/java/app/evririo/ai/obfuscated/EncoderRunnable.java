/*
 * Wraps one of six static EncoderImpl operations as a Runnable bound to a single encoder, so
 * encoder steps can be queued on an executor. Kinds 0 to 4 pick a, p, e, j and i, and any other
 * value picks c.
 */
package app.evririo.ai.obfuscated;

import androidx.camera.video.internal.encoder.EncoderImpl;

public final class EncoderRunnable implements Runnable {
    public final EncoderImpl encoder;
    public final int kind;

    /**
     * The encoder comes first and kind second, the reverse of ByteBufferHolderTask.
     */
    public EncoderRunnable(EncoderImpl encoderImpl, int i) {
        this.kind = i;
        this.encoder = encoderImpl;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                EncoderImpl.a(this.encoder);
                return;
            case 1:
                EncoderImpl.p(this.encoder);
                return;
            case 2:
                EncoderImpl.e(this.encoder);
                return;
            case 3:
                EncoderImpl.j(this.encoder);
                return;
            case 4:
                EncoderImpl.i(this.encoder);
                return;
            default:
                EncoderImpl.c(this.encoder);
                return;
        }
    }
}
