/*
 * Handles a legacy Camera picture result by logging how many milliseconds passed since startTime,
 * then stopping the owner's preview.
 */
package app.evririo.ai.obfuscated;

import android.hardware.Camera;

public final class PictureCaptureCallback implements Camera.PictureCallback
{
    public final LegacyCamera owner;
    public final long startTime;
    
    public PictureCaptureCallback(final LegacyCamera owner, final long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }

    @Override
    public final void onPictureTaken(final byte[] array, final Camera camera) {
        CameraLog.write("TECamera1", "capture data arrive consume: " + (System.currentTimeMillis() - this.startTime));
        final Camera previewCamera = this.owner.camera;
        // The owner's camera may be null here, so preview is stopped only when it is set.
        if (previewCamera != null) {
            previewCamera.stopPreview();
        }
    }
}
