/*
 * Fetcher that loads one resource id in the form picked by resourceLoader.type. Type 0 opens an
 * AssetFileDescriptor, 1 loads a Drawable with the theme, and any other value opens a raw
 * InputStream. loadData stores the result in data and reports it to the callback, and cleanup
 * later closes it. getDataClass uses the same type mapping, so it matches what loadData produces.
 */
package app.evririo.ai.obfuscated;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

/**
 * A DataFetcher that loads a resource by its id.
 */
public final class ResourceDataFetcher implements DataFetcher {
    public final int resourceId;
    public final Resources resources;
    public final ResourceKind resourceLoader;
    public final Resources.Theme theme;
    public Object data;

    public ResourceDataFetcher(Resources.Theme theme, Resources resources, ResourceKind resourceLoader, int i) {
        this.theme = theme;
        this.resources = resources;
        this.resourceLoader = resourceLoader;
        this.resourceId = i;
    }

    /**
     * loadData finishes its work before returning, so no load is left running for cancel to stop.
     */
    @Override
    public final void cancel() {
    }

    @Override
    public final void cleanup() {
        // Nothing is released before loadData succeeds. The Drawable case has nothing to close,
        // and an IOException from closing is caught so cleanup does not throw it.
        Object obj = this.data;
        if (obj != null) {
            try {
                switch (this.resourceLoader.type) {
                    case 0:
                        ((AssetFileDescriptor) obj).close();
                        return;
                    case 1:
                        Drawable drawable = (Drawable) obj;
                        return;
                    default:
                        ((InputStream) obj).close();
                        return;
                }
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.resourceLoader.type) {
            case 0:
                return AssetFileDescriptor.class;
            case 1:
                return Drawable.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final DataSource getDataSource() {
        // Reported as a local source for every type.
        return DataSource.LOCAL;
    }

    @Override
    public final void loadData(Priority priority, ResourceCallback callback) {
        try {
            ResourceKind kind = this.resourceLoader;
            Resources.Theme theme = this.theme;
            Resources res = this.resources;
            int id = this.resourceId;
            Object result = null;

            switch (kind.type) {
                case 0:
                    result = res.openRawResourceFd(id);
                    break;
                case 1:
                    result = DrawableLoader.loadDrawable(kind.context, kind.context, id, theme);
                    break;
                default:
                    result = res.openRawResource(id);
                    break;
            }

            // Stored before the callback so cleanup has the object to close.
            this.data = result;
            callback.onDataReady(result);
        } catch (Resources.NotFoundException e) {
            callback.onLoadFailed(e);
        }
    }
}
