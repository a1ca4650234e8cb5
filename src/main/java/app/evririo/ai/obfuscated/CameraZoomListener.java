/*
 * Zoom callback: support details arrive through onZoomSupport and ratio changes through onChange,
 * while enableSmooth returns a flag from the listener.
 */
package app.evririo.ai.obfuscated;

import java.util.List;

/**
 * The callback for zoom event.
 */
public interface CameraZoomListener {
    void onZoomSupport(int zoomRatio, boolean zoomSupported, boolean smoothZoomSupported, float defaultExposure, List listParam);

    void onChange(int zoomRatio, float targetZoomRatio, boolean smoothZoomSupported);

    boolean enableSmooth();
}
