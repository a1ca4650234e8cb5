/*
 * Runnable that performs one of four operations on a TECameraServer, chosen by action. Action 0
 * starts a burst capture and 1 takes a picture, both only in camera state 3 and under the server's
 * state lock. Action 2 closes the camera, checking again every two seconds while the state is 1.
 * Any other action calls init on the camera instance if one exists.
 */
package app.evririo.ai.obfuscated;

import com.ss.android.ttvecamera.TECameraServer;

public final class CameraServerTask implements Runnable {
    public final int action;
    public final TECameraServer server;

    public CameraServerTask(TECameraServer tECameraServer, int i) {
        this.action = i;
        this.server = tECameraServer;
    }

    public final void run() {
        Object lock;
        Object lock2;
        switch (this.action) {
            case 0:
                lock2 = this.server.mStateLock;
                synchronized (lock2) {
                    // Any state other than 3 sends error -105 to the camera observer and logs it
                    // instead of capturing.
                    if (this.server.mCurrentCameraState != 3) {
                        String str = "Can not takePicture on state : " + this.server.mCurrentCameraState;
                        this.server.mCameraObserver.onError(-105, str);
                        Logger.logError("TECameraServer", str);
                    } else {
                        // In capture mode 1 the server is moved to state 2 before the capture
                        // call, while the lock is still held.
                        if (this.server.mCameraSettings.captureMode == 1) {
                            this.server.updateCameraState(2);
                        }
                        this.server.mCameraInstance.captureBurst();
                    }
                }
                return;
            case 1:
                Logger.logInfo("TECameraServer", "takePicture");
                lock = this.server.mStateLock;
                synchronized (lock) {
                    if (this.server.mCurrentCameraState != 3) {
                        String str2 = "Can not takePicture on state : " + this.server.mCurrentCameraState;
                        this.server.mCameraObserver.onError(-105, str2);
                        Logger.logError("TECameraServer", str2);
                    } else {
                        if (this.server.mCameraSettings.captureMode == 1) {
                            this.server.updateCameraState(2);
                        }
                        this.server.mCameraInstance.takePicture();
                    }
                }
                return;
            case 2:
                TECameraServer realCloseCamera = this.server;
                // Only states 2 and 3 close the camera, using the server's cached close
                // certificate. When decreaseClientCount then returns 0, the server is destroyed as
                // well.
                if (realCloseCamera.mCurrentCameraState > 1 && realCloseCamera.mCurrentCameraState < 4) {
                    Logger.logInfo("TECameraServer", "close camera in main thread");
                    this.server.mCameraSettings.getClass();
                    this.server.realCloseCamera(this.server.cachedClosePrivacyCert);
                    if (this.server.decreaseClientCount() == 0) {
                        this.server.destroy();
                        return;
                    }
                    return;
                } else if (this.server.mCurrentCameraState == 1) {
                    // In state 1 this same task is reposted to the main handler after 2000 ms to
                    // check again; any other state does nothing.
                    this.server.mMainHandler.postDelayed(this, 2000L);
                    return;
                } else {
                    return;
                }
            default:
                // With no camera instance the default action is skipped.
                if (this.server.mCameraInstance != null) {
                    this.server.mCameraInstance.init();
                    return;
                }
                return;
        }
    }
}
