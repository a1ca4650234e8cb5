/*
 * Serves as a key that pairs an int size with a bitmap config. Keys compare and hash by value, so
 * equal pairs find the same entry. offer returns the key to the TargetPool it was created with.
 */
package app.evririo.ai.obfuscated;

import android.graphics.Bitmap;

public final class ImageCacheKey implements Releasable {

    public final TargetPool pool;
    public int size;
    public Bitmap.Config config;

    public ImageCacheKey(TargetPool targetPool) {
        this.pool = targetPool;
    }

    @Override // app.evririo.ai.obfuscated.Releasable
    public final void offer() {
        this.pool.offer(this);
    }

    public final boolean equals(Object o2) {
        if (!(o2 instanceof ImageCacheKey)) {
            return false;
        }
        ImageCacheKey imageCacheKey = (ImageCacheKey) o2;
        return this.size == imageCacheKey.size && ObjectUtils.areEqual(this.config, imageCacheKey.config);
    }

    public final int hashCode() {
        // Size times 31 plus the config's hash. For example, size 4 with a null config gives 4 *
        // 31 + 0 = 124, so a null config still hashes.
        int i = this.size * 31;
        Bitmap.Config config = this.config;
        return i + (config != null ? config.hashCode() : 0);
    }

    public final String toString() {
        return BitmapKeyFormatter.format(this.size, this.config);
    }
}
