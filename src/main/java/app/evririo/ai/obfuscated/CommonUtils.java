/*
 * Static utilities for an app-performance collector and its helpers: daily track-file paths under
 * apmlite/TrackInfo, network type detection, merging native thread stack lines with a symbol list,
 * lazy device-protected preferences, TLS protocol selection, argument checks and collector
 * start-up. Paths bucket time by whole UTC days since the epoch. init wires the shared
 * PerfCollector to its config, work source and track manager, and starts scheduling only in the
 * main process.
 */
package app.evririo.ai.obfuscated;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.apm.lite.j.e$b;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import org.json.JSONArray;

public abstract class CommonUtils {

    /**
     * Created once by getPrefs and reused afterwards.
     */
    public static SharedPreferences prefs;
    public static long lastRequestTime = -30000L;
    /**
     * Cached by getTrackFile; its day folder is fixed at first use and not recomputed.
     */
    public static File trackFile;
    public static boolean initialized;

    /**
     * Only AES-GCM suites with ECDHE or DHE key exchange.
     */
    public static final String[] tlsCipherSuites = {
        "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
        "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
        "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
        "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
        "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
        "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
        "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
        "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384"
    };

    public static final String[] blockedCipherNames = {
        "TLS_RSA",
        "CBC",
        "TEA",
        "SHA0",
        "MD2",
        "MD4",
        "RIPEMD",
        "NULL",
        "RC4",
        "DES",
        "DESX",
        "DES40",
        "RC2",
        "MD5",
        "ANON",
        "TLS_EMPTY_RENEGOTIATION_INFO_SCSV"
    };

    /**
     * The day folder is time rounded down to a whole day, divided by 86400000, so time 172800005
     * reads apmlite/TrackInfo/2/<name> under the root dir. Any failure returns the throwable's
     * message in place of file text.
     */
    public static String readTrackInfo(long time, String name) {
        try {
            long dayStart = time - (time % 86400000);
            File file = new File(StoragePaths.getRootDir(AppInfo.context), "apmlite/TrackInfo/" + (dayStart / 86400000) + "/" + name);
            return PushUtils2.readFileText(file);
        } catch (Throwable th) {
            return th.getMessage();
        }
    }

