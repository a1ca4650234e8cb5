/*
 * Runnable bound to one user id that calls VolcRtcManager. Type 0 sends a recording update for
 * that user, and any other type finishes that user's recording.
 */
package app.evririo.ai.obfuscated;

import app.evririo.ai.utils.VolcRtcManager;

public final class VoiceTestTask implements Runnable {

    public final String userId;
    public final int type;

    public VoiceTestTask(String str, int i) {
        this.type = i;
        this.userId = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                VolcRtcManager.sendRecordingUpdate(this.userId);
                return;
            default:
                VolcRtcManager.finishRecordingForUser(this.userId);
                return;
        }
    }
}
