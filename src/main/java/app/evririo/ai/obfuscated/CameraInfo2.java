/*
 * Mutable settings holder for opening a camera, with public fields read and written directly. The
 * no-argument constructor leaves every field at Java defaults, meaning nulls, zeros and false. The
 * Context constructor fills a full default profile and then stores the given context and camera
 * type.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.os.Bundle;

public final class CameraInfo2 {

    public String deviceId;
    public int cameraId;
    public int videoSource;
    public int previewFormat;
    public int frameRate;
    public int orientation;
    public int rotation;
    public PreviewSize previewSize;
    public PreviewSize pictureSize;
    public FpsRange fpsRange;
    public FilterSettings filterConfig;
    public Bundle extras;
    public Context context;
    public String tag;
    public float scale;
    public float focusDistance;
    public float exposureCompensation;
    public int zoomRatio;
    public int cameraType;
    public int exposure;
    public boolean autoFocus;
    public boolean flash;
    public boolean recording;
    public boolean stabilization;
    public boolean hdr;
    public boolean nightMode;
    public boolean continuousFocus;
    public boolean mirror;


    public CameraInfo2() {
    }


    public CameraInfo2(Context context, int cameraType) {
        // cameraType is first set to 1 and then overwritten by the argument at the end, so the
        // argument always wins.
        this.cameraType = 1;
        // The frame-rate range object is built from 7 and 30, alongside a separate frameRate of
        // 30.
        this.fpsRange = new FpsRange(7, 30);
        this.rotation = 0;
        this.exposure = 0;
        this.cameraId = -1;
        this.autoFocus = true;
        this.flash = false;
        // The default preview is 1280 by 720 and the default picture is 1920 by 1080. Callers
        // change or replace these objects after construction.
        this.previewSize = new PreviewSize(1280, 720);
        this.pictureSize = new PreviewSize(1920, 1080);
        this.previewFormat = 0;
        this.recording = false;
        this.videoSource = 1;
        this.extras = new Bundle();
        this.tag = "0";
        this.deviceId = "-1";
        this.filterConfig = new FilterSettings();
        this.stabilization = true;
        this.orientation = 0;
        this.hdr = false;
        this.frameRate = 30;
        this.zoomRatio = 1;
        this.nightMode = false;
        // focusDistance and exposureCompensation start at -1.0, while the other numeric fields
        // start at zero or one.
        this.focusDistance = -1.0f;
        this.exposureCompensation = -1.0f;
        this.continuousFocus = true;
        this.scale = 1.0f;
        this.context = context;
        this.cameraType = cameraType;
    }
}
