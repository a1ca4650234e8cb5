/*
 * Holds an ArrayMap cache, an AtomicReference slot and a static placeholder Glide LoadPath whose
 * data, resource and transcode types are all Object, with one decode path, no decoders and a
 * UnitTranscoder.
 */
package app.evririo.ai.obfuscated;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LookupCache {
    public static final LoadPath DEFAULT_TYPE;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference cachedRef = new AtomicReference();

    static {
        UnitTranscoder transcoder = new UnitTranscoder();
        Class cls = Object.class;
        DEFAULT_TYPE = new LoadPath(cls, cls, cls, Collections.singletonList(new DecodePath(cls, cls, cls, Collections.EMPTY_LIST, transcoder, null)), null);
    }
}
