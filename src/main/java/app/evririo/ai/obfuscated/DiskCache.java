/*
 * Contract for a file-backed cache: find the File for a key, and write an entry under a key.
 */
package app.evririo.ai.obfuscated;

import java.io.File;

public interface DiskCache {
    File getCacheFile(CacheKey key);

    void writeEntry(CacheKey key, CacheEntry entry);
}
