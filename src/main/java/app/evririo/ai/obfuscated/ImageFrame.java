/*
 * Wraps a raw image byte array with its width, height and a crop origin, and rejects arrays too
 * short for the resolution.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.RawImageData;

public final class ImageFrame
{
    public Rect bounds;
    public final int cropLeft;
    public final int cropTop;
    public boolean dirty;
    public final RawImageData planes;
    
    public ImageFrame(final byte[] array, final int width, final int height, final int cropLeft, final int cropTop) {
        this.planes = new RawImageData(array, width, height);
        this.cropTop = cropTop;
        this.cropLeft = cropLeft;
        // A 640x480 frame needs at least 307200 bytes, and longer arrays pass; the RawImageData is
        // already built when this check throws.
        if (array.length < width * height) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + array.length);
        }
    }
}
