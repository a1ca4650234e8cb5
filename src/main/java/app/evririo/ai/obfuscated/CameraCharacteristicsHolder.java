/*
 * Abstract base for a camera implementation. Subclasses supply open, preview, capture, zoom, focus
 * and query operations. This class holds the shared context, event listener, handler and monitor,
 * plus mutable session state: open flag, camera info, state, last error, preview size, retries and
 * zoom. Optional features default to no-ops or return -1 values. getState runs refreshState first
 * whenever the pending flag is raised, and per-camera settings live in Bundles keyed by
 * cameraInfo.tag.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.bytedance.bpea.basics.Cert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class CameraCharacteristicsHolder {
    public final JSONObject jsonInfo;
    public final Context context;
    public final CameraEventListener listener;
    public final Handler handler;
    public final CameraMonitor monitor;
    public boolean opened;
    public CameraInfo cameraInfo;
    public int state;
    public int lastError;
    public CameraParams cameraParams;
    public CameraCallbacks callbacks;
    /**
     * getState clears this flag atomically, so one raise leads to at most one refreshState call
     * even with concurrent readers.
     */
    public final AtomicBoolean pending;
    public int previewWidth;
    public int previewHeight;
    public int retryCount;
    /**
     * Maps a camera tag to its settings Bundle; getCameraBundle fills it lazily.
     */
    public final HashMap bundles;
    public Cert privacyCert;
    public float zoom;

    public CameraCharacteristicsHolder(
            Context context,
            CameraEventListener listener,
            Handler handler,
            CameraMonitor monitor)
    {
        opened = false;
        // state and lastError start at -1, meaning nothing has been recorded yet.
        state = -1;
        lastError = -1;
        retryCount = 0;
        callbacks = null;
        pending = new AtomicBoolean(false);
        bundles = new HashMap();
        new HashMap();
        privacyCert = null;
        ConfigBuilder config = new ConfigBuilder();
        config.enabled = false;
        jsonInfo = new JSONObject();

        this.context = context;
        this.listener = listener;
        this.handler = handler;
        this.monitor = monitor;

        EncodeTemplate evilMonitor = new EncodeTemplate();
        // The builder was just marked as not set up, so this always fills it in.
        if (!config.enabled) {
            if (config.entries == null) {
                config.entries = new ArrayList();
            }
            if (config.callback == null) {
                config.callback = evilMonitor;
            }
            config.enabled = true;
        }
    }

    public abstract int open(CameraInfo cameraInfo, Cert cert);

    public abstract void close();

    public abstract void queryZoomSupport(CameraZoomListener zoomListener, boolean isSmooth);

    public abstract void setSmoothZoom(boolean switchSmooth);

    public abstract void applySettings(Bundle settings);

    public abstract void setSurfaceSize(int width, int height);

    public abstract void setDisplayRotation(int rotation);

    public abstract void setOutputPath(String path);

    public abstract void startAutoFocus();

    public abstract void startZoom(float ratio, CameraZoomListener zoomListener);

    public abstract void startCapture();

    public void init() {
    }

    public int getCharacteristic() {
        return -1;
    }

    public abstract void removeZoomListener(CameraZoomListener zoomListener);

    public abstract void stopCapture();

    public abstract void setQualityMode(int mode);

    /**
     * Burst capture is not supported unless a subclass overrides this.
     */
    public void captureBurst() {
        new UnsupportedOperationException(
                ("unsupport capture burst, camera type:" + getCameraType()));
        throw null;
    }

    public abstract void setFocusMode(int mode);

    public abstract void stopPreview(Cert cert);

    public abstract void takePicture();

    public abstract void focusAtPoint(int x, int y);

    public abstract void shutdown();

    /**
     * Optional setters like this one do nothing unless a subclass overrides them, so an
     * unsupported setting is ignored.
     */
    public void setTorch(boolean on) {
    }

    public abstract void setZoom(float ratio, CameraZoomListener zoomListener);

    /**
     * Returns the bundle kept for the current camera tag, creating it if needed.
     */
    public Bundle getCameraBundle() {
        Bundle bundle;
        String tag = cameraInfo.tag;
        HashMap bundleMap = bundles;
        // cameraInfo must be set before this call; its tag picks the bundle, and a tag not yet
        // seen gets a new empty Bundle stored under it.
        if (bundleMap.containsKey(tag)) {
            bundle = (Bundle) (bundleMap.get(cameraInfo.tag));
        } else {
            bundle = new Bundle();
            bundleMap.put(cameraInfo.tag, bundle);
        }

        // facing is rewritten on every call, so even a reused bundle reports the current camera. A
        // tag mapped to null returns null with nothing written.
        if (bundle != null) {
            bundle.putInt("facing", cameraInfo.facing);
        }

        return bundle;
    }

    public abstract void captureFrame(CameraFrame frame);

    public abstract void startPreview(Cert cert);

    /**
     * The default fps, first-frame timestamp and picture size arrays hold -1 in both slots when a
     * subclass reports nothing.
     */
    public float[] getSdkFps() {
        return new float[] {-1.0F, -1.0F};
    }

    public abstract CameraSize choosePreviewSize(float ratio, CameraSize size);

    public abstract JSONObject getConfig();

    public abstract float[] getCurrentFps();

    public abstract int[] getPreviewFpsRange();

    public abstract int getCameraType();

    public abstract int getFacing();

    public abstract int refreshState();

    public void enableAutoHdr() {
    }

    /**
     * Scalar capability getters such as max exposure time, ISO and aperture return -1 or -1.0
     * unless overridden.
     */
    public int getMaxExposureTime() {
        return -1;
    }

    public abstract int[] getSurfaceSize();

    /**
     * Refreshes the state first when it was flagged as pending.
     */
    public final int getState() {
        final boolean wasPending;
        AtomicBoolean pendingFlag = pending;
        // getAndSet reads and clears the flag in one step, so a refresh request is consumed
        // exactly once.
        wasPending = pendingFlag.getAndSet(false);
        if (wasPending) {
            refreshState();
        }

        // The field is read after the refresh, so whatever refreshState leaves in state is what
        // callers see; its int result is ignored.
        return state;
    }

    public abstract int[] getCaptureSize();

    public long[] getFirstFrameTimestamps() {
        return new long[] {-1L, -1L};
    }

    public int getMaxIso() {
        return -1;
    }

    public float getMaxAperture() {
        return -1.0F;
    }

    public abstract void enableCaptureObserver();

    public int[] getPictureSize() {
        return new int[] {-1, -1};
    }

    public abstract List getSupportedZoomRatios();

    public abstract List getSupportedZoomRanges();

    public abstract boolean isTorchSupported();

    public abstract boolean isAutoFocusSupported();

    public abstract boolean isExposureLockSupported();

    public abstract boolean isStabilizationSupported();

    public abstract boolean isStabilizationEnabled();

    public abstract void setStabilization(boolean enable);

    public abstract boolean setBurstCount(int burstCount);

    public void setIso(int iso) {
    }

    public void setFocusDistance(float distance) {
    }

    public void setExposureTime(long time) {
    }

    public void disableCaptureObserver() {
    }

    public abstract void setAutoFocusLock(boolean lock);

    public void setAperture(float aperture) {
    }
}
