/*
 * Adapts four payload types to the Resource interface, chosen by kind: 0 is an animated drawable,
 * 1 a byte array, 2 a file, and any other value a bitmap. Every method switches on the same kind
 * and casts data to match. A kind and data mismatch therefore surfaces as ClassCastException on
 * first use. Only kind 0 releases anything in recycle.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

/**
 * A {@link Resource} holding an animated drawable, a byte array, a file or a bitmap, selected by kind.
 */
public final class TypedResource implements Resource {
    public final int kind;
    public final Object data;

    public TypedResource(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    public TypedResource(File file) {
        this(2, file);
        // The null check runs after this() has already stored the file, because the delegating
        // call must come first.
        Preconditions.checkNotNull(file, "Argument must not be null");
    }

    public TypedResource(byte[] bytes) {
        this(1, bytes);
        Preconditions.checkNotNull(bytes, "Argument must not be null");
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0: return Drawable.class;
            case 1: return byte[].class;
            // Returns the file object's runtime class, unlike the fixed classes the other kinds
            // return.
            case 2: return ((File) data).getClass();
            default: return Bitmap.class;
        }
    }

    @Override
    public final Object get() {
        Object result;
        switch (kind) {
            case 0: result = (AnimatedImageDrawable) data;
                break;
            case 1: result = (byte[]) data;
                break;
            case 2: result = (File) data;
                break;
            default: result = (Bitmap) data;
                break;
        }
        return result;
    }

    @Override
    public final int getSize() {
        switch (kind) {
            // Size is width times height times bytes per ARGB_8888 pixel, doubled. With 4 bytes
            // per pixel, a 100 by 50 drawable gives 100*50*2*4 = 40000.
            case 0: return ((AnimatedImageDrawable) data).getIntrinsicWidth() * ((AnimatedImageDrawable) data).getIntrinsicHeight() * 2 * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888);
            case 1: return ((byte[]) data).length;
            // A file always counts as size 1, whatever its length on disk.
            case 2: return 1;
            default: return Util.getBitmapByteSize((Bitmap) data);
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            // Stops the animation and drops its callbacks; the other kinds release nothing here.
            case 0: {
                ((AnimatedImageDrawable) data).stop();
                ((AnimatedImageDrawable) data).clearAnimationCallbacks();
                break;
            }
            default: break;
        }
    }

}
