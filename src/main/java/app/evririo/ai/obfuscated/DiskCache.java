/*
 * Contract for a file-backed cache: find the File for a key, and write an entry under a key.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache.Writer;

import java.io.File;

public interface DiskCache {
    File getCacheFile(Key key);

    void writeEntry(Key key, Writer entry);
}
