/*
 * Camera preview output backed by a SurfaceTexture. setupOutput asks the StreamConfigurationMap
 * for SurfaceTexture output sizes, and applyPreviewSize picks one of them. It then sizes the
 * texture's default buffer to that choice and registers frameListener with CameraThread.handler
 * for frame-available callbacks. release frees the Surface after the base class's own release.
 */
package app.evririo.ai.obfuscated;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;

public final class TextureCameraPreview extends CameraPreviewBase {
   public SurfaceTexture surfaceTexture;
   public Surface surface;
   public float[] transformMatrix;
   public FrameAvailableListener frameListener;

   @Override
   public final int getOutputType() {
      return 1;
   }

   @Override
   public final SurfaceTexture getSurfaceTexture() {
      return this.surfaceTexture;
   }

   @Override
   public final Surface getSurface() {
      return this.surface;
   }

   @Override
   public final int setupOutput(StreamConfigurationMap map, PreviewSize previewSizeRatio) {
      Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
      this.applyPreviewSize(toSizeList(outputSizes), previewSizeRatio);
      // This always returns 0, whatever size is chosen.
      return 0;
   }

   @Override
   public final void applyPreviewSize(ArrayList arrayList, PreviewSize previewSize) {
      // The controller's selectSize result is used first. If it is null, or there is no
      // controller, chooseBestSize picks from the list using the current previewSize. A null or
      // empty list keeps the current previewSize.
      if (arrayList != null && arrayList.size() > 0) {
         if (this.controller != null) {
            PreviewSize selected = ((SizeSelector) this.controller).selectSize(arrayList);
            if (selected != null) {
               this.previewSize = selected;
            } else {
               this.previewSize = PreviewSizeUtils.chooseBestSize(arrayList, this.previewSize);
            }
         } else {
            this.previewSize = PreviewSizeUtils.chooseBestSize(arrayList, this.previewSize);
         }
      }

      // This runs even when no size was chosen, so previewSize and surfaceTexture must already be
      // non-null.
      this.surfaceTexture.setDefaultBufferSize(this.previewSize.width, this.previewSize.height);
      FrameAvailableListener listener = this.frameListener;
      this.surfaceTexture.setOnFrameAvailableListener(listener, CameraThread.handler);
   }

   @Override
   public final void release() {
      super.release();
      if (this.surface != null) {
         this.surface.release();
         // Clearing the field makes a second release skip the Surface; only the surface, not
         // surfaceTexture, is released here.
         this.surface = null;
      }

   }
   public int position;

   public TextureCameraPreview(CameraConfig config, CameraCharacteristicsHolder characteristics) {
      super(config, characteristics);
   }
}
