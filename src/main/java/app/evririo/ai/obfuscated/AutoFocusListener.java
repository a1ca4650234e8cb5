/*
 * Sends each autofocus completion, whatever its success flag, to the camera holder's handler as a
 * DelayedAction with code 2 that carries this listener.
 */
package app.evririo.ai.obfuscated;

import android.hardware.Camera;

public final class AutoFocusListener implements Camera.AutoFocusCallback {
    public final CameraHolder cameraHolder;

    public AutoFocusListener(CameraHolder cameraHolder) {
        this.cameraHolder = cameraHolder;
    }

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean z, Camera camera) {
        this.cameraHolder.handler.post(new DelayedAction(2, this));
    }
}
