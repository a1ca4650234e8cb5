package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.DataSource;

public interface DataLoadCallback
{
    void onLoadFailed(final SourceKey p0, final Exception p1, final DataFetchTask p2, final DataSource p3);
    
    void onResourceReady(final SourceKey p0, final Object p1, final DataFetchTask p2, final DataSource p3, final SourceKey p4);
}
