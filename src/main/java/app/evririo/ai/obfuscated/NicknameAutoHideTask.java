/*
 * Bundles many two-argument deferred calls into one Runnable. The kind picks the branch, and first
 * and second are cast to the types that branch needs. Most branches forward to a static method.
 * Kind 11 is written out in full: it builds the barcode scan result intent, optionally saving a
 * downsampled, rotated JPEG of the scanned frame to the cache directory, then sets the intent as
 * the activity result and finishes the session. A mismatch between kind and arguments shows up
 * only when run executes, as ClassCastException.
 */
package app.evririo.ai.obfuscated;

import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.video.internal.BufferProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;

import app.evririo.ai.adapter.AvatarPagerAdapter;
import app.evririo.ai.utils.BleDeviceManager;
import app.evririo.ai.utils.BleDeviceManager$connectDevice$1;
import app.evririo.ai.utils.EventBusUtil;

import com.google.zxing.ResultMetadataType;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.ss.bytertc.base.media.EglRenderer;
import com.ss.bytertc.engine.mediaio.CountDownLatchI420Buffer;

import io.rong.imkit.feature.destruct.DestructInputPanel;
import io.rong.imkit.feature.editmessage.EditMessageInputPanel;
import io.rong.imkit.handler.EditMessageHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

public final class NicknameAutoHideTask implements Runnable {
    /**
     * Branch selector for run. The values 0 to 28 have cases; everything else reaches the
     * FragmentStrictMode default.
     */
    public final int kind;
    /**
     * Usually the receiver of the selected call. In kind 16 it is the second parameter, and in
     * kind 11 it is the result listener.
     */
    public final Object first;
    /**
     * Usually the argument of the selected call. Kind 28 passes it without a cast.
     */
    public final Object second;

