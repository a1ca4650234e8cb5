/*
 * Receives the outcome of a Glide data load: either a failure with its key, exception, fetcher and
 * source, or loaded data with two keys.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface DataLoadCallback
{
    void onLoadFailed(final Key p0, final Exception p1, final DataFetcher p2, final DataSource p3);
    
    void onResourceReady(final Key p0, final Object p1, final DataFetcher p2, final DataSource p3, final Key p4);
}
