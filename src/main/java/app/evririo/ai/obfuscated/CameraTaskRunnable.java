/*
 * Runs one of two picture tasks against a TECameraServer, chosen by mode. Mode 0 takes a picture
 * of width by height while holding the server's state lock. If the state is not 3, it reports
 * error -105 to the camera observer and logs the error. Any other mode sets the picture size, but
 * only logs and returns if the state is not 3.
 */
package app.evririo.ai.obfuscated;

import com.ss.android.ttvecamera.TECameraServer;

public final class CameraTaskRunnable implements Runnable {
    public final int mode;
    public final TECameraServer server;
    public final int width;
    public final int height;

    public CameraTaskRunnable(TECameraServer server, int width, int height, int mode) {
        this.mode = mode;
        this.server = server;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            synchronized (this.server.mStateLock) {
                int state = this.server.mCurrentCameraState;
                // State 3 is the only state that lets the capture go ahead. The check and the
                // capture call both sit inside mStateLock, so the state cannot change between
                // them.
                if (state != 3) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Can not takePicture on state : ");
                    sb.append(this.server.mCurrentCameraState);
                    String message = sb.toString();
                    this.server.mCameraObserver.onError(-105, message);
                    TaskScheduler.logError("TECameraServer", message);
                } else {
                    // When mCameraSettings.b is 1, the state is moved to 2 before f0 receives the
                    // size.
                    if (this.server.mCameraSettings.b == 1) {
                        this.server.updateCameraState(2);
                    }
                    this.server.mCameraInstance.f0(this.width, this.height);
                }
            }
            return;
        }

        int height2 = this.height;
        int width2 = this.width;
        TECameraServer cameraServer = this.server;
        if (cameraServer.mCurrentCameraState != 3) {
            // The logged message holds the requested width and height followed by the current
            // state.
            StringBuilder sb2 = AppUtils.buildMessage(width2, height2, "set picture size failed, w: ", ", h: ", ", state: ");
            sb2.append(cameraServer.mCurrentCameraState);
            TaskScheduler.logError("TECameraServer", sb2.toString());
            return;
        }
        cameraServer.mCameraInstance.R(width2, height2);
    }
}