    public static String getNetworkType2(Context context) {
        e$b networkType;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            // No connectivity service, no active network or an unavailable one all count as none.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                networkType = e$b.NONE;
            } else {
                int type = activeNetworkInfo.getType();
                // Type 1 maps to Wi-Fi and 0 to cellular, refined by TelephonyManager; any other
                // active type falls back to generic mobile.
                if (1 == type) {
                    networkType = e$b.WIFI;
                } else if (type == 0) {
                    switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            networkType = e$b.MOBILE_2G;
                            break;
                        // These raw network type values are treated as 3G, 13 as 4G and 20 as 5G;
                        // unlisted values become generic mobile.
                        case 3:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 10:
                        case 12:
                        case 14:
                        case 15:
                            networkType = e$b.MOBILE_3G;
                            break;
                        case 13:
                            networkType = e$b.MOBILE_4G;
                            break;
                        case 20:
                            networkType = e$b.MOBILE_5G;
                            break;
                        default:
                            networkType = e$b.MOBILE;
                            break;
                    }
                } else {
                    networkType = e$b.MOBILE;
                }
            }
        } catch (Throwable unused) {
            // Any exception during detection, such as a null TelephonyManager, is reported as
            // generic mobile, not none.
            networkType = e$b.MOBILE;
        }
        try {
            switch (networkType) {
                case MOBILE_5G:
                    return "5g";
                case MOBILE_4G:
                    return "4g";
                case MOBILE_3G:
                    return "3g";
                case MOBILE_2G:
                    return "2g";
                case WIFI:
                    return "wifi";
                case MOBILE:
                    return "mobile";
                // NONE and any other value map to an empty string.
                default:
                    return "";
            }
        } catch (Exception unused2) {
            return "";
        }
    }

    /**
     * Keeps only lines starting "[tid:0" and ending "sigstack:0x0]", groups them by the hex text
     * after "[routine:0x", then appends to each line the symbol entry whose text from index 2 up
     * to the first colon equals that address. Groups matched by no symbol get "
     * 0x000000:unknown"; when the first file has no such lines, or the symbol file reads as null,
     * the result is empty.
     */
    public static JSONArray mergeTraceStacks(File file, File file2) {
        HashMap map = new HashMap();
        try {
            JSONArray lines = PushUtils2.readJsonArray(file.getAbsolutePath());
            if (lines != null) {
                for (int i = 0; i < lines.length(); i++) {
                    String line = lines.optString(i);
                    if (!TextUtils.isEmpty(line) && line.startsWith("[tid:0") && line.endsWith("sigstack:0x0]")) {
                        int routineIndex = line.indexOf("[routine:0x");
                        int addressStart = routineIndex + 11;
                        int addressEnd = line.indexOf(']', addressStart);
                        // Without a routine marker the line is grouped under "unknown addr"; a
                        // marker with no closing bracket makes substring throw, ending the scan
                        // through the Throwable handler with the groups found so far.
                        String address = routineIndex > 0 ? line.substring(addressStart, addressEnd) : "unknown addr";
                        List list = (List) map.get(address);
                        if (list == null) {
                            list = new ArrayList();
                            map.put(address, list);
                        }
                        list.add(line);
                    }
                }
            }
        } catch (IOException unused) {
        } catch (Throwable th) {
            CrashReporter.report();
        }
        JSONArray result = new JSONArray();
        if (!map.isEmpty()) {
            try {
                JSONArray symbols = PushUtils2.readJsonArray(file2.getAbsolutePath());
                if (symbols != null) {
                    for (int i2 = 0; i2 < symbols.length(); i2++) {
                        String symbol = symbols.optString(i2);
                        if (!TextUtils.isEmpty(symbol)) {
                            int colonIndex = symbol.indexOf(":");
                            if (colonIndex > 2) {
                                // For a symbol "0x7f00:func", characters from index 2 give the key
                                // "7f00", matching the address taken after "[routine:0x";
                                // colonIndex must exceed 2 so the key is non-empty.
                                String address = symbol.substring(2, colonIndex);
                                if (map.containsKey(address)) {
                                    List list = (List) map.get(address);
                                    if (list != null) {
                                        Iterator it = list.iterator();
                                        while (it.hasNext()) {
                                            result.put(((String) it.next()) + " " + symbol);
                                        }
                                        // Removing the group stops a later symbol with the same
                                        // address from emitting its lines again, and leaves only
                                        // unmatched groups for the fallback below.
                                        map.remove(address);
                                    }
                                }
                            }
                        }
                    }
                    Iterator it2 = map.values().iterator();
                    while (it2.hasNext()) {
                        Iterator it3 = ((List) it2.next()).iterator();
                        while (it3.hasNext()) {
                            result.put(((String) it3.next()) + "  0x000000:unknown");
                        }
                    }
                }
            } catch (IOException unused2) {
            } catch (Throwable th2) {
                CrashReporter.report();
            }
        }
        return result;
    }

    /**
     * Synchronized so concurrent first calls build one instance; the file "aegis" lives in
     * device-protected storage, which is readable before the user unlocks the device. The context
     * must be non-null on the first call.
     */
    public static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", 0);
        }
        return prefs;
    }

    /**
     * The path uses the current day and AppInfo.getFileTag() as the file name, built the same way
     * as in readTrackInfo.
     */
    public static File getTrackFile() {
        if (trackFile == null) {
            long now = System.currentTimeMillis();
            long dayStart = now - (now % 86400000);
            trackFile = new File(StoragePaths.getRootDir(AppInfo.context), "apmlite/TrackInfo/" + (dayStart / 86400000) + "/" + AppInfo.getFileTag());
        }
        return trackFile;
    }

    /**
     * True only for an active, available network; any exception counts as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object obj) {
        checkNotNull(obj, "Argument must not be null");
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Each int is cast to a char, so values above 0xFFFF lose their high bits; {72, 105} gives
     * "Hi".
     */
    public static String intsToString(int[] codes) {
        StringBuilder sb = new StringBuilder();
        for (int i : codes) {
            sb.append((char) i);
        }
        return sb.toString();
    }

    /**
     * Any failure, including a package that is not installed, returns 0.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.getMessage();
            return 0;
        }
    }

    /**
     * Never returns normally: a construction that succeeds still leads to the RuntimeException
     * naming the instance, reflective failures are wrapped by throwModuleError, and a missing
     * class gives IllegalArgumentException; the throw null lines are never reached.
     */
    public static void instantiateGlideModule(String className) {
        try {
            Class<?> cls = Class.forName(className);
            try {
                Object instance = cls.getDeclaredConstructor(null).newInstance(null);
                throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
            } catch (InstantiationException e) {
                throwModuleError(cls, e);
                throw null;
            } catch (IllegalAccessException e2) {
                throwModuleError(cls, e2);
                throw null;
            } catch (NoSuchMethodException e3) {
                throwModuleError(cls, e3);
                throw null;
            } catch (InvocationTargetException e4) {
                throwModuleError(cls, e4);
                throw null;
            }
        } catch (ClassNotFoundException e5) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e5);
        }
    }

    /**
     * API 29 and up enables TLSv1.3 and TLSv1.2, older levels only TLSv1.2; a null socket is
     * ignored.
     */
    public static void enableTls(SSLSocket socket) {
        if (socket == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            socket.setEnabledProtocols(new String[]{"TLSv1.3", "TLSv1.2"});
        }
        if (Build.VERSION.SDK_INT < 29) {
            socket.setEnabledProtocols(new String[]{"TLSv1.2"});
        }
    }

    /**
     * The work source and track manager receive the collector's own state objects, so both share
     * state with it. The process name comes from Application.getProcessName on API 28+, else from
     * a reflective read of ActivityThread.currentProcessName; start and schedule run only when it
     * equals the package name, so secondary processes stay idle.
     */
    public static void init(Context context, CollectorConfig config, WorkSource workSource, TrackManager trackManager) {
        Logger.info("init in  pid :" + android.os.Process.myPid() + " threadId: " + Thread.currentThread().getId());
        PerfCollector collector = PerfCollector.getInstance(context);
        collector.config = config;
        collector.workSource = workSource;
        collector.trackManager = trackManager;
        workSource.state = collector.workState;
        trackManager.state = collector.trackState;
        String currentProcessName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : (String) WindowOnFramePreDraw.listener("android.app.ActivityThread", "currentProcessName");
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = "";
        }
        if (!TextUtils.isEmpty(currentProcessName) && context != null && currentProcessName.equals(context.getPackageName())) {
            Logger.info("init in process\u3000start scheduleJob");
            // From here on the context stored in the collector is used, not the argument.
            Context appContext = PerfCollector.getInstance(context).context;
            PerfCollector.getInstance(appContext).start();
            PerfCollector.getInstance(appContext).schedule();
        }
    }

    /**
     * Always throws, wrapping the reflective error with the class name.
     */
    public static void throwModuleError(Class cls, ReflectiveOperationException e) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + cls, e);
    }
}
