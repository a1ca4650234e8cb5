/*
 * Static helpers gathered under one abstract Provider type: QR rendering into a BitMatrix with a
 * run-length penalty scorer, string decryption that remembers which of two ciphers last worked,
 * push tiny-data grouping and upload, region lookup, system property and device model reads, and
 * small string and stream utilities. The helpers share only static fields: the cached model with
 * its timestamp, the decoded package key, and the decryption tag that decryptString loads from and
 * writes back to shared preferences.
 */
package app.evririo.ai.obfuscated;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.heytap.msp.push.encrypt.AESEncrypt;
import com.xiaomi.push.service.XMPushService;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class BarcodeEncoder implements Provider {

    public static final int[] indexOrder = {1, 2, 0, 3, 4};
    /**
     * Filled lazily by getPackageKey from a Base64 constant; empty means not yet decoded.
     */
    public static String packageKey = "";
    /**
     * Either "DES" or "AES"; null until decryptString first reads it from preferences, defaulting
     * to DES.
     */
    public static String decryptTag;
    /**
     * Time of the last Build.MODEL read; starting at 0 forces a read on the first call.
     */
    public static long modelCacheTime;
    public static String cachedModel;
    public static boolean enabled = true;

    /**
     * Refreshes the cached model once more than a day (86400000 ms) has passed in either
     * direction, so a clock set backwards also triggers a reread; a null model is returned as an
     * empty string.
     */
    public static synchronized String getDeviceModel() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - modelCacheTime) > 86400000) {
            modelCacheTime = now;
            cachedModel = Build.MODEL;
        }
        String model = cachedModel;
        if (model == null) {
            return "";
        }
        return model;
    }

    /**
     * Calls the hidden SystemProperties.get through reflection; any failure, such as the class or
     * method being absent, is logged and the default is returned.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            return (String) ReflectUtils.findClass(null, "android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Exception e2) {
            Logger.debug("SystemProperties.get: " + e2);
            return defaultValue;
        }
    }

    /**
     * Items are adjusted and grouped by c_4() into a HashMap, and each non-empty group becomes one
     * TinyDataUploadTask on the request's worker, given the first item's e_4() and the group key.
     * An empty list leaves the map null, so only the log line at the end runs.
     */
    public static void uploadTinyData(XMPushService pushService, TinyDataRequest tinyDataRequest, ArrayList items) {
        HashMap map;
        if (items.size() == 0) {
            map = null;
        } else {
            map = new HashMap();
            Iterator it = items.iterator();
            while (it.hasNext()) {
                com.xiaomi.push.gk item = (com.xiaomi.push.gk) it.next();
                if (item.a_9) {
                    item.a("push_sdk_channel");
                }
                if (TextUtils.isEmpty(item.d_4())) {
                    item.f(PushIds.defaultId());
                }
                item.b(System.currentTimeMillis());
                if (TextUtils.isEmpty(item.e_4())) {
                    item.e(pushService.getPackageName());
                }
                if (TextUtils.isEmpty(item.c_4())) {
                    item.e(item.e_4());
                }
                ArrayList group = (ArrayList) map.get(item.c_4());
                if (group == null) {
                    group = new ArrayList();
                    map.put(item.c_4(), group);
                }
                group.add(item);
            }
        }
        if (map != null && map.size() != 0) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // Each submit is wrapped on its own, so a rejected or failing group is logged and
                // the remaining groups are still submitted.
                try {
                    ArrayList group = (ArrayList) entry.getValue();
                    if (group != null && group.size() != 0) {
                        tinyDataRequest.worker.submit(new TinyDataUploadTask(tinyDataRequest, ((com.xiaomi.push.gk) group.get(0)).e_4(), group, (String) entry.getKey()));
                    }
                } catch (Exception e) {
                    Logger.debug("TinyData TinyDataCacheUploader.uploadTinyData submit failed: " + e);
                }
            }
            return;
        }
        Logger.debug("TinyData TinyDataCacheUploader.uploadTinyData itemsUploading == null || itemsUploading.size() == 0  ts:" + System.currentTimeMillis());
    }

    /**
     * Decodes the Base64 constant once, then on every call swaps each neighbouring byte pair of
     * its UTF-8 form; an odd last byte stays put, so "abcde" becomes "badce". The stored key
     * itself is never changed, so repeated calls give the same result.
     */
    public static String getPackageKey() {
        if (TextUtils.isEmpty(packageKey)) {
            packageKey = new String(Base64Utils.decode("Y29tLm5lYXJtZS5tY3M="));
        }
        String key = packageKey;
        byte[] bytes;
        try {
            bytes = key != null ? key.getBytes("UTF-8") : new byte[0];
        } catch (UnsupportedEncodingException e) {
            bytes = new byte[0];
        }
        // swap every pair of neighbouring bytes
        int evenLength = bytes.length % 2 == 0 ? bytes.length : bytes.length - 1;
        for (int i = 0; i < evenLength; i += 2) {
            byte first = bytes[i];
            bytes[i] = bytes[i + 1];
            bytes[i + 1] = first;
        }
        return new String(bytes, Charset.forName("UTF-8"));
    }

    /**
     * Scores runs of five or more equal cells along rows (horizontal) or columns, adding runLength
     * - 2 per run: a row 0,0,0,0,0,0,1 has a run of six and adds 4, while runs of four or fewer
     * add nothing. The check after the inner loop counts a run that reaches the end of the line.
     */
    public static int computeMaskPenalty(ByteGrid byteGrid, boolean horizontal) {
        int outer;
        int inner;
        if (horizontal) {
            outer = byteGrid.height;
            inner = byteGrid.width;
        } else {
            outer = byteGrid.width;
            inner = byteGrid.height;
        }
        byte[][] cells = (byte[][]) byteGrid.bytes;
        int penalty = 0;
        for (int i = 0; i < outer; i++) {
            int runLength = 0;
            byte previous = -1;
            for (int j = 0; j < inner; j++) {
                byte cell;
                if (horizontal) {
                    cell = cells[i][j];
                } else {
                    cell = cells[j][i];
                }
                if (cell == previous) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += runLength - 2;
                    }
                    runLength = 1;
                    previous = cell;
                }
            }
            if (runLength >= 5) {
                penalty += runLength - 2;
            }
        }
        return penalty;
    }

    /**
     * Tries the remembered cipher first and falls back to the other only when the first yields an
     * empty string; if the fallback call returns without throwing, its cipher becomes the new tag
     * and is committed to preferences, so later calls start with it. Empty or null input returns
     * "" without touching the tag.
     */
    public static String decryptString(String input) {
        boolean aesDecrypted;
        boolean desDecrypted;
        if (TextUtils.isEmpty(decryptTag)) {
            // When preferences are unavailable, DES is assumed for this process without being
            // stored.
            SharedPreferences preferences = StorageHolder.storage.getPreferences();
            if (preferences != null) {
                decryptTag = preferences.getString("decryptTag", "DES");
            } else {
                decryptTag = "DES";
            }
        }
        boolean useDes = "DES".equals(decryptTag);
        String result = "";
        if (useDes) {
            if (!TextUtils.isEmpty(input)) {
                try {
                    result = PermissionUtils.desDecrypt(input, getPackageKey());
                } catch (Exception e2) {
                    e2.toString();
                }
                if (!TextUtils.isEmpty(result)) {
                    desDecrypted = true;
                } else {
                    desDecrypted = false;
                }
                if (!desDecrypted) {
                    try {
                        result = AESEncrypt.decrypt("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=", input);
                        decryptTag = "AES";
                        SharedPreferences preferences = StorageHolder.storage.getPreferences();
                        if (preferences != null) {
                            preferences.edit().putString("decryptTag", decryptTag).commit();
                        }
                    } catch (Exception e3) {
                        e3.toString();
                    }
                }
                return result;
            }
            return "";
        }
        if (!TextUtils.isEmpty(input)) {
            try {
                result = AESEncrypt.decrypt("isvrbeT7qUywVEZ1Ia0/aUVA/TcFaeV0wC8qFLc8rg4=", input);
            } catch (Exception e4) {
                e4.toString();
            }
            if (!TextUtils.isEmpty(result)) {
                aesDecrypted = true;
            } else {
                aesDecrypted = false;
            }
            if (!aesDecrypted) {
                try {
                    result = PermissionUtils.desDecrypt(input, getPackageKey());
                    decryptTag = "DES";
                    SharedPreferences preferences = StorageHolder.storage.getPreferences();
                    if (preferences != null) {
                        preferences.edit().putString("decryptTag", decryptTag).commit();
                    }
                } catch (Exception e5) {
                    e5.toString();
                }
            }
            return result;
        }
        return "";
    }

    /**
     * Only QR_CODE is accepted and hints must be non-null. Each module becomes a
     * multiple-by-multiple block, where multiple is how many whole grid-plus-margin widths fit;
     * for a 21-module grid, margin 4 and a 200x200 request, qrWidth is 29, multiple is 6 and
     * padding is (200 - 126) / 2 = 37 on each axis. Requests smaller than the grid plus margins
     * grow to that size with multiple 1.
     */
    public static BitMatrix encodeQrCode(String contents, BarcodeFormat barcodeFormat, int width, int height, HashMap hints) throws WriterException {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (barcodeFormat == BarcodeFormat.QR_CODE) {
            // Only negative sizes are rejected here; zero or small sizes are widened below.
            if (width >= 0 && height >= 0) {
                ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
                EncodeHintType encodeHintType = EncodeHintType.ERROR_CORRECTION;
                // The hint value's toString() must name an ErrorCorrectionLevel constant and the
                // margin hint must parse as an int, else valueOf or parseInt throws.
                if (hints.containsKey(encodeHintType)) {
                    errorCorrectionLevel = ErrorCorrectionLevel.valueOf(hints.get(encodeHintType).toString());
                }
                EncodeHintType encodeHintType2 = EncodeHintType.MARGIN;
                int margin = 4;
                if (hints.containsKey(encodeHintType2)) {
                    margin = Integer.parseInt(hints.get(encodeHintType2).toString());
                }
                ByteGrid byteGrid = com.google.zxing.qrcode.encoder.a.b(contents, errorCorrectionLevel, hints).e;
                if (byteGrid != null) {
                    int inputWidth = byteGrid.width;
                    int inputHeight = byteGrid.height;
                    int quietZone = margin * 2;
                    int qrWidth = inputWidth + quietZone;
                    int qrHeight = quietZone + inputHeight;
                    int outputWidth = Math.max(width, qrWidth);
                    int outputHeight = Math.max(height, qrHeight);
                    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
                    // Padding centres the scaled grid; space left over from the integer division
                    // is split between the sides, and any odd pixel goes to the right or bottom.
                    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
                    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;
                    BitMatrix bitMatrix = new BitMatrix(outputWidth, outputHeight);
                    int outputY = topPadding;
                    int inputY = 0;
                    while (inputY < inputHeight) {
                        int inputX = 0;
                        int outputX = leftPadding;
                        while (inputX < inputWidth) {
                            // Only cells equal to 1 are drawn as set regions.
                            if (byteGrid.get(inputX, inputY) == 1) {
                                bitMatrix.setRegion(outputX, outputY, multiple, multiple);
                            }
                            outputX += multiple;
                            inputX++;
                        }
                        inputY++;
                        outputY += multiple;
                    }
                    return bitMatrix;
                }
                throw new IllegalStateException();
            }
            throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' + height);
        }
        throw new IllegalArgumentException("Can only encode QR_CODE, but got " + barcodeFormat);
    }

    /**
     * Strips every leading slash and prepends one: "//a/b" gives "/a/b", "a" gives "/a" and ""
     * gives "/".
     */
    public static String ensureLeadingSlash(String path) {
        int length = path.length();
        int i = 0;
        while (i < length && path.charAt(i) == '/') {
            i++;
        }
        return "/" + path.substring(i);
    }

    /**
     * A non-null region code decides alone, even when a host is given; unknown codes and hosts, or
     * both null, map to DEFAULT. Hosts are matched by substring.
     */
    public static Region getRegion(String regionCode, String host) {
        if (regionCode != null) {
            if (regionCode.equals("CN")) {
                return Region.CHINA;
            }
            if (regionCode.equals("RU")) {
                return Region.RUSSIA;
            }
            if (regionCode.equals("SG")) {
                return Region.SINGAPORE;
            }
            if (regionCode.equals("DE")) {
                return Region.GERMANY;
            }
            return Region.DEFAULT;
        }
        if (host != null) {
            if (host.contains("connect-drcn")) {
                return Region.CHINA;
            }
            if (host.contains("connect-dre")) {
                return Region.GERMANY;
            }
            if (host.contains("connect-drru")) {
                return Region.RUSSIA;
            }
            if (host.contains("connect-dra")) {
                return Region.SINGAPORE;
            }
            return Region.DEFAULT;
        }
        return Region.DEFAULT;
    }

    /**
     * Reads the whole stream as UTF-8 in 4096-char chunks until read returns -1; the stream is
     * left open for the caller.
     */
    public static String readStream(InputStream inputStream) throws IOException {
        StringWriter stringWriter = new StringWriter();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        char[] buffer = new char[4096];
        while (true) {
            int read = inputStreamReader.read(buffer);
            if (-1 == read) {
                return stringWriter.toString();
            }
            stringWriter.write(buffer, 0, read);
        }
    }
}
