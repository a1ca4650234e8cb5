/*
 * A single Runnable type that stands in for many parameterless static tasks. The index given at
 * construction picks which one run invokes, so an instance can be posted to a handler or executor
 * like any other Runnable.
 */
package app.evririo.ai.obfuscated;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.processing.DefaultSurfaceProcessor;

import app.evririo.ai.activity.AppSettingsActivity;
import app.evririo.ai.activity.EventBusDemoActivity;
import app.evririo.ai.activity.EventBusSecondActivity;
import app.evririo.ai.network.HeaderInterceptor;

import com.ss.bytertc.base.media.screen.RXScreenCaptureService;
import com.ss.bytertc.engine.ui.VideoFrameRender;

public final class IndexedRunnable implements Runnable {
    public final int index;

    public IndexedRunnable(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        // Indices 0 to 9 each name one call, and any other index, such as 10 or -1, runs the
        // VideoFrameRender task. Nothing is caught here, so an exception from the target passes to
        // whoever runs this.
        switch (index) {
            case  0: AppSettingsActivity.logoutRongIm(); break;
            case  1: Camera2CameraControlImpl.d(); break;
            case  2: Camera2CameraControlImpl.g(); break;
            case  3: DefaultSurfaceProcessor.a(); break;
            case  4: EventBusDemoActivity.showBackgroundToast(); break;
            case  5: EventBusSecondActivity.showBatchDoneToast(); break;
            case  6: HeaderInterceptor.logoutChat(); break;
            case  7: RXScreenCaptureService.e(); break;
            case  8: RXScreenCaptureService.b(); break;
            case  9: RXScreenCaptureService.a(); break;
            default: VideoFrameRender.b(); break;
        }
    }
}
