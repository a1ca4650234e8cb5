/*
 * CameraX provider hook that builds the device surface manager by passing the context, camera
 * manager object and set it receives, unchanged, to Camera2Config.b.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.impl.CameraDeviceSurfaceManager;

import java.util.Set;

public final class Camera2SurfaceManagerProvider implements CameraDeviceSurfaceManager.Provider {
    @Override
    public final CameraDeviceSurfaceManager newInstance(Context context, Object cameraManager, Set set) {
        return Camera2Config.b(context, cameraManager, set);
    }
}
