/*
 * Consumer that routes each accepted value by kind: kinds 0 and 1 pass it as a String to
 * IntentSanitizer.a and IntentSanitizer.b, and any other kind passes it as a VideoSpec.Builder to
 * Recorder.j.
 */
package app.evririo.ai.obfuscated;

import androidx.camera.video.Recorder;
import androidx.camera.video.VideoSpec;
import androidx.core.content.IntentSanitizer;
import androidx.core.util.Consumer;

public final class SwitchingConsumer implements Consumer {
    public final int kind;

    public SwitchingConsumer(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                IntentSanitizer.a((String) obj);
                return;
            case 1:
                IntentSanitizer.b((String) obj);
                return;
            default:
                Recorder.j((VideoSpec.Builder) obj);
                return;
        }
    }
}
