/*
 * One media-store loader with three behaviours chosen by kind. Kind 0 loads full content for any
 * media-store Uri. Kind 1 serves image thumbnails and kind 2 video thumbnails, both only for small
 * requests. handles splits images from videos by a "video" path segment. buildLoadData returns
 * null when the loader declines.
 */
package app.evririo.ai.obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public final class UriModelLoader implements DataLoader {
    public final int kind;
    public final Context context;

    public UriModelLoader(Context context, int i) {
        this.kind = i;
        // Kinds 1 and 2 keep the application context, which outlives any Activity passed in. Kind
        // 0 keeps the context it was given.
        switch (i) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public final LoadRequest buildLoadData(Object obj, int width, int height, Options options) {
        switch (this.kind) {
            case 0:
                {
                    Uri uri = (Uri) obj;
                    SourceKey key = new SourceKey(uri);
                    Object shared = ContentFetcher.shared;
                    return new LoadRequest(key, new ContentFetcher(0, this.context, uri));
                }
            case 1:
                {
                    Uri uri2 = (Uri) obj;
                    LoadRequest request = null;
                    // Both dimensions must be known (Integer.MIN_VALUE marks an original-size
                    // request) and within 512×384. A 300×200 request passes, while 600×200 returns
                    // null.
                    if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                        SourceKey key2 = new SourceKey(uri2);
                        Object columns = AppInfoHolder.columns;
                        Context context = this.context;
                        ContentResolver contentResolver = context.getContentResolver();
                        request = new LoadRequest(key2, ThumbnailFetcher.build(context, uri2, new AppInfoHolder(contentResolver)));
                    }
                    return request;
                }
            default:
                {
                    Uri uri3 = (Uri) obj;
                    if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                        // An unset option is null and also declines the request.
                        Long targetFrame = (Long) options.get(VideoDecoder.TARGET_FRAME);
                        // only the default frame can be served from the thumbnail store
                        if (targetFrame != null && targetFrame.longValue() == -1L) {
                            SourceKey key3 = new SourceKey(uri3);
                            Object columns2 = PushClientHolder.columns;
                            Context context2 = this.context;
                            ContentResolver contentResolver2 = context2.getContentResolver();
                            return new LoadRequest(key3, ThumbnailFetcher.build(context2, uri3, new PushClientHolder(contentResolver2)));
                        }
                    }
                    return null;
                }
        }
    }

    @Override
    public final boolean handles(Object obj) {
        switch (this.kind) {
            case 0:
                return ErrorCodes.isMediaStoreUri((Uri) obj);
            case 1:
                Uri uri = (Uri) obj;
                return ErrorCodes.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default:
                Uri uri2 = (Uri) obj;
                return ErrorCodes.isMediaStoreUri(uri2) && uri2.getPathSegments().contains("video");
        }
    }
}
