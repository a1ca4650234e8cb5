/*
 * Contract for applying a source object to a MediaExtractor, which may throw IOException, or to a
 * MediaMetadataRetriever.
 */
package app.evririo.ai.obfuscated;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaConfigurer {
    void configureExtractor(MediaExtractor mediaExtractor, Object obj) throws IOException;

    void configureRetriever(MediaMetadataRetriever mediaMetadataRetriever, Object obj);
}
