// Stand-in for RongCloud IMLib's media message base (not served by any registry). The relay carries only
// JSON, so a media file travels inside the message as base64 ("base64", up to MAX_EMBED bytes); on receipt
// RongCoreClient writes it to the app cache and localPath points at that copy.
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class MediaMessageContent extends MessageContent {
    public static final int MAX_EMBED = 8 * 1024 * 1024;

    private Uri localPath;
    private String name;
    private byte[] pendingData;

    public Uri getLocalPath() { return localPath; }

    public void setLocalPath(Uri localPath) { this.localPath = localPath; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** Adds the file behind localPath (if readable and small enough) to json. */
    protected void putMedia(JSONObject json) {
        try {
            byte[] bytes = readAll(localPath);
            if (bytes != null) json.put("base64", Base64.encodeToString(bytes, Base64.NO_WRAP));
            json.putOpt("name", name != null ? name : localPath == null ? null : localPath.getLastPathSegment());
        } catch (JSONException ignored) {
        }
    }

    protected void readMedia(JSONObject json) {
        name = json.optString("name", null);
        String b64 = json.optString("base64", "");
        if (!b64.isEmpty()) {
            try {
                pendingData = Base64.decode(b64, Base64.DEFAULT);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** Writes received media bytes into dir as baseName(+extension of name); true when a file was written. */
    public boolean saveMedia(File dir, String baseName) {
        if (pendingData == null) return false;
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : "";
        File f = new File(dir, baseName + ext);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(pendingData);
        } catch (IOException e) {
            return false;
        }
        pendingData = null;
        localPath = Uri.fromFile(f);
        return true;
    }

    private static byte[] readAll(Uri uri) {
        if (uri == null) return null;
        Context ctx = RongCoreClient.getInstance().getContext();
        try (InputStream in = "content".equals(uri.getScheme()) && ctx != null
                ? ctx.getContentResolver().openInputStream(uri)
                : new FileInputStream(uri.getPath())) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[16384];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                if (out.size() > MAX_EMBED) return null;
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
