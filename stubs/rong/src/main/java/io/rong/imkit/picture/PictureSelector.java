// Stand-in for RongCloud IMKit's PictureSelector (not served by any registry): opens the system media picker
// from a Fragment (ACTION_GET_CONTENT; the photo picker when only user-selected media access exists) and
// turns its result into LocalMedia, dropping items over the configured GIF size / video length limits.
package io.rong.imkit.picture;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import io.rong.common.rlog.RLog;
import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.picture.config.PictureMimeType;
import io.rong.imkit.picture.entity.LocalMedia;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** Limits of the latest picker launch, applied when its result is read. */
    private static volatile int maxSelect = 9;
    private static volatile boolean allowGif = true;
    private static volatile long gifLimitBytes = Long.MAX_VALUE;
    private static volatile long videoLimitMs = Long.MAX_VALUE;

    private final Fragment fragment;

    private PictureSelector(Fragment fragment) { this.fragment = fragment; }

    public static PictureSelector create(Fragment fragment) { return new PictureSelector(fragment); }

    public SelectionModel openGallery(int chooseMode) { return new SelectionModel(fragment, chooseMode); }

    public static final class SelectionModel {
        private final Fragment fragment;
        private final int chooseMode;
        private int max = 9;
        private boolean gif = true;
        private long gifLimit = Long.MAX_VALUE;
        private long videoLimit = Long.MAX_VALUE;

        SelectionModel(Fragment fragment, int chooseMode) {
            this.fragment = fragment;
            this.chooseMode = chooseMode;
        }

        /** The system picker draws its own thumbnails, so the engine is not needed here. */
        public SelectionModel loadImageEngine(RongConfigCenter.KitImageEngine engine) { return this; }

        /** The system picker keeps its own orientation. */
        public SelectionModel setRequestedOrientation(int orientation) { return this; }

        public SelectionModel videoDurationLimit(int seconds) {
            videoLimit = seconds <= 0 ? Long.MAX_VALUE : seconds * 1000L;
            return this;
        }

        public SelectionModel gifSizeLimit(int bytes) {
            gifLimit = bytes <= 0 ? Long.MAX_VALUE : bytes;
            return this;
        }

        public SelectionModel maxSelectNum(int num) {
            max = Math.max(1, num);
            return this;
        }

        /** The system picker chooses its own grid. */
        public SelectionModel imageSpanCount(int count) { return this; }

        public SelectionModel isGif(boolean enable) {
            gif = enable;
            return this;
        }

        public void forResult(int requestCode) { forResult(requestCode, true); }

        /** isAll false: only user-selected media is accessible, so the photo picker is used. */
        @SuppressWarnings("deprecation")
        public void forResult(int requestCode, boolean isAll) {
            maxSelect = max;
            allowGif = gif;
            gifLimitBytes = gifLimit;
            videoLimitMs = videoLimit;
            boolean imagesOnly = chooseMode == PictureMimeType.ofImage();
            boolean videosOnly = chooseMode == PictureMimeType.ofVideo();
            Intent intent;
            if (!isAll && Build.VERSION.SDK_INT >= 33) {
                intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                if (imagesOnly) intent.setType("image/*");
                else if (videosOnly) intent.setType("video/*");
                if (max > 1) intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, Math.min(max, MediaStore.getPickImagesMaxLimit()));
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
                if (imagesOnly) intent.setType("image/*");
                else if (videosOnly) intent.setType("video/*");
                else intent.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
            }
            try {
                fragment.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                RLog.e("PictureSelector", "no media picker", e);
            }
        }
    }

    /** The picked items of a picker result (empty for none). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        Context ctx = IMCenter.getInstance().getContext();
        for (Uri uri : uris) {
            if (uri == null || result.size() >= maxSelect) continue;
            String mime = ctx == null ? null : ctx.getContentResolver().getType(uri);
            if (mime == null) mime = URLConnection.guessContentTypeFromName(uri.getPath() == null ? "" : uri.getPath());
            if (mime == null) mime = "";
            long duration = 0;
            if (mime.startsWith("video") && ctx != null) {
                duration = videoDuration(ctx, uri);
                if (duration > videoLimitMs) continue;
            }
            if (mime.equals("image/gif") && (!allowGif || size(ctx, uri) > gifLimitBytes)) continue;
            result.add(new LocalMedia(uri.toString(), mime, duration, false));
        }
        return result;
    }

    private static long videoDuration(Context ctx, Uri uri) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(ctx, uri);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static long size(Context ctx, Uri uri) {
        if (ctx == null) return 0;
        try (ParcelFileDescriptor fd = ctx.getContentResolver().openFileDescriptor(uri, "r")) {
            return fd == null ? 0 : fd.getStatSize();
        } catch (Exception e) {
            return 0;
        }
    }
}
