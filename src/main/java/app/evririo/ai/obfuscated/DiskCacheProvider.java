/*
 * Lazily creates one object and caches it in the volatile instance field, using double-checked
 * locking on this. get reads contextHolder as a Supplier2 and rejects a null result. getDiskCache
 * reads contextHolder as a BarcodeResultListener to reach a context and builds a cache under its
 * cache directory. Both methods fill the same field, so whichever runs first decides what the
 * other returns.
 */
package app.evririo.ai.obfuscated;

import java.io.File;

public final class DiskCacheProvider implements Supplier2 {

    public final Object contextHolder;
    /**
     * volatile makes the write done inside the lock visible to the unlocked first check in other
     * threads.
     */
    public volatile Object instance;

    public DiskCacheProvider(Object contextHolder) {

        this.contextHolder = contextHolder;
    }

    @Override
    public Object get() {
        if (instance == null) {
            synchronized (this) {
                if (this.instance == null) {
                    Object obj = ((Supplier2) this.contextHolder).get();
                    CommonUtils.checkNotNull(obj, "Argument must not be null");
                    this.instance = obj;
                }
            }
        }
        return instance;
    }

    public DiskCache getDiskCache() {
        FileDiskCache fileDiskCache = null;

        File file = null;
        if (((DiskCache) this.instance) == null) {
            synchronized (this) {
                if (((DiskCache) this.instance) == null) {
                    File cacheDir = ((CrashReporter2) ((BarcodeResultListener) this.contextHolder).value).context.getCacheDir();
                    if (cacheDir == null) {
                        file = null;
                    } else {
                        // The cache lives in an image_manager_disk_cache subfolder of the
                        // context's cache directory.
                        file = new File(cacheDir, "image_manager_disk_cache");

                    }
                    // A missing cache directory, or a path that is not a directory and cannot be
                    // created, leaves instance null at this point.
                    if (file == null || (!file.isDirectory() && !file.mkdirs())) {
                        this.instance = fileDiskCache;
                    } else {
                        this.instance = new FileDiskCache(file);

                    }

                }
                // Fall back to the in-memory cache when no cache directory is usable
                if (((DiskCache) this.instance) == null) {
                    this.instance = new MemoryDiskCache(5);
                }
            }
        }
        return ((DiskCache) this.instance);
    }

}
