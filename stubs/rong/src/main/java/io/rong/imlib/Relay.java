// Stand-in for RongCloud IMLib's network layer (not served by any registry): POSTs JSON to the app
// backend's IM relay (System property "app.server", default http://app-server.example) with the IM token as
// a Bearer header, and returns the {code,msg,data} envelope. Runs on the caller's (background) thread.
package io.rong.imlib;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

final class Relay {
    static final int TOKEN_INCORRECT = 31004;

    private Relay() {}

    static String base() {
        String b = System.getProperty("app.server", "http://app-server.example");
        return b.endsWith("/") ? b.substring(0, b.length() - 1) : b;
    }

    static boolean ok(JSONObject envelope) {
        int code = envelope.optInt("code", -1);
        return code == 0 || code == 200;
    }

    static JSONObject post(String path, String token, JSONObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        try {
            c.setConnectTimeout(10_000);
            c.setReadTimeout(15_000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
            try (OutputStream out = c.getOutputStream()) {
                out.write((body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8));
            }
            int http = c.getResponseCode();
            InputStream in = http >= 400 ? c.getErrorStream() : c.getInputStream();
            String text = "";
            if (in != null) {
                try (InputStream is = in) {
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[8192];
                    for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
                    text = buf.toString("UTF-8");
                }
            }
            try {
                return new JSONObject(text);
            } catch (JSONException e) {
                if (http == 401) return new JSONObject().put("code", TOKEN_INCORRECT);
                throw new IOException("relay " + path + ": HTTP " + http);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        } finally {
            c.disconnect();
        }
    }
}
