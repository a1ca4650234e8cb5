package app.evririo.ai.obfuscated;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LookupCache {
    public static final ConversionPath DEFAULT_TYPE;
    public final ArrayMap cache = new ArrayMap();
    public final AtomicReference cachedRef = new AtomicReference();

    static {
        StepTranscoder transcoder = new StepTranscoder(3);
        Class cls = Object.class;
        DEFAULT_TYPE = new ConversionPath(cls, cls, cls, Collections.singletonList(new ConversionStep(cls, cls, cls, Collections.EMPTY_LIST, transcoder, null)), null);
    }
}
