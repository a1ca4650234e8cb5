/*
 * Defers one camera or bottom-sheet call as a Runnable: the constructor stores an int value, a
 * kind code and two untyped objects, and run later casts them according to kind. Kinds 0 to 3
 * treat target as a TECameraServer and config as a CaptureState, while every other kind treats
 * target as a BottomSheetBehavior and config as a View.
 */
package app.evririo.ai.obfuscated;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ss.android.ttvecamera.TECameraServer;

public final class CameraActionTask implements Runnable {
    public final Object config;
    public final Object target;
    public final int value;
    public final int kind;

    public CameraActionTask(final int value, final int kind, final Object target, final Object config) {
        this.kind = kind;
        this.target = target;
        this.config = config;
        this.value = value;
    }

    @Override
    public final void run() {
        // A kind whose branch doesn't match the stored objects fails with ClassCastException when
        // run executes, not at construction.
        switch (this.kind) {
            default: {
                ((BottomSheetBehavior)this.target).t((View)this.config, this.value, false);
                return;
            }
            case 3: {
                ((TECameraServer)this.target).changeRecorderState((CaptureState)this.config, this.value, null);
                return;
            }
            case 2: {
                ((TECameraServer)this.target).switchCameraMode((CaptureState)this.config, this.value);
                return;
            }
            case 1: {
                ((TECameraServer)this.target).switchFlashMode((CaptureState)this.config, this.value);
                return;
            }
            case 0: {
                ((TECameraServer)this.target).setISO((CaptureState)this.config, this.value);
                return;
            }
        }
    }
}
