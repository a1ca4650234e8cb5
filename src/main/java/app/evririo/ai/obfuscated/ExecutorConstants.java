/*
 * Gathers and packages diagnostic data for crash and ANR reports: NativeImpl writes logcat, memory
 * maps, open descriptors, memory info and thread dumps into files under CrashFiles directories,
 * and helpers format and compare process error states, read, write, copy, zip and gzip files, and
 * read nested JSON config values. Two separate helpers read the navigation-bar mode from system
 * settings and forward message statistics to a push service by intent. Most helpers turn an I/O
 * failure into a log line, null, false or unchanged input instead of throwing; copyFile rethrows.
 * All helpers are static, and only writePayload is abstract.
 */
package app.evririo.ai.obfuscated;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.apm.lite.nativecrash.NativeImpl;
import com.apm.lite.runtime.ConfigManager;
import com.gyf.immersionbar.NavigationBarType;
import com.gyf.immersionbar.OSUtils;
import com.heytap.msp.push.mode.MessageStat;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ExecutorConstants {
    public static volatile ConfigHolder configHolder;
    public static long idCounter;
    public static boolean enabled;
    /**
     * Prefix for nextId, generated on the first call that finds it empty and reused afterwards, so
     * successive ids differ only in the idCounter suffix.
     */
    public static String idPrefix = "";
    public static final LogChannel primaryChannel = new LogChannel(0);
    public static final LogChannel secondaryChannel = new LogChannel(1);
    public static ActivityManager.ProcessErrorStateInfo lastErrorStateInfo;
    public static long lastTimestamp = -1L;
    public static ArrayList cachedList;

    /**
     * Reads an int at a key path: every key but the last selects a nested object and the last
     * names the field, e.g. keys ("a", "b") read field b of object a. A missing path or field
     * yields defaultValue. keys must not be empty, since keys[keys.length - 1] is indexed
     * directly.
     */
    public static int getJsonInt(JSONObject jSONObject, int defaultValue, String... keys) {
        JSONObject parent = findParentNode(jSONObject, keys);
        if (parent == null) {
            return defaultValue;
        }
        int value = parent.optInt(keys[keys.length - 1], defaultValue);
        ConfigLog.debug("normal get jsonInt: " + keys[keys.length - 1] + " : " + value);
        return value;
    }

    /**
     * A non-empty logcat.txt already in the dump's logcat directory is returned as is, so repeated
     * calls for the same dumpId never dump twice. Otherwise the file is created and NativeImpl
     * fills it, with count and level passed as strings.
     */
    public static File dumpLogcat(int count, int level, String dumpId) {
        File file = new File(CrashFiles.getLogcatDir(CrashContext.context, dumpId), "logcat.txt");
        if (file.exists() && file.length() > 0L) {
            return file;
        }
        file.getParentFile().mkdirs();
        // A failed creation is ignored; the native dump still receives the path.
        try {
            file.createNewFile();
        } catch (IOException e) {
        }
        NativeImpl.dumpLogcat(file.getAbsolutePath(), String.valueOf(count), String.valueOf(level));
        return file;
    }

    /**
     * A prefix P yields P0, P1, P2 and so on, one per call.
     */
    public static String nextId() {
        if (TextUtils.isEmpty(idPrefix)) {
            idPrefix = RandomIds.randomString(4);
        }
        return idPrefix + idCounter++;
    }

    /**
     * When ANR info is disabled this returns a fixed placeholder block, so callers always get a
     * framed string. Otherwise it writes one "name: value" line per field between the header and
     * the footer. A null argument throws only in the enabled branch.
     */
    public static String formatErrorStateInfo(ActivityManager.ProcessErrorStateInfo processErrorStateInfo) {
        if (!CrashContext.anrInfoEnabled) {
            return "|------------- processErrorStateInfo--------------|\ndisable anr info\n\"-----------------------end----------------------------\"";
        }
        String condition = "condition: " + processErrorStateInfo.condition + "\n";
        String processName = "processName: " + processErrorStateInfo.processName + "\n";
        String pid = "pid: " + processErrorStateInfo.pid + "\n";
        String uid = "uid: " + processErrorStateInfo.uid + "\n";
        String tag = "tag: " + processErrorStateInfo.tag + "\n";
        String shortMsg = "shortMsg : " + processErrorStateInfo.shortMsg + "\n";
        String longMsg = "longMsg : " + processErrorStateInfo.longMsg + "\n";
        return "|------------- processErrorStateInfo--------------|\n" + condition + processName + pid + uid + tag
                + shortMsg + longMsg + "-----------------------end----------------------------";
    }

    /**
     * Decodes with the platform default charset through a 2048-char buffer. It returns null when
     * the file cannot be opened or read, so callers must check for null.
     */
    public static String readFile(File file) {
        StringWriter writer = new StringWriter();
        Reader reader = null;
        try {
            reader = new InputStreamReader(new BufferedInputStream(new FileInputStream(file)));
            char[] buffer = new char[2048];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, read);
            }
            return writer.toString();
        } catch (IOException e) {
            CrashLog.info("read file :" + file.getAbsolutePath() + " failure :" + e.getMessage());
            return null;
        } finally {
            closeQuietly(reader);
            closeQuietly(writer);
        }
    }

    /**
     * Ids of 32 or more characters lose their first 8, so a 32-char id becomes "BlockId_" plus its
     * last 24 characters. Shorter, null or empty ids come back unchanged.
     */
    public static String maskPacketId(String id) {
        if (!TextUtils.isEmpty(id) && id.length() >= 32) {
            try {
                return "BlockId_" + id.substring(8);
            } catch (Exception e) {
                CrashLog.warn("Exception occurred when filtering registration packet id for log. " + e);
                return "UnexpectedId";
            }
        }
        return id;
    }

    // Arrays longer than 384 keep their first 256 and last 128 entries.
    public static JSONArray trimArray(JSONArray array) {
        if (array.length() <= 384) {
            return array;
        }
        JSONArray newArray = new JSONArray();
        int j;
        for (j = 0; j < 256 ; j++) {
            newArray.put(array.opt(j));
        }
        j = 256;
        // The tail loop maps j from 256 to 383 onto indices length-128 to length-1. For length
        // 1000 it reads 872 to 999, which gives 384 entries in all.
        while (j < 384) {
            newArray.put(array.opt((array.length() - 384) + j));
            j ++;
        }

        return newArray;
    }

    /**
     * Reads the main thread through its Looper and returns that thread's current stack, formatted,
     * under mainStackFromTrace with thread_number 1. Any failure is reported and yields null.
     */
    public static JSONObject getMainThreadStack() {
        try {
            Thread mainThread =  Looper.getMainLooper().getThread();
            StackTraceElement[] elements = mainThread.getStackTrace();
            JSONObject jSONObject = new JSONObject();

            jSONObject.put("thread_number", 1);
            String stackStr = StackTraceFormatter.format(elements);
            jSONObject.put("mainStackFromTrace", stackStr);
            return jSONObject;
        } catch (Throwable e) {
            CrashReporter.reportFailure();
            return null;
        }
    }

    /**
     * Logcat is always dumped first. The four native dumps run only when native dumping is
     * enabled, and each file is written only when absent, so a second call keeps the first
     * snapshot. A throwable is swallowed and silently skips every step after it.
     */
    public static void dumpProcessInfo() {
        try {
            ConfigManager configManager = CrashContext.configManager;
            dumpLogcat(configManager.getLogcatDumpCount(), configManager.getLogcatLevel(), CrashContext.getDumpId());
            if (CrashContext.nativeDumpEnabled) {
                File mapsFile = new File(CrashFiles.getDumpDir(CrashContext.context), "maps.txt");
                if (!mapsFile.exists()) {
                    mapsFile.getParentFile().mkdirs();
                    try {
                        mapsFile.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpMaps(mapsFile.getAbsolutePath());
                }
                File fdsFile = new File(CrashFiles.getDumpDir(CrashContext.context), "fds.txt");
                if (!fdsFile.exists()) {
                    fdsFile.getParentFile().mkdirs();
                    try {
                        fdsFile.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpFds(fdsFile.getAbsolutePath());
                }
                File memInfoFile = new File(CrashFiles.getDumpDir(CrashContext.context), "meminfo.txt");
                if (!memInfoFile.exists()) {
                    memInfoFile.getParentFile().mkdirs();
                    try {
                        memInfoFile.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpMemInfo(memInfoFile.getAbsolutePath());
                }
                File threadsFile = new File(CrashFiles.getDumpDir(CrashContext.context), "threads.txt");
                if (!threadsFile.exists()) {
                    threadsFile.getParentFile().mkdirs();
                    try {
                        threadsFile.createNewFile();
                    } catch (IOException e) {
                    }
                    NativeImpl.dumpThreads(threadsFile.getAbsolutePath());
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Null is ignored and close errors are swallowed, so this can run in finally blocks without
     * replacing the original result or exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces any existing content (no append) using the platform default charset. Parent
     * directories are created only when the file itself is missing. Write errors are logged, not
     * thrown, so callers cannot tell success from failure.
     */
    public static void writeFile(File file, String content) {
        if (!file.exists()) {
            CrashLog.info("mkdir " + file.getAbsolutePath());
            file.getParentFile().mkdirs();
        }
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            writer.write(content);
        } catch (IOException e) {
            CrashLog.info("write file :" + file.getAbsolutePath() + " failure :" + e.getMessage());
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Adds a file or a directory tree to an open stream that the caller owns and closes. A plain
     * file gets an entry named entryName, or "<current millis>.txt" when the name is null or
     * empty. A directory gets an entry of entryName plus the separator, and each child is then
     * added recursively under entryName/childName. An IOException is logged and ends only the
     * current call.
     */
    public static void zipFile(ZipOutputStream zipOutputStream, File file, String entryName) {
        String prefix = "";
        if (entryName == null) {
            entryName = "";
        }
        FileInputStream input = null;
        try {
            if (!file.isDirectory()) {
                if (!TextUtils.isEmpty(entryName)) {
                    zipOutputStream.putNextEntry(new ZipEntry(entryName));
                } else {
                    Date date = new Date();
                    zipOutputStream.putNextEntry(new ZipEntry(String.valueOf(date.getTime()) + ".txt"));
                }
                input = new FileInputStream(file);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    zipOutputStream.write(buffer, 0, read);
                }
            } else {
                File[] files = file.listFiles();
                // With an empty entryName the directory entry is just the separator, and the
                // children get no prefix, so they sit at the archive root.
                zipOutputStream.putNextEntry(new ZipEntry(entryName + File.separator));
                if (!TextUtils.isEmpty(entryName)) {
                    prefix = entryName + File.separator;
                }
                for (int i = 0; i < files.length; i++) {
                    zipFile(zipOutputStream, files[i], prefix + files[i].getName());
                }
            }
        } catch (IOException e) {
            CrashLog.warn("zipFiction failed with exception:" + e.toString());
        } finally {
            closeQuietly(input);
        }
    }

    /**
     * Fields are compared through String.valueOf, so two nulls match as "null" and int fields
     * compare by their decimal text. All seven fields must match.
     */
    public static boolean isSameErrorState(ActivityManager.ProcessErrorStateInfo processErrorStateInfo, ActivityManager.ProcessErrorStateInfo processErrorStateInfo2) {
        return String.valueOf(processErrorStateInfo.condition).equals(String.valueOf(processErrorStateInfo2.condition))
                && String.valueOf(processErrorStateInfo.processName).equals(String.valueOf(processErrorStateInfo2.processName))
                && String.valueOf(processErrorStateInfo.pid).equals(String.valueOf(processErrorStateInfo2.pid))
                && String.valueOf(processErrorStateInfo.uid).equals(String.valueOf(processErrorStateInfo2.uid))
                && String.valueOf(processErrorStateInfo.tag).equals(String.valueOf(processErrorStateInfo2.tag))
                && String.valueOf(processErrorStateInfo.shortMsg).equals(String.valueOf(processErrorStateInfo2.shortMsg))
                && String.valueOf(processErrorStateInfo.longMsg).equals(String.valueOf(processErrorStateInfo2.longMsg));
    }

    /**
     * Returns true when the file already exists or was just created, creating missing parents
     * first. A directory path, a failed mkdirs or any throwable gives false.
     */
    public static boolean createFile(File file) {
        try {
            if (!file.isDirectory()) {
                if (file.exists()) {
                    return true;
                }
                File parentFile = file.getParentFile();
                if (parentFile.exists() || parentFile.mkdirs()) {
                    return file.createNewFile();
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isEmpty(JSONArray jSONArray) {
        return jSONArray == null || jSONArray.length() == 0;
    }

    /**
     * True for null, for an object with no keys, or for one whose logcat value is missing, is not
     * an array, or is empty.
     */
    public static boolean isLogcatEmpty(JSONObject jSONObject) {
        return jSONObject == null || jSONObject.length() == 0 || isEmpty(jSONObject.optJSONArray("logcat"));
    }

    // Falls back to the uncompressed bytes when compression fails.
    public static byte[] gzip(byte[] bytes) {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
            gzipOutput.write(bytes);
            // finish writes the gzip trailer; reading output before it would give an incomplete
            // stream.
            gzipOutput.finish();
            gzipOutput.close();
            byte[] compressed = output.toByteArray();
            output.close();
            return compressed;
        } catch (Exception e) {
            return bytes;
        }
    }

    /**
     * Walks the same key path as getJsonInt. A missing path gives null, but a missing last key
     * under an existing path gives the empty string from optString.
     */
    public static String getJsonString(JSONObject jSONObject, String... keys) {
        JSONObject parent = findParentNode(jSONObject, keys);
        if (parent == null) {
            return null;
        }
        String value = parent.optString(keys[keys.length - 1]);
        ConfigLog.debug("normal get configArray: " + keys[keys.length - 1] + " : " + value);
        return value;
    }

    /**
     * When both paths are the same absolute path it returns at once, because opening the target
     * for writing would truncate the source before it is read. Existing target content is
     * replaced. On failure both streams are closed and the error rethrown; on success they are
     * closed after the loop.
     */
    public static void copyFile(File source, File target) throws IOException {
        if (source.getAbsolutePath().equals(target.getAbsolutePath())) {
            return;
        }
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = input.read(buffer)) >= 0) {
                output.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
            throw e;
        }
        input.close();
        output.close();
    }

    // Walks all keys but the last one and returns the object that holds the last key.
    public static JSONObject findParentNode(JSONObject jSONObject, String... keys) {
        // A null root yields null. A single key returns the root itself, since the loop descends
        // only keys.length - 1 levels.
        if (jSONObject == null) {
            new RuntimeException();
            CrashContext.configManager.isDebugMode();
            return null;
        }
        for (int i = 0; i < keys.length - 1; i++) {
            jSONObject = jSONObject.optJSONObject(keys[i]);
            if (jSONObject == null) {
                ConfigLog.debug("err get json: not found node:" + keys[i]);
                return null;
            }
        }
        return jSONObject;
    }

    // Copies at most about 1 MB of the system ANR traces when enabled by settings.
    public static File getAnrTraceFile() {
        // The same anr_trace.txt path is returned in every case, so callers must check whether it
        // exists. It stays absent when the setting is not 1 or the system traces file is missing.
        // An existing copy is never refreshed.
        File file = new File(CrashFiles.getDumpDir(CrashContext.context), "anr_trace.txt");
        if (!file.exists()) {
            if (RemoteSettings.getInt("custom_event_settings", "npth_simple_setting", "anr_with_traces_txt") != 1) {
                return file;
            }
            File tracesFile = new File("/data/anr/traces.txt");
            if (tracesFile.exists()) {
                BufferedReader reader = null;
                BufferedWriter writer = null;
                try {
                    file.getParentFile().mkdirs();
                    reader = new BufferedReader(new FileReader(tracesFile));
                    writer = new BufferedWriter(new FileWriter(file));
                    // length counts characters without newlines and is checked after each line is
                    // written, so the copy can pass the limit by up to one line.
                    int length = 0;
                    do {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        writer.write(line);
                        writer.write(10);
                        length += line.length();
                    } while (length < 1048576);
                } catch (IOException e) {
                } finally {
                    IoUtils.closeQuietly(reader);
                    IoUtils.closeQuietly(writer);
                }
            }
        }
        return file;
    }

    // Reads the vendor specific settings first and falls back to the system navigation mode.
    public static NavigationBarState getNavigationBarState(Context context) {
        // A null context or resolver returns the defaults: gestures off and hint hidden.
        NavigationBarState navigationBarState = new NavigationBarState();
        boolean isGestureEnabled = false;
        navigationBarState.gestureEnabled = false;
        navigationBarState.hintVisible = false;
        if (context != null && context.getContentResolver() != null) {
            ContentResolver contentResolver = context.getContentResolver();
            NavigationBarType type = NavigationBarType.UNKNOWN;
            boolean isGesturesLineVisible = true;
            int type2;
            boolean romHintVisible = false;
            boolean romGestureEnabled = false;
            // type2 stays -1 when a vendor setting is absent or no vendor branch matches, and that
            // triggers the system fallback below. Any other value, even an unrecognized one, keeps
            // the vendor result.
            if (OSUtils.isHuaWei() || OSUtils.isEMUI()) {
                if (!OSUtils.isEMUI3_x()) {
                    type2 = Settings.Global.getInt(contentResolver, "navigationbar_is_min", -1);
                } else {
                    type2 = Settings.System.getInt(contentResolver, "navigationbar_is_min", -1);
                }
                if (type2 == 0) {
                    type = NavigationBarType.CLASSIC;
                } else if (type2 == 1) {
                    type = NavigationBarType.GESTURES;
                    romGestureEnabled = true;
                }
            } else if (OSUtils.isXiaoMi() || OSUtils.isMIUI()) {
                type2 = Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", -1);
                if (type2 == 0) {
                    type = NavigationBarType.CLASSIC;
                } else if (type2 == 1) {
                    type = NavigationBarType.GESTURES;
                    romHintVisible = Settings.Global.getInt(contentResolver, "hide_gesture_line", -1) != 1;
                    romGestureEnabled = true;
                }
            } else if (OSUtils.isVivo() || OSUtils.isFuntouchOrOriginOs()) {
                type2 = Settings.Secure.getInt(contentResolver, "navigation_gesture_on", -1);
                if (type2 == 0) {
                    type = NavigationBarType.CLASSIC;
                } else if (type2 == 1) {
                    type = NavigationBarType.GESTURES_THREE_STAGE;
                    romGestureEnabled = true;
                } else if (type2 == 2) {
                    type = NavigationBarType.GESTURES;
                    romGestureEnabled = true;
                }
            } else if (OSUtils.isOppo() || OSUtils.isColorOs()) {
                type2 = Settings.Secure.getInt(contentResolver, "hide_navigationbar_enable", -1);
                if (type2 == 0) {
                    type = NavigationBarType.CLASSIC;
                } else if (type2 == 1 || type2 == 2 || type2 == 3) {
                    type = NavigationBarType.GESTURES;
                    romGestureEnabled = true;
                }
            } else if (OSUtils.isSamsung()) {
                type2 = Settings.Global.getInt(contentResolver, "navigation_bar_gesture_while_hidden", -1);
                // If the first setting is absent the second one decides. If both are absent, type2
                // stays -1 and the system setting decides.
                if (type2 == -1) {
                    type2 = Settings.Global.getInt(contentResolver, "navigationbar_hide_bar_enabled", -1);
                    if (type2 == 0) {
                        type = NavigationBarType.CLASSIC;
                    } else if (type2 == 1) {
                        type = NavigationBarType.GESTURES;
                        romGestureEnabled = true;
                    }
                } else if (type2 == 0) {
                    type = NavigationBarType.CLASSIC;
                } else if (type2 == 1) {
                    type = Settings.Global.getInt(contentResolver, "navigation_bar_gesture_detail_type", 1) == 1 ? NavigationBarType.GESTURES : NavigationBarType.GESTURES_THREE_STAGE;
                    romHintVisible = Settings.Global.getInt(contentResolver, "navigation_bar_gesture_hint", 1) == 1;
                    romGestureEnabled = true;
                }
            } else {
                type2 = -1;
            }
            // System navigation_mode maps 0 to CLASSIC, 1 to DOUBLE and 2 to GESTURES. In the
            // gesture case hintVisible keeps its initial true, because only the other cases copy
            // romHintVisible.
            if (type2 == -1) {
                int i2 = Settings.Secure.getInt(contentResolver, "navigation_mode", -1);
                if (i2 == 0) {
                    type = NavigationBarType.CLASSIC;
                    isGesturesLineVisible = romHintVisible;
                } else if (i2 == 1) {
                    type = NavigationBarType.DOUBLE;
                    isGesturesLineVisible = romHintVisible;
                } else if (i2 == 2) {
                    type = NavigationBarType.GESTURES;
                    isGestureEnabled = true;
                } else {
                    isGesturesLineVisible = romHintVisible;
                    isGestureEnabled = romGestureEnabled;
                }
            } else {
                isGesturesLineVisible = romHintVisible;
                isGestureEnabled = romGestureEnabled;
            }
            navigationBarState.gestureEnabled = isGestureEnabled;
            navigationBarState.hintVisible = isGesturesLineVisible;
            navigationBarState.type = type;
        }
        return navigationBarState;
    }

    /**
     * Returns true only when the list is non-empty, the push service package is installed with a
     * version code of at least 1017, and the start intent is sent without exception; otherwise
     * false. Each element must be a MessageStat; toJsonObject turns it into an entry of the list
     * extra, sent with count and type 12291.
     */
    public static boolean sendMessageStats(Context context, List list) {
        LinkedList pending = new LinkedList<>();
        pending.addAll(list);
        String servicePackage = PushServiceHelper.getServicePackage(context);
        try {
            context.getPackageManager().getPackageInfo(servicePackage, 1);
            AppVersions.getVersionCode(context, servicePackage);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        pending.size();
        if (pending.size() > 0) {
            String packageName = PushServiceHelper.getServicePackage(context);
            try {
                context.getPackageManager().getPackageInfo(packageName, 1);
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
                return false;
            }
            if (AppVersions.getVersionCode(context, packageName) >= 1017) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(PushServiceHelper.getServiceAction(context));
                    intent.setPackage(PushServiceHelper.getServicePackage(context));
                    intent.putExtra("appPackage", context.getPackageName());
                    intent.putExtra("type", 12291);
                    intent.putExtra("count", pending.size());
                    ArrayList<String> messages = new ArrayList<>();
                    Iterator iterator = pending.iterator();
                    while (iterator.hasNext()) {
                        messages.add(((MessageStat) iterator.next()).toJsonObject());
                    }
                    intent.putStringArrayListExtra("list", messages);
                    context.startService(intent);
                    return true;
                } catch (Exception e) {
                    e.getMessage();
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Subclasses supply this single instance operation, writing value through writer.
     */
    public abstract void writePayload(HttpRequestBuilder writer, Object value) throws IOException;

}
