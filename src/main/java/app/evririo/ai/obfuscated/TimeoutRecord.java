/*
 * Serves several unrelated roles through two untyped fields, payload and target, whose meaning
 * depends on which constructor was used. The roles are: a delayed task tied to a ServiceInfo, an
 * OkHttp callback pairing a ResponseConverter with a ResponseCallback, a barcode relay, a
 * context-holding singleton for upload items, and a helper that scans a BitGrid. Each instance
 * method casts payload or target to the type its role expects, so calling a method on an instance
 * built for another role throws ClassCastException. Static helpers decode animated images and
 * offset or interpolate scan points.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TimeoutRecord implements BarcodeResultCallback, Callback {
    /**
     * Created lazily by getInstance under double-checked locking; volatile so other threads see a
     * fully built record.
     */
    public static volatile TimeoutRecord instance;
    public static long lastTime;
    public Object payload;
    public Object target;

    public TimeoutRecord(ServiceInfo serviceInfo) {
        // payload keeps the scheduled runnable and target keeps the service info.
        DelayedRunnable r = new DelayedRunnable(19, this);
        this.payload = r;
        this.target = serviceInfo;
        // Runs the task after five seconds.
        TaskScheduler.getWorkerHost().postDelayed(r, 5000L);
    }
    public TimeoutRecord(Object responseConverter, Object callback) {
        this.payload = responseConverter;
        this.target = callback;
    }

    /**
     * The field order is reversed from the two-Object constructor: target holds the list and
     * payload holds the handler.
     */
    public TimeoutRecord(ArrayList items, EntryHandler handler) {
        this.target = items;
        this.payload = handler;
    }

    public TimeoutRecord() {
    }

    /**
     * Logs and returns null when context is null. Otherwise it builds the singleton once, with an
     * empty HashMap as payload and the context as target. Later calls return that first instance
     * even when a different context is passed.
     */
    public static TimeoutRecord getInstance(Context context) {
        if (context == null) {
            Logger.warn("[TinyDataManager]:mContext is null, TinyDataManager.getInstance(Context) failed.");
            return null;
        } else {
            if (instance == null) {
                synchronized (TimeoutRecord.class) {
                    if (instance == null) {
                        TimeoutRecord record = new TimeoutRecord();
                        record.payload = new HashMap<>();
                        record.target = context;
                        instance = record;
                    }
                }
            }

            return instance;
        }
    }

    /**
     * ImageDecodeListener receives the requested size and options. Any drawable that is not an
     * AnimatedImageDrawable is rejected with IOException, so a returned TypedResource always wraps
     * an animated drawable.
     */
    public static TypedResource decodeAnimated(
            ImageDecoder.Source source, int requestedWidth, int requestedHeight, DecodeOptions options)
            throws IOException {
        Drawable d =
                ImageDecoder.decodeDrawable(
                        source, new ImageDecodeListener(requestedWidth, requestedHeight, options));
        if (!(d instanceof AnimatedImageDrawable)) {
            throw new IOException(
                    "Received unexpected drawable type for animated image, failing: " + d);
        }

        return new TypedResource(0, (AnimatedImageDrawable) d);
    }

    /**
     * Pushes the point one unit away from (deltaX, deltaY) on each axis. A coordinate below the
     * reference drops by 1; otherwise, including when equal, it rises by 1. For example, (3, 7)
     * against (5, 5) gives (2, 8).
     */
    public static ScanResultPoint offsetPoint(
            ScanResultPoint point, float deltaX, float deltaY) {
        return new ScanResultPoint(
                point.x < deltaX ? point.x - 1.0f : point.x + 1.0f,
                point.y < deltaY ? point.y - 1.0f : point.y + 1.0f);
    }

    /**
     * Moves from pointA toward pointB by 1/(scale+1) of the gap; for example, A (0,0), B (10,20)
     * and scale 4 give (2,4). A scale of -1 divides by zero, giving infinite or NaN coordinates.
     */
    public static ScanResultPoint interpolatePoint(
            ScanResultPoint pointA, ScanResultPoint pointB, int scale) {
        return new ScanResultPoint(
                pointA.x + (pointB.x - pointA.x) / (float) (scale + 1),
                pointA.y + (pointB.y - pointA.y) / (float) (scale + 1));
    }

    /**
     * target must be the Context set by getInstance. The method does nothing when
     * IdProvider.isUploaded returns true. Otherwise it fills a generated id through f when d_4()
     * is empty, passes pkgName to g, and sends the item.
     */
    public void uploadDataItem(com.xiaomi.push.gk clientUploadDataItem, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            Logger.debug("pkgName is null or empty, upload ClientUploadDataItem failed.");
        } else if (!IdProvider.isUploaded(clientUploadDataItem, false)) {
            if (TextUtils.isEmpty(clientUploadDataItem.d_4())) {
                clientUploadDataItem.f(IdProvider.generateId());
            }
            clientUploadDataItem.g(pkgName);
            ProtoMessage.sendUploadDataItem((Context) this.target, clientUploadDataItem);
        }
    }

    @Override
    public void barcodeResult(BarcodeScanResult barcodeResult) {
        BarcodeResultListener b = ((BarcodeResultListener) this.target);
        b.barcodeResult(barcodeResult);
    }

    /**
     * x must lie in [0, width − 1] and y in (0, height − 1], both taken from the BitGrid in
     * target.
     */
    public boolean isInBounds(ScanResultPoint point) {
        float x1 = point.x;
        if (x1 >= 0.0f && x1 <= (float) ((BitGrid) this.target).width - 1.0f) {
            float y1 = point.y;
            return y1 > 0.0f && y1 <= (float) ((BitGrid) this.target).height - 1.0f;
        }

        return false;
    }

    // Counts colour changes along the line between the two points (Bresenham).
    public int countTransitions(ScanResultPoint from, ScanResultPoint to) {
        int fromX = (int) from.x;
        int fromY = (int) from.y;
        int toX = (int) to.x;
        BitGrid m = (BitGrid) this.target;
        // Only the end y is clamped to the last row; the other coordinates are truncated to int
        // and used as given.
        int toY = Math.min(m.height - 1, (int) to.y);
        // Steep lines swap axes so x always advances one step per iteration; each read swaps back
        // through steep ? y : x.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Starting at -dx/2 makes y step once the accumulated dy passes half a pixel. For example,
        // from (0,0) to (4,2) the pixels read are (0,0), (1,0), (2,1) and (3,1).
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        // The start pixel's colour is the baseline, so the start is never counted. The loop stops
        // before toX, so the end pixel is never read.
        boolean inBlack = m.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (int x = fromX, y = fromY; x != toX; x += xstep) {
            boolean isBlack = m.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }

            error += dy;
            if (error > 0) {
                // If y has already reached toY when another y step is due, the scan ends early.
                if (y == toY) {
                    break;
                }

                y += ystep;
                error -= dx;
            }
        }

        return transitions;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Anything the callback throws goes to ErrorUtils.rethrowFatal; if that returns, the error
        // is only printed and is not passed back to OkHttp.
        try {
            ResponseCallback callback = (ResponseCallback) this.target;
            ResponseConverter converter = (ResponseConverter) this.payload;

            callback.onFailure(converter, e);
        } catch (Throwable t) {
            ErrorUtils.rethrowFatal(t);
            t.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        ResponseCallback callback = (ResponseCallback) this.target;
        ResponseConverter converter = (ResponseConverter) this.payload;
        ParsedResponse parsed;
        // A conversion failure goes to callback.onFailure and the method returns, so
        // callback.onResponse only ever receives a successfully converted result.
        try {
            parsed = converter.convert(response);
        } catch (Throwable t) {
            ErrorUtils.rethrowFatal(t);
            try {
                callback.onFailure(converter, t);
            } catch (Throwable t2) {
                ErrorUtils.rethrowFatal(t2);
                t2.printStackTrace();
            }

            return;
        }

        try {
            callback.onResponse(converter, parsed);
        } catch (Throwable t3) {
            ErrorUtils.rethrowFatal(t3);
            t3.printStackTrace();
        }
    }

    @Override
    public void possibleResultPoints(List points) {
        for (ScanResultPoint point : (List<ScanResultPoint>) points) {
            ViewfinderView viewfinderView = ((DecoratedBarcodeView) this.payload).viewFinder;
            // Points are added only while the viewfinder holds fewer than 20; once it is full, the
            // rest of the batch is dropped and no existing points are replaced.
            if (viewfinderView.possibleResultPoints.size() < 20) {
                viewfinderView.possibleResultPoints.add(point);
            }
        }
    }
}
