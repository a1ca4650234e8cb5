/*
 * CameraX provider hook that builds the device surface manager by passing the context, camera
 * manager object and set it receives, unchanged, to the Camera2DeviceSurfaceManager constructor;
 * a camera that can't be reached is reported as an InitializationException.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class Camera2SurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final CameraDeviceSurfaceManager newInstance(Context context, Object cameraManager, Set set)
            throws InitializationException {
        try {
            return new Camera2DeviceSurfaceManager(context, cameraManager, set);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