    public NicknameAutoHideTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Cases 0 to 3 all go to AudioSource statics. Kind 1 pairs a callback with a Throwable
            // instead of the source itself.
            case 0: AudioSource.d((AudioSource) first, (BufferProvider) second);
                break;
            case 1: AudioSource.c((AudioSource.AudioSourceCallback) first, (Throwable) second);
                break;
            case 2: AudioSource.f((AudioSource) first, (CallbackToFutureAdapter.Completer) second);
                break;
            case 3: AudioSource.i((AudioSource) first, (AudioSource.AudioSourceCallback) second);
                break;
            case 4: AvatarPagerAdapter.PageViewHolder.runToggleNicknameVisibility((LinearLayout) first, (AvatarPagerAdapter.PageViewHolder) second);
                break;
            case 5: BleDeviceManager$connectDevice$1.discoverServicesAfterConnect((BleDeviceManager) first, (BluetoothGatt) second);
                break;
            case 6: Camera2CameraControlImpl.c((Camera2CameraControlImpl) first, (CallbackToFutureAdapter.Completer) second);
                break;
            case 7: Camera2CameraControlImpl.f((Camera2CameraControlImpl) first, (CameraCaptureCallback) second);
                break;
            case 8: CameraController.d((CameraController) first, (CameraSelector) second);
                break;
            case 9: CameraRepository.a((CameraRepository) first, (CameraInternal) second);
                break;
            case 10: CameraX.a((CameraX) first, (CallbackToFutureAdapter.Completer) second);
                break;
            case 11: {
                BarcodeResultListener brl = (BarcodeResultListener) first;
                BarcodeScanResult result = (BarcodeScanResult) second;
                // The listener's session supplies the activity and the saveImage flag that steer
                // the rest of this branch.
                ScanSession scanSession = (ScanSession)brl.session;
                CaptureActivity activity = scanSession.activity;
                String originalImagePath = null;
                // Image saving is optional. When it is off, originalImagePath stays null and no
                // image path extra is added.
                if (scanSession.saveImage) {
                    ImageFrame frame = result.frame;
                    ByteGrid grayscaleImage = frame.source;
                    int rotation = frame.rotation;
                    // The crop rectangle spans the full grayscale buffer, so the whole frame is
                    // encoded.
                    Rect rect = new Rect(0, 0, grayscaleImage.width, grayscaleImage.height);
                    // Wraps the raw frame bytes with the frame's own image format. Null strides
                    // leave row strides to YuvImage's defaults for that format.
                    YuvImage image = new YuvImage((byte[])grayscaleImage.data, frame.imageFormat, grayscaleImage.width, grayscaleImage.height, null);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // This quality 90 encode only produces bytes that BitmapFactory can decode;
                    // the bitmap is compressed again at quality 100 when it is written to the
                    // file.
                    image.compressToJpeg(rect, 90, baos);
                    byte[] bitmapBytes = baos.toByteArray();
                    int scaleFactor = 2;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 halves each dimension on decode, so a 1280 by 720 frame
                    // becomes a 640 by 360 bitmap with a quarter of the pixels.
                    options.inSampleSize = scaleFactor;
                    Bitmap originalBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, options);
                    // A nonzero rotation creates a new rotated bitmap: at 90 degrees the 640 by
                    // 360 bitmap becomes 360 by 640. At rotation 0 the decoded bitmap is used as
                    // is.
                    if (rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float)rotation);
                        originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, false);
                    }
                    try {
                        // A unique temp file name is generated in the activity's cache directory
                        // on each scan.
                        File file = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        // The path is set only after the write and close finish. If creating,
                        // opening or closing the file throws IOException, the exception is
                        // swallowed, the path stays null and the intent goes out without an image.
                        originalImagePath = file.getAbsolutePath();
                    } catch (IOException ex) {
                        ex.toString();
                    }
                }
                // The action and extra names follow the ZXing scan intent keys, so callers reading
                // those keys receive the scan data.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", result.result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", result.result.format.toString());
                byte[] rawBytes = result.result.rawBytes;
                // Raw bytes are attached only when present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<ResultMetadataType, Object> metadata = result.result.metadata;
                // Each metadata extra is optional; an absent key adds nothing.
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(ResultMetadataType.UPC_EAN_EXTENSION).toString());
                    }
                    // The orientation may be any Number and is passed on as an int.
                    Number orientation = (Number)metadata.get(ResultMetadataType.ORIENTATION);
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.intValue());
                    }
                    String ecLevel = (String)metadata.get(ResultMetadataType.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    Iterable byteSegments = (Iterable)metadata.get(ResultMetadataType.BYTE_SEGMENTS);
                    if (byteSegments != null) {
                        // Byte segments go into extras numbered from 0: two segments yield
                        // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                        int i = 0;
                        for (byte[] byteSegment : (Iterable<byte[]>)byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + i, byteSegment);
                            i++;
                        }
                    }
                }
                if (originalImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", originalImagePath);
                }
                // -1 is Activity.RESULT_OK. The result is set before the session finishes, so it
                // is already in place when the scan ends.
                activity.setResult(-1, intent);
                scanSession.finishScan();
                break;
            }
            case 12: ConstantObservable.a((ConstantObservable) first, (Observable.Observer) second);
                break;
            // Kinds 13, 18, 21 and 22 pass a Runnable as the second argument to the first object's
            // static.
            case 13: CountDownLatchI420Buffer.a((CountDownLatchI420Buffer)first, (Runnable)second);
                break;
            case 14: DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) first, (SurfaceOutput) second);
                break;
            case 15: DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) first, (SurfaceRequest) second);
                break;
            // The argument order is reversed here: the String comes from second and is passed
            // first, and the surface comes from first.
            case 16: DeferrableSurface.c((String)second, (DeferrableSurface)first);
                break;
            case 17: DestructInputPanel.a((DestructInputPanel) first, (String) second);
                break;
            case 18: DispatchQueue.a((DispatchQueue)first, (Runnable)second);
                break;
            case 19: EditMessageHandler.b((EditMessageHandler) first, (List) second);
                break;
            case 20: EditMessageInputPanel.c((EditMessageInputPanel) first, (String) second);
                break;
            case 21: EglRenderer.d((EglRenderer)first, (Runnable)second);
                break;
            case 22: com.bytedance.realx.video.EglRenderer.b((com.bytedance.realx.video.EglRenderer)first, (Runnable)second);
                break;
            // Kinds 23 to 26 come in pairs with the same shape for the two EglRenderer classes,
            // passing either a CountDownLatch or a Looper.
            case 23: EglRenderer.f((EglRenderer) first, (CountDownLatch) second);
                break;
            case 24: com.bytedance.realx.video.EglRenderer.f((com.bytedance.realx.video.EglRenderer)first, (CountDownLatch)second);
                break;
            case 25: EglRenderer.h((EglRenderer) first, (Looper) second);
                break;
            case 26: com.bytedance.realx.video.EglRenderer.h((com.bytedance.realx.video.EglRenderer)first, (Looper)second);
                break;
            case 27: EncoderImpl.k((EncoderImpl) first, (CallbackToFutureAdapter.Completer) second);
                break;
            // second is passed without a cast, so a value of any type reaches the callback.
            case 28: EventBusUtil.invokeCallback((Function1)first, second);
                break;
            // Reached by every kind without a case, including negatives.
            default: FragmentStrictMode.b((FragmentStrictMode.Policy) first, (Violation) second);
                break;
        }
    }
}
