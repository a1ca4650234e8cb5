/*
 * Gathers static helpers for a push and crash-reporting client: JSON, text and properties file
 * I/O, zipping, memory snapshots written into JSON, process detection, generic-type resolution and
 * push device registration. Crash data flows from files on disk through readText into
 * CrashUploadRequest objects, and the memory helpers fill a JSONObject the caller passes in.
 * Registration builds sorted parameters, encrypts them when it can, posts them, and saveAccount
 * stores the result in the "mipush_account" preferences that getAccount reads back. Shared statics
 * cache the process name, the BuildConfig lookup, the date format, the system UI version and the
 * account; getAccount and registerDevice share the class lock.
 */
package app.evririo.ai.obfuscated;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Base64;

import com.apm.lite.CrashType;
import com.xiaomi.push.service.XMPushService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushUtils2 {
    /**
     * The registered account shared by getAccount, registerDevice and getUserId. Once it is
     * non-null, getAccount returns it without reading preferences again, and registerDevice
     * replaces it after a successful registration.
     */
    public static PushAccount account;
    /**
     * When set, saveAccount passes this provider's message to its service after every save; when
     * null, saving only writes preferences.
     */
    public static Provider provider;
    public static boolean enabled = true;
    /**
     * Holds the result of the last currentProcessName lookup, even a null or empty one, which the
     * next call treats as a miss.
     */
    public static String cachedProcessName;
    /**
     * Filled at most once by getBuildConfigClass; stays null when the class is not found.
     */
    public static Class buildConfigClass;
    public static Field targetField;
    public static Field holderField;
    /**
     * Set after the first lookup whether or not it found the class, so a missing BuildConfig class
     * costs one Class.forName call in total rather than one per call.
     */
    public static boolean buildConfigChecked;
    /**
     * Created lazily by getDateFormat with the default locale in effect at that first call; later
     * locale changes do not affect it.
     */
    public static SimpleDateFormat dateFormat;
    /**
     * Last value read by getSystemUiPushVersion. It starts at 0 and is returned unchanged between
     * reads and after a failed read.
     */
    public static int systemUiPushVersion;
    /**
     * Time of the last successful read; starting at 0 makes the first call always read.
     */
    public static long systemUiCheckTime;
    /**
     * Used by resolve as the lower bounds of a rebuilt wildcard that has only an upper bound.
     */
    public static final Type[] EMPTY_TYPE_ARRAY = new Type[0];

    /**
     * Creates the parent directories first because FileWriter cannot create them, then lets the
     * writer object built around the stream serialize the object. On any failure the error text is
     * recorded inside the caller's object under "err_write" and as a filter entry, so that object
     * changes even though the file was not written. The writer is closed in every case.
     */
    public static void writeJson(File file, JSONObject object) {
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            new com.apm.lite.k.a(writer).c(object);
            writer.flush();
        } catch (Throwable e) {
            try {
                object.put("err_write", e.toString());
                JsonReport.addFilter(object, "filters", "err_write", e.getLocalizedMessage());
            } catch (JSONException ignored) {
            }
            CrashReporter.reportError();
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Copies the system-wide figures from ActivityManager.MemoryInfo, all in bytes, into a nested
     * object under "sys_memory_info", replacing any earlier value of that key.
     */
    public static void putSystemMemoryInfo(JSONObject object, ActivityManager activityManager) throws JSONException {
        JSONObject memoryJson = new JSONObject();
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        memoryJson.put("availMem", memoryInfo.availMem);
        memoryJson.put("lowMemory", memoryInfo.lowMemory);
        memoryJson.put("threshold", memoryInfo.threshold);
        memoryJson.put("totalMem", memoryInfo.totalMem);
        object.put("sys_memory_info", memoryJson);
    }

    /**
     * A process name containing ":" marks a secondary process in the Android naming scheme, so the
     * method returns false at once. Otherwise the name must equal the package name or the
     * application's declared process name, and a null name also gives false. For package
     * "com.example", the name "com.example:push" gives false and "com.example" gives true.
     */
    public static boolean isMainProcess(Context context) {
        String currentProcessName = currentProcessName();
        if (currentProcessName == null || !currentProcessName.contains(":")) {
            return (currentProcessName != null && currentProcessName.equals(context.getPackageName())) || (currentProcessName != null && currentProcessName.equals(context.getApplicationInfo().processName));
        }
        return false;
    }

    /**
     * Tries three sources in turn: Application.getProcessName, the ActivityThread method called by
     * reflection, and the process's cmdline file. Each step overwrites the cache before the next
     * one runs, so the cache ends holding either the first non-empty answer or whatever the last
     * step produced.
     */
    public static String currentProcessName() {
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        String processName;
        // Application.getProcessName exists only from API level 28, so older devices go straight
        // to reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                processName = Application.getProcessName();
            } catch (Throwable e) {
                e.printStackTrace();
                processName = null;
            }
        } else {
            processName = null;
        }
        cachedProcessName = processName;
        if (!TextUtils.isEmpty(processName)) {
            return cachedProcessName;
        }
        String reflectedName;
        try {
            Object[] args = new Object[0];
            HashMap methodCache = ReflectUtils.methodCache;
            Object result = null;
            try {
                // Any failure inside the reflective call leaves result null. A non-String result
                // would fail the cast below, and the outer handler catches that.
                result = ReflectUtils.invoke(Class.forName("android.app.ActivityThread"), "currentProcessName", args);
            } catch (Exception ignored) {
            }
            reflectedName = (String) result;
        } catch (Throwable e) {
            e.printStackTrace();
            reflectedName = null;
        }
        cachedProcessName = reflectedName;
        if (!TextUtils.isEmpty(reflectedName)) {
            return cachedProcessName;
        }
        BufferedReader reader = null;
        String cmdline = null;
        try {
            // The cmdline file holds the command line with NUL bytes between arguments. ISO-8859-1
            // turns each byte into exactly one char, so decoding neither drops nor merges bytes.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder builder = new StringBuilder();
            while (true) {
                int read = reader.read();
                // Stops at the first NUL (read returns 0) or at end of file (read returns -1), so
                // only the first argument, the process name, is kept: "com.example:push\0" gives
                // "com.example:push".
                if (read <= 0) {
                    break;
                }
                builder.append((char) read);
            }
            cmdline = builder.toString();
        } catch (Throwable ignored) {
        }
        // If the file cannot be opened, cmdline stays null and null is both returned and cached.
        // The next call then retries every source, because the isEmpty check at the top treats
        // null as a miss.
        IoUtils.closeQuietly(reader);
        cachedProcessName = cmdline;
        return cmdline;
    }

    /**
     * Packs a directory tree, or a single file, into a new zip at targetPath after creating the
     * target's parent directories. The source is passed with an empty entry name, so its children
     * are named relative to it, such as "a.txt" and "sub/b.txt", without the source directory's
     * own name. I/O errors propagate after the stream is handed to closeQuietly.
     */
    public static void zipDirectory(String sourcePath, String targetPath) throws IOException {
        File file = new File(sourcePath);
        ZipOutputStream zipOutputStream = null;
        try {
            new File(targetPath).getParentFile().mkdirs();
            zipOutputStream = new ZipOutputStream(new FileOutputStream(targetPath));
            zipEntry(zipOutputStream, file, "");
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    /**
     * Only primitive Class tokens such as int.class are rejected; parameterized, array, wildcard
     * and variable types always pass.
     */
    public static void checkNotPrimitive(Type type) {
        if ((type instanceof Class) && ((Class) type).isPrimitive()) {
            throw new IllegalArgumentException();
        }
    }

    // Binomial coefficient, dividing as it goes to keep the product small.
    public static int combinations(int n, int r) {
        // Computes n! / (r! (n-r)!). It multiplies n, n-1, … down to the larger of r and n-r,
        // which cancels the larger factorial outright, and it divides by 1, 2, … up to the smaller
        // one.
        int minDenominator = n - r;
        int maxDenominator = r;
        if (minDenominator > maxDenominator) {
            int swap = minDenominator;
            minDenominator = maxDenominator;
            maxDenominator = swap;
        }
        int value = 1;
        int divisor = 1;
        // Each division comes right after a multiplication, and after k steps the value equals
        // C(n, k), so every division is exact. For n=5, r=2: the smaller denominator is 2 and the
        // larger is 3; n=5 gives 5/1 = 5, n=4 gives 20/2 = 10, and 10 is returned. The running
        // product is an int, so results are exact only while it fits.
        for (; n > maxDenominator; n--) {
            value *= n;
            if (divisor <= minDenominator) {
                value /= divisor;
                divisor++;
            }
        }
        for (; divisor <= minDenominator; divisor++) {
            value /= divisor;
        }
        return value;
    }

    /**
     * Reads a request file in the layout writeRequestFile produces and copies "url", "body" and
     * "dump_file" into a new CrashUploadRequest. A null or empty path, a missing file or malformed
     * JSON all give null, because readText returns null for an empty path and every exception here
     * is swallowed.
     */
    public static CrashUploadRequest parseDumpRequest(String path) {
        try {
            String content = readText(path);
            if (content != null) {
                JSONObject object = new JSONObject(content);
                CrashUploadRequest crashUploadRequest = new CrashUploadRequest();
                crashUploadRequest.url = object.optString("url");
                crashUploadRequest.body = object.optJSONObject("body");
                crashUploadRequest.dumpFile = object.optString("dump_file");
                object.optBoolean("encrypt", false);
                return crashUploadRequest;
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Euclidean distance. The differences are widened to double before squaring and the result is
     * narrowed back to float, so (0,0) to (3,4) gives 5.0.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Same as the float overload, except that the differences are taken in int arithmetic before
     * widening.
     */
    public static float distance(int x1, int y1, int x2, int y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dy * dy + dx * dx);
    }

    /**
     * Reads a log-info JSON file into a CrashUploadRequest: "aid", "did" and "processName" fill
     * the id, device and process fields, and each entry of "alogFiles" becomes a log file path.
     * logFiles stays unset when "alogFiles" is absent but becomes an empty list when the array is
     * present and empty. An unreadable file or malformed JSON gives null.
     */
    public static CrashUploadRequest parseLogInfo(String path) {
        try {
            String content = readText(path);
            JSONObject object = new JSONObject(content);
            CrashUploadRequest crashUploadRequest = new CrashUploadRequest();
            crashUploadRequest.appId = object.optString("aid");
            crashUploadRequest.deviceId = object.optString("did");
            crashUploadRequest.processName = object.optString("processName");
            ArrayList logFiles = new ArrayList<>();
            JSONArray array = object.optJSONArray("alogFiles");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    logFiles.add(array.getString(i));
                }
                crashUploadRequest.logFiles = logFiles;
            }
            return crashUploadRequest;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads a properties file into a plain map of string keys and values, the reverse of
     * writeProperties. Returns null when the file cannot be opened or read, so a missing file
     * shows as null rather than as an empty map.
     */
    public static HashMap loadProperties(File file) {
        FileInputStream stream = null;
        try {
            Properties properties = new Properties();
            stream = new FileInputStream(file);
            properties.load(stream);
            Set<String> names = properties.stringPropertyNames();
            HashMap map = new HashMap<>();
            for (String name : names) {
                map.put(name, properties.getProperty(name));
            }
            return map;
        } catch (IOException e) {
            TaskScheduler.traceVerbose();
            return null;
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Compares two types by structure, so a ParameterizedTypeImpl or GenericArrayTypeImpl built by
     * resolve can equal the platform's own object for the same type. Owners may both be null. Type
     * variables match when they have the same declaring element, compared by identity, and the
     * same name. Arguments and wildcard bounds rely on each element's own equals.
     */
    public static boolean typesEqual(Type type, Type other) {
        if (type == other) {
            return true;
        }
        if (type instanceof Class) {
            return type.equals(other);
        }
        if (type instanceof ParameterizedType) {
            if (!(other instanceof ParameterizedType)) {
                return false;
            }
            ParameterizedType parameterizedType = (ParameterizedType) type;
            ParameterizedType otherParameterizedType = (ParameterizedType) other;
            Type ownerType = parameterizedType.getOwnerType();
            Type otherOwnerType = otherParameterizedType.getOwnerType();
            return (ownerType == otherOwnerType || (ownerType != null && ownerType.equals(otherOwnerType))) && parameterizedType.getRawType().equals(otherParameterizedType.getRawType()) && Arrays.equals(parameterizedType.getActualTypeArguments(), otherParameterizedType.getActualTypeArguments());
        }
        if (type instanceof GenericArrayType) {
            if (!(other instanceof GenericArrayType)) {
                return false;
            }
            GenericArrayType genericArrayType = (GenericArrayType) type;
            GenericArrayType otherGenericArrayType = (GenericArrayType) other;
            return typesEqual(genericArrayType.getGenericComponentType(), otherGenericArrayType.getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            if (!(other instanceof WildcardType)) {
                return false;
            }
            WildcardType wildcardType = (WildcardType) type;
            WildcardType otherWildcardType = (WildcardType) other;
            return Arrays.equals(wildcardType.getUpperBounds(), otherWildcardType.getUpperBounds()) && Arrays.equals(wildcardType.getLowerBounds(), otherWildcardType.getLowerBounds());
        }
        // Any remaining pair is unequal, including pairs of different kinds and Type
        // implementations of other kinds.
        if (!(type instanceof TypeVariable) || !(other instanceof TypeVariable)) {
            return false;
        }
        TypeVariable typeVariable = (TypeVariable) type;
        TypeVariable otherTypeVariable = (TypeVariable) other;
        return typeVariable.getGenericDeclaration() == otherTypeVariable.getGenericDeclaration() && typeVariable.getName().equals(otherTypeVariable.getName());
    }

    /**
     * Looks up the app's BuildConfig class by appending ".BuildConfig" to the package name, at
     * most once thanks to buildConfigChecked. Later calls return the cached class or null.
     */
    public static Class getBuildConfigClass(Context context) {
        if (buildConfigClass == null && !buildConfigChecked) {
            try {
                buildConfigClass = Class.forName(context.getPackageName() + ".BuildConfig");
            } catch (ClassNotFoundException ignored) {
            }
            buildConfigChecked = true;
        }
        return buildConfigClass;
    }

    /**
     * Walks from rawType up to toResolve and returns toResolve in the generic form used where it
     * was declared as a supertype. Interfaces are searched first, following the first one that
     * leads to toResolve; then the superclass chain is climbed. For class Foo extends
     * HashMap<String, Integer> and toResolve Map, the climb reaches HashMap and returns Map<K, V>,
     * whose variables resolve then replaces. When no path exists, the raw toResolve is returned.
     */
    public static Type getGenericSupertype(Type type, Class<?> rawType, Class<?> toResolve) {
        if (toResolve == rawType) {
            return type;
        }
        if (toResolve.isInterface()) {
            Class<?>[] interfaces = rawType.getInterfaces();
            int length = interfaces.length;
            for (int i = 0; i < length; i++) {
                if (interfaces[i] == toResolve) {
                    return rawType.getGenericInterfaces()[i];
                }
                if (toResolve.isAssignableFrom(interfaces[i])) {
                    return getGenericSupertype(rawType.getGenericInterfaces()[i], interfaces[i], toResolve);
                }
            }
        }
        // An interface rawType has no superclass chain, so the climb runs only for classes and
        // stops at Object.
        if (!rawType.isInterface()) {
            while (rawType != Object.class) {
                Class<?> superclass = rawType.getSuperclass();
                if (superclass == toResolve) {
                    return rawType.getGenericSuperclass();
                }
                if (toResolve.isAssignableFrom(superclass)) {
                    return getGenericSupertype(rawType.getGenericSuperclass(), superclass, toResolve);
                }
                rawType = superclass;
            }
        }
        return toResolve;
    }

    /**
     * Returns the type argument at index, or for a wildcard its first upper bound: in Map<String,
     * ? extends Number>, index 1 gives Number, and a "? super Integer" argument gives Object. An
     * index outside the arguments throws IllegalArgumentException naming the index, the argument
     * count and the type.
     */
    public static Type getParameterUpperBound(int index, ParameterizedType parameterizedType) {
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        if (index < 0 || index >= actualTypeArguments.length) {
            throw new IllegalArgumentException(StringBuilderUtils.joinInt(index, "Index ", " not in range [0,").append(actualTypeArguments.length).append(") for ").append(parameterizedType).toString());
        }
        Type type = actualTypeArguments[index];
        return type instanceof WildcardType ? ((WildcardType) type).getUpperBounds()[0] : type;
    }

    // Value encoded by a sequence of element widths, counted as combinations.
    public static int widthsValue(int[] widths, int maxWidth, boolean noNarrow) {
        // total starts as the sum of all widths and shrinks by each element's width as the walk
        // moves right, so at each index it holds the width still to be shared among this element
        // and the later ones.
        int total = 0;
        for (int width : widths) {
            total += width;
        }
        int length = widths.length;
        int index = 0;
        int value = 0;
        int narrowMask = 0;
        // Ranks the sequence among all sequences with the same element count and total width. For
        // each element but the last, it adds how many valid sequences share the earlier elements
        // but have a smaller width at this one. For widths {2, 1} with maxWidth 2 and noNarrow
        // false, trying width 1 at index 0 adds C(1, 0) = 1, so the value is 1, while {1, 2} gives
        // 0.
        while (true) {
            int last = length - 1;
            if (index >= last) {
                return value;
            }
            // This element's bit stays set only while the trial width is 1 and is cleared after
            // the first increment. The mask is therefore zero exactly when neither an earlier
            // element nor the current trial width is 1.
            int bit = 1 << index;
            narrowMask |= bit;
            int width = 1;
            while (width < widths[index]) {
                int remaining = total - width;
                int elements = length - index;
                int slots = elements - 2;
                // C(remaining - 1, elements - 2) counts the ways to split the remaining width
                // among the elements after this one, each at least 1 wide.
                int subValue = combinations(remaining - 1, slots);
                // With noNarrow set and no narrow element so far, sequences whose other elements
                // are all at least 2 wide are removed; they number C(remaining - elements, slots).
                // The check skips this when the remaining width cannot give each of those elements
                // 2.
                if (noNarrow && narrowMask == 0) {
                    int others = elements - 1;
                    if (remaining - others >= others) {
                        subValue -= combinations(remaining - elements, slots);
                    }
                }
                // With two or more elements after this one, sequences where one of them exceeds
                // maxWidth are removed. For each too-large width w, the rest is split C(remaining
                // - w - 1, elements - 3) ways, times the number of positions it could take (last -
                // index). With one element left, its width is fixed at remaining, so one sequence
                // is dropped if that exceeds maxWidth.
                if (elements - 1 > 1) {
                    int lessValue = 0;
                    for (int maxElementWidth = remaining - slots; maxElementWidth > maxWidth; maxElementWidth--) {
                        lessValue += combinations(remaining - maxElementWidth - 1, elements - 3);
                    }
                    subValue -= (last - index) * lessValue;
                } else if (remaining > maxWidth) {
                    subValue--;
                }
                value += subValue;
                width++;
                narrowMask &= ~bit;
            }
            // When widths[index] is at least 1, width now equals it, so total becomes the width
            // left for the later elements.
            total -= width;
            index++;
        }
    }

    /**
     * Reduces any Type to the Class used at run time. A parameterized type gives its raw class. A
     * generic array gives the array class of its component's raw type, built through a zero-length
     * array, so List<String>[] gives List[].class. A type variable gives Object, and a wildcard
     * gives its first upper bound's raw type. null throws NullPointerException, and other Type
     * implementations throw IllegalArgumentException.
     */
    public static Class getRawType(Type type) {
        Objects.requireNonNull(type, "type == null");
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (!(rawType instanceof Class)) {
                throw new IllegalArgumentException();
            }
            return (Class) rawType;
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(getRawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (!(type instanceof WildcardType)) {
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
        }
        return getRawType(((WildcardType) type).getUpperBounds()[0]);
    }

    /**
     * For a Map subtype, returns its Map supertype with the type variables resolved against type,
     * so Foo extends HashMap<String, Integer> gives Map<String, Integer>. A raw type that is not a
     * Map throws IllegalArgumentException.
     */
    public static Type getMapSupertype(Type type, Class rawType) {
        if (!Map.class.isAssignableFrom(rawType)) {
            throw new IllegalArgumentException();
        }
        return resolve(type, rawType, getGenericSupertype(type, rawType, Map.class));
    }

    /**
     * True when the type contains a type variable or wildcard at any depth, such as List<T> or
     * Map<String, ? extends Number>. Plain classes, and types built only from them, give false. A
     * null or unknown Type throws IllegalArgumentException, whose message says "null" for a null
     * input.
     */
    public static boolean hasUnresolvableType(Type type) {
        if (type instanceof Class) {
            return false;
        }
        if (type instanceof ParameterizedType) {
            Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
            for (Type argument : actualTypeArguments) {
                if (hasUnresolvableType(argument)) {
                    return true;
                }
            }
            return false;
        }
        if (type instanceof GenericArrayType) {
            return hasUnresolvableType(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof TypeVariable) {
            return true;
        }
        if (!(type instanceof WildcardType)) {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + className);
        }
        return true;
    }

    /**
     * Uses isInstance, so the match works on the runtime annotation objects, which implement the
     * annotation interface; an empty array gives false.
     */
    public static boolean isAnnotationPresent(Annotation[] annotations, Class annotationClass) {
        for (Annotation annotation : annotations) {
            if (annotationClass.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats message with args through String.format, then appends a line naming the method's
     * declaring class and the method, as in "bad value\n    for method Api.get". cause may be
     * null. The exception is returned rather than thrown, so callers write throw methodError(...).
     */
    public static IllegalArgumentException methodError(Method method, Exception cause, String message, Object... args) {
        String formatted = String.format(message, args);
        return new IllegalArgumentException(StringBuilderUtils.join(formatted, "\n    for method ").append(method.getDeclaringClass().getSimpleName()).append(".").append(method.getName()).toString(), cause);
    }

    /**
     * Adds the parameter description from ParameterDescriber.current, in parentheses, after the
     * message and before formatting; the next overload does the same while keeping a cause.
     */
    public static IllegalArgumentException parameterError(Method method, int index, String message, Object... args) {
        return methodError(method, null, message + " (" + ParameterDescriber.current.describe(method, index) + ")", args);
    }

    public static IllegalArgumentException parameterError(Method method, Exception cause, int index, String message, Object... args) {
        return methodError(method, cause, message + " (" + ParameterDescriber.current.describe(method, index) + ")", args);
    }

    /**
     * Replaces type variables in toResolve with the arguments that context supplies for them.
     * Arrays, parameterized types and wildcards are rebuilt only where a part changed, and
     * unchanged parts come back as the same instance, which is how each level detects a change by
     * identity. For context Foo extends HashMap<String, Integer> and toResolve Map<K, V>, K and V
     * become String and Integer.
     */
    public static Type resolve(Type context, Class contextRawType, Type toResolve) {
        // Loops because a resolved argument may itself be a variable: in class Sub<T> extends
        // Base<T>, Base's variable resolves to Sub's T, which is then looked up in turn. A
        // variable declared by a method or constructor, or one whose supertype comes back raw, is
        // returned unchanged and ends the loop.
        while (toResolve instanceof TypeVariable) {
            TypeVariable variable = (TypeVariable) toResolve;
            GenericDeclaration declaration = variable.getGenericDeclaration();
            Class declaringClass = declaration instanceof Class ? (Class) declaration : null;
            Type resolved = variable;
            if (declaringClass != null) {
                Type supertype = getGenericSupertype(context, contextRawType, declaringClass);
                if (supertype instanceof ParameterizedType) {
                    TypeVariable[] typeParameters = declaringClass.getTypeParameters();
                    int index = 0;
                    while (index < typeParameters.length && !variable.equals(typeParameters[index])) {
                        index++;
                    }
                    // The variable must be one of declaringClass's own parameters; if it is not
                    // found, NoSuchElementException is thrown.
                    if (index == typeParameters.length) {
                        throw new NoSuchElementException();
                    }
                    resolved = ((ParameterizedType) supertype).getActualTypeArguments()[index];
                }
            }
            if (resolved == variable) {
                return resolved;
            }
            toResolve = resolved;
        }
        if (toResolve instanceof Class) {
            Class original = (Class) toResolve;
            if (original.isArray()) {
                Class componentType = original.getComponentType();
                Type newComponentType = resolve(context, contextRawType, componentType);
                if (componentType == newComponentType) {
                    return original;
                }
                return new GenericArrayTypeImpl(newComponentType);
            }
        }
        if (toResolve instanceof GenericArrayType) {
            GenericArrayType original = (GenericArrayType) toResolve;
            Type componentType = original.getGenericComponentType();
            Type newComponentType = resolve(context, contextRawType, componentType);
            if (componentType == newComponentType) {
                return original;
            }
            return new GenericArrayTypeImpl(newComponentType);
        }
        if (toResolve instanceof ParameterizedType) {
            ParameterizedType original = (ParameterizedType) toResolve;
            Type ownerType = original.getOwnerType();
            // A null owner passes through unchanged, since null matches none of the kinds handled
            // here.
            Type newOwnerType = resolve(context, contextRawType, ownerType);
            boolean changed = newOwnerType != ownerType;
            // The argument array is cloned before its first write, and only once a change is
            // found, so the original ParameterizedType's array is never altered.
            Type[] arguments = original.getActualTypeArguments();
            int length = arguments.length;
            for (int index = 0; index < length; index++) {
                Type resolvedArgument = resolve(context, contextRawType, arguments[index]);
                if (resolvedArgument != arguments[index]) {
                    if (!changed) {
                        arguments = arguments.clone();
                        changed = true;
                    }
                    arguments[index] = resolvedArgument;
                }
            }
            if (changed) {
                return new ParameterizedTypeImpl(newOwnerType, original.getRawType(), arguments);
            }
            return original;
        }
        if (toResolve instanceof WildcardType) {
            WildcardType original = (WildcardType) toResolve;
            Type[] lowerBounds = original.getLowerBounds();
            Type[] upperBounds = original.getUpperBounds();
            // Only wildcards with exactly one lower bound or exactly one upper bound are rebuilt;
            // "? super X" becomes a wildcard with upper bound Object and the resolved lower bound.
            if (lowerBounds.length == 1) {
                Type lowerBound = resolve(context, contextRawType, lowerBounds[0]);
                if (lowerBound != lowerBounds[0]) {
                    return new WildcardTypeImpl(new Type[]{Object.class}, new Type[]{lowerBound});
                }
            } else if (upperBounds.length == 1) {
                Type upperBound = resolve(context, contextRawType, upperBounds[0]);
                if (upperBound != upperBounds[0]) {
                    return new WildcardTypeImpl(new Type[]{upperBound}, EMPTY_TYPE_ARRAY);
                }
            }
        }
        return toResolve;
    }

    /**
     * Reads the integer "SupportForPushVersionCode" from the system UI package's metadata; flag
     * 128 asks the package manager to include metadata. The value and the read time are cached
     * only on success. A null context, a missing package or missing metadata therefore leaves the
     * cache as it was, so the next call tries again and the last known value (0 at first) is
     * returned. Math.abs also forces a read when the clock moves back by more than a day.
     */
    public static int getSystemUiPushVersion(Context context) {
        if (context != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // The value is read again at most once a day.
            if (Math.abs(currentTimeMillis - systemUiCheckTime) > 86400000L) {
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo("com.android.systemui", 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null) {
                            systemUiPushVersion = metaData.getInt("SupportForPushVersionCode");
                            systemUiCheckTime = currentTimeMillis;
                        }
                    }
                } catch (Throwable e) {
                    Logger.warn("exception occurred in getting systemui support version, exception: " + e);
                }
            }
        }
        return systemUiPushVersion;
    }

    /**
     * Rounds half away from zero by adding or subtracting 0.5 before the cast truncates toward
     * zero: 2.5 gives 3, -2.5 gives -3 and 2.4 gives 2.
     */
    public static int roundToInt(float value) {
        return (int) (value + (value < 0.0f ? -0.5f : 0.5f));
    }

    /**
     * Negative input gives 0. The 1024L operand makes the product long, so 3,000,000 KB gives
     * 3,072,000,000 without int overflow.
     */
    public static long kbToBytes(int kilobytes) {
        if (kilobytes < 0) {
            return 0L;
        }
        return kilobytes * 1024L;
    }

    /**
     * Sums in int, which wraps on overflow; an empty array gives 0.
     */
    public static int sum(int[] values) {
        int total = 0;
        for (int value : values) {
            total += value;
        }
        return total;
    }

    /**
     * Builds the upload request for a crash stored in the directory file. Its "logEventStack" text
     * gives the stack text and the process and thread names; up to six numbered part files are
     * merged into the JSON body; a default header fills missing header keys; and the URL is chosen
     * by crashType. A directory name containing "oom" marks the crash as OOM, which changes the
     * placeholder stack text.
     */
    public static CrashUploadRequest buildCrashInfo(File file, CrashType crashType) {
        File stackFile = new File(file, "logEventStack");
        boolean isOom = file.getName().contains("oom");
        JsonReport jsonReport = new JsonReport();
        boolean exists = stackFile.exists();
        // Fallback text used whenever no real stack is found; for OOM crashes it is swapped for
        // the OOM variant before use.
        String data = "InvalidStack.NoStackAvailable: not OOM.\n";
        String threadName;
        String processName;
        if (exists) {
            String content = null;
            try {
                content = readText(stackFile.getAbsolutePath());
            } catch (IOException ignored) {
            }
            if (!TextUtils.isEmpty(content)) {
                // Lines before any "stack:" or "err:" marker are header lines. After "err:", every
                // line goes to the error text; after "stack:" with no "err:" yet, every line goes
                // to the stack text. The marker lines themselves are not kept.
                String[] lines = content.split("\n");
                ArrayList headLines = new ArrayList<>();
                StringBuilder stack = new StringBuilder();
                StringBuilder errors = new StringBuilder();
                boolean inStack = false;
                boolean inErrors = false;
                for (String line : lines) {
                    if (!inStack && line.startsWith("stack:")) {
                        inStack = true;
                    } else if (!inErrors && line.startsWith("err:")) {
                        inErrors = true;
                    } else if (inErrors) {
                        errors.append(line);
                        errors.append("\n");
                    } else if (inStack) {
                        stack.append(line);
                        stack.append("\n");
                    } else {
                        headLines.add(line);
                    }
                }
                processName = headLines.size() >= 1 ? (String) headLines.get(0) : null;
                String secondLine = headLines.size() >= 2 ? (String) headLines.get(1) : null;
                String thirdLine = headLines.size() >= 3 ? (String) headLines.get(2) : null;
                threadName = headLines.size() >= 4 ? (String) headLines.get(3) : null;
                // Uses the stack text if there is any. Otherwise it uses the third header line, or
                // failing that the second, followed by "\nCaused by: " and the fallback. With
                // header lines "main", "msgA", "msgB" and no stack in a non-OOM crash, data
                // becomes "msgB\nCaused by: InvalidStack.NoStackAvailable: not OOM.\n".
                if (inStack && stack.length() > 0) {
                    data = stack.toString();
                } else if (thirdLine != null) {
                    StringBuilder builder = StringBuilderUtils.join(thirdLine, "\nCaused by: ");
                    if (isOom) {
                        data = "InvalidStack.NoStackAvailable: OOM.\n";
                    }
                    data = builder.append(data).toString();
                } else if (secondLine == null) {
                    if (isOom) {
                        data = "InvalidStack.NoStackAvailable: OOM.\n";
                    }
                } else {
                    StringBuilder builder = StringBuilderUtils.join(secondLine, "\nCaused by: ");
                    if (isOom) {
                        data = "InvalidStack.NoStackAvailable: OOM.\n";
                    }
                    data = builder.append(data).toString();
                }
                // Any text after "err:" is appended as a further cause under a CrashWhenWriteStack
                // line, so it shows in the uploaded data.
                data = inErrors && errors.length() > 0
                        ? data + "\nCaused by: InvalidStack.CrashWhenWriteStack: Npth ERROR:\n" + errors : data;
            } else {
                if (isOom) {
                    data = "InvalidStack.NoStackAvailable: OOM.\n";
                }
                threadName = null;
                processName = null;
            }
        } else {
            if (isOom) {
                data = "InvalidStack.NoStackAvailable: OOM.\n";
            }
            threadName = null;
            processName = null;
        }
        jsonReport.put("data", data);
        jsonReport.put("process_name", processName);
        jsonReport.put("crash_thread_name", threadName);
        jsonReport.put("isOOM", isOom);
        int index = 0;
        boolean merged = false;
        JSONObject json;
        // Merges the numbered part files into the report's JSON in index order 0 to 5, skipping
        // any part that is missing or unreadable. crash_type becomes "step" if any part merged and
        // "simple" otherwise.
        while (true) {
            json = jsonReport.json;
            if (index >= 6) {
                break;
            }
            String suffix = StringUtils.appendInt(index, ".");
            String partName = file.getName() + suffix;
            File partFile = new File(file, partName);
            if (partFile.exists()) {
                try {
                    String partContent = readText(partFile.getAbsolutePath());
                    JsonReport.merge(json, new JSONObject(partContent));
                    merged = true;
                } catch (Throwable ignored) {
                }
            }
            index++;
        }
        jsonReport.set("crash_type", merged ? "step" : "simple");
        JSONObject header = json.optJSONObject("header");
        Context appContext = AppInfo.context;
        // The default header is built for the body's "crash_time", or 0 when that is absent. When
        // the body has no header, the default is used whole; otherwise only keys the body lacks
        // are copied, so values from merged parts win.
        JSONObject defaultHeader = (JSONObject) LatchHolder.getHeader(json.optLong("crash_time", 0L)).data;
        if (header == null) {
            jsonReport.put("header", defaultHeader);
        } else {
            Iterator<String> keys = defaultHeader.keys();
            try {
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (!header.has(key)) {
                        header.put(key, defaultHeader.opt(key));
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        String name = file.getName();
        // 95 is the char code of '_', so nameSuffix is the directory name after its last
        // underscore, or the whole name when there is none; it feeds the default unique_key.
        String nameSuffix = name.substring(name.lastIndexOf(95) + 1);
        JSONObject currentHeader = json.optJSONObject("header");
        // A unique_key already in the header is kept; otherwise one is built from the app version,
        // the name suffix and CrashType.LAUNCH.
        if (currentHeader.optString("unique_key", null) == null) {
            try {
                currentHeader.put("unique_key", "android_" + AppInfo.getConfig().getVersion() + "_" + nameSuffix + "_" + CrashType.LAUNCH);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        CrashUploadRequest crashUploadRequest = new CrashUploadRequest();
        // LAUNCH crashes go to the launch URL and every other type to the Java crash URL from the
        // shared crash config.
        crashUploadRequest.url = crashType == CrashType.LAUNCH ? AppInfo.crashConfig.getLaunchCrashUploadUrl() : AppInfo.crashConfig.getJavaCrashUploadUrl();
        crashUploadRequest.body = json;
        TextUtils.equals("sdk", "app");
        return crashUploadRequest;
    }

    /**
     * Rethrows errors that must not be swallowed: VirtualMachineError (such as OutOfMemoryError),
     * ThreadDeath and LinkageError. Any other throwable returns normally so the caller can keep
     * handling it.
     */
    public static void rethrowFatal(Throwable error) {
        if (!(error instanceof VirtualMachineError)) {
            if (!(error instanceof ThreadDeath)) {
                if (!(error instanceof LinkageError)) {
                    return;
                }
                throw ((LinkageError) error);
            }
            throw ((ThreadDeath) error);
        }
        throw ((VirtualMachineError) error);
    }

    /**
     * Returns the cached account, or rebuilds it from the "mipush_account" preferences when uuid,
     * token and security are all non-empty; env_type defaults to 1. A missing account gives null
     * and is not cached, so the next call reads preferences again. It shares the class lock with
     * registerDevice, so the two never run at the same time.
     */
    public static synchronized PushAccount getAccount(Context context) {
        PushAccount current = account;
        if (current != null) {
            return current;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_account", 0);
        String uuid = sharedPreferences.getString("uuid", null);
        String token = sharedPreferences.getString("token", null);
        String security = sharedPreferences.getString("security", null);
        String appId = sharedPreferences.getString("app_id", null);
        String appToken = sharedPreferences.getString("app_token", null);
        String packageName = sharedPreferences.getString("package_name", null);
        int envType = sharedPreferences.getInt("env_type", 1);
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(security)) {
            return account = new PushAccount(uuid, token, security, appId, appToken, packageName, envType);
        }
        return null;
    }

    /**
     * Class.getName avoids the "class " prefix that Class.toString adds; other types use their own
     * toString.
     */
    public static String getTypeName(Type type) {
        return type instanceof Class ? ((Class) type).getName() : type.toString();
    }

    /**
     * Registers the device with the push server and returns the new account, or null on any
     * failure. Parameters are gathered in a TreeMap so they are serialized in sorted key order,
     * then sent either RSA-encrypted in a single requestData field or as plain fields. On success
     * the account is saved to preferences and cached in account, and the encryption failure
     * counter is reset.
     */
    public static synchronized PushAccount registerDevice(Context context, String packageName, String appId, String appToken) {
        TreeMap params = new TreeMap<>();
        params.put("devid", DeviceInfo.getDeviceId(context));
        PushAccount current = account;
        String resource;
        // The part of an existing uuid after its last "/" is kept as resource and reused in the
        // new uuid, so re-registration keeps the same resource. Without one, "an" plus six random
        // characters is used.
        if (current != null && !TextUtils.isEmpty(current.uuid)) {
            params.put("uuid", account.uuid);
            int lastIndexOf = account.uuid.lastIndexOf("/");
            if (lastIndexOf != -1) {
                resource = account.uuid.substring(lastIndexOf + 1);
            } else {
                resource = null;
            }
        } else {
            resource = null;
        }
        HttpResponse.getInstance(context).addParams(params);
        String requestAppId;
        // When the running app's package is the one tested here, fixed values replace the given
        // app id, token and package name, both in the request and in the saved account.
        if (context.getPackageName().equals("com.xiaomi.xmsf")) {
            requestAppId = "YOUR_APP_ID";
        } else {
            requestAppId = appId;
        }
        String requestAppToken;
        if (context.getPackageName().equals("com.xiaomi.xmsf")) {
            requestAppToken = "YOUR_APP_TOKEN";
        } else {
            requestAppToken = appToken;
        }
        String requestPackageName;
        if (context.getPackageName().equals("com.xiaomi.xmsf")) {
            requestPackageName = "com.xiaomi.xmsf";
        } else {
            requestPackageName = packageName;
        }
        params.put("appid", requestAppId);
        params.put("apptoken", requestAppToken);
        PackageInfo packageInfo;
        try {
            // A package that cannot be found is logged and reported as appversion "0".
            packageInfo = context.getPackageManager().getPackageInfo(requestPackageName, 16384);
        } catch (Exception e) {
            Logger.error(e);
            packageInfo = null;
        }
        params.put("appversion", packageInfo != null ? String.valueOf(packageInfo.versionCode) : "0");
        params.put("sdkversion", Integer.toString(60001));
        params.put("packagename", requestPackageName);
        params.put("model", BarcodeEncoder.getDeviceModel());
        params.put("board", Build.BOARD);
        if (!CryptoUtils.isPrivacyRestricted()) {
            String imeiMd5 = "";
            String cachedImei = DeviceInfo.cachedImei;
            if (!TextUtils.isEmpty(null)) {
                imeiMd5 = "" + CryptoUtils.md5(null);
            }
            if (!TextUtils.isEmpty(imeiMd5) && !TextUtils.isEmpty(null)) {
                imeiMd5 = imeiMd5 + ",null";
            }
            if (!TextUtils.isEmpty(imeiMd5)) {
                params.put("imei_md5", imeiMd5);
            }
        }
        params.put("os", Build.VERSION.RELEASE + "-" + CryptoUtils.getMiuiVersion());
        int spaceId = DeviceInfo.getSpaceId();
        if (spaceId >= 0) {
            params.put("space_id", Integer.toString(spaceId));
        }
        params.put("brand", "" + Build.BRAND);
        params.put("ram", DeviceInfo.getRam());
        params.put("rom", DeviceInfo.getRom());
        JSONObject object = new JSONObject();
        // Copies the sorted parameters into JSON; a key that cannot be added is logged and skipped
        // without ending registration.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            try {
                object.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                Logger.warn("failed to add data in json format: k=" + ((String) entry.getKey()) + ",v=" + ((String) entry.getValue()) + ". " + e);
            }
        }
        String json = object.toString();
        RSAPublicKey publicKey = RsaKeyHolder.publicKey;
        String requestData;
        if (TextUtils.isEmpty(json)) {
            requestData = null;
        } else {
            try {
                // Mode 1 is Cipher.ENCRYPT_MODE. Each chunk is encrypted on its own and the
                // outputs are joined. With a 1024-bit key a chunk holds 117 bytes and encrypts to
                // 128, so 300 bytes of JSON become chunks of 117, 117 and 66 bytes and 384 bytes
                // of output.
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                RSAPublicKey key = RsaKeyHolder.publicKey;
                cipher.init(1, key);
                byte[] bytes = json.getBytes("UTF-8");
                int bitLength = key.getModulus().bitLength();
                byte[] encrypted;
                if (bytes == null) {
                    encrypted = null;
                } else {
                    // PKCS#1 padding takes 11 bytes of every block.
                    int blockSize = bitLength / 8 - 11;
                    try {
                        ByteArrayOutputStream output = new ByteArrayOutputStream();
                        int block = 0;
                        // offset is recomputed from the block count after each chunk, so the loop
                        // ends once offset reaches the data length.
                        for (int offset = 0; bytes.length > offset; offset = block * blockSize) {
                            byte[] chunk;
                            if (bytes.length - offset > blockSize) {
                                chunk = cipher.doFinal(bytes, offset, blockSize);
                            } else {
                                chunk = cipher.doFinal(bytes, offset, bytes.length - offset);
                            }
                            output.write(chunk, 0, chunk.length);
                            block++;
                        }
                        encrypted = output.toByteArray();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
                // Flag 2 is Base64.NO_WRAP, so the encoded text has no line breaks. Any failure
                // during encryption leaves requestData null, which later selects the plain
                // request.
                requestData = Base64.encodeToString(encrypted, 2);
            } catch (Throwable e) {
                requestData = null;
            }
        }
        TreeMap encryptedParams = new TreeMap<>();
        encryptedParams.put("requestData", requestData);
        encryptedParams.put("keyPairVer", "1");
        boolean encrypt;
        // Encryption is used only while fewer than 2 encrypted attempts have been counted as
        // failed. From the second counted failure on, requests go out unencrypted until a success
        // resets the count.
        if (context.getSharedPreferences("mipush_account", 0).getInt("enc_req_fail_count", 0) < 2
                && !TextUtils.isEmpty(requestData)) {
            Logger.debug("r.data = " + requestData);
            encrypt = true;
        } else {
            encrypt = false;
        }
        String region = RegionHolder.getInstance(context).getRegionName();
        String path;
        if (encrypt) {
            path = "/pass/v2/register/encrypt";
        } else {
            path = "/pass/v2/register";
        }
        String url;
        // Environment 3 selects a separate fixed host. Otherwise only the China region has a
        // registration host, and any other region makes the method return null before sending
        // anything.
        if (EnvironmentConfig.environment == 3) {
            url = "http://10.38.162.35:9085".concat(path);
        } else if (com.xiaomi.push.n.China.name().equals(region)) {
            url = "https://cn.register.xmpush.xiaomi.com".concat(path);
        } else {
            url = null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpResponse httpResponse;
        try {
            httpResponse = HttpClient.post(url, encrypt ? encryptedParams : params);
        } catch (IOException e) {
            Logger.warn("device registration request failed. " + e);
            httpResponse = null;
        }
        // Success needs status 200, a non-empty body and code 0. Any other code is passed to
        // ErrorCodeHandler with its description, and parse failures are only logged.
        if (httpResponse != null && httpResponse.statusCode == 200) {
            String content = (String) httpResponse.content;
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject response = new JSONObject(content);
                    if (response.getInt("code") == 0) {
                        JSONObject responseData = response.getJSONObject("data");
                        String security = responseData.getString("ssecurity");
                        String token = responseData.getString("token");
                        String userId = responseData.getString("userId");
                        // The new uuid joins userId, a fixed domain suffix after "@" and the
                        // resource after "/"; getUserId later takes the part before "@".
                        String uuid = userId + "@xiaomi.com/" + (TextUtils.isEmpty(resource) ? "an" + CryptoUtils.randomString(6) : resource);
                        int environment = EnvironmentConfig.environment;
                        // The saved environment comes from EnvironmentConfig.environment, not from
                        // the previous account.
                        PushAccount pushAccount = new PushAccount(uuid, token, security, requestAppId, requestAppToken, requestPackageName, environment);
                        saveAccount(context, pushAccount);
                        account = pushAccount;
                        SharedPreferences.Editor edit = context.getSharedPreferences("mipush_account", 0).edit();
                        edit.putInt("enc_req_fail_count", 0);
                        edit.commit();
                        Logger.debug("device registration is successful. " + userId);
                        return pushAccount;
                    }
                    ErrorCodeHandler.handle(context, response.getInt("code"), response.optString("description"));
                    Logger.debug("device registration resp: " + content);
                } catch (JSONException e) {
                    Logger.warn("failed to parse respone json data. " + e);
                } catch (Throwable e) {
                    Logger.warn("unknow throwable. " + e);
                }
            }
        }
        // A failed encrypted attempt raises the failure count only when the network is available,
        // so offline failures do not push later requests onto the plain path. Failed plain
        // attempts never change the count.
        if (encrypt && HttpClient.isNetworkAvailable(context)) {
            int failCount = context.getSharedPreferences("mipush_account", 0).getInt("enc_req_fail_count", 0) + 1;
            SharedPreferences.Editor edit = context.getSharedPreferences("mipush_account", 0).edit();
            edit.putInt("enc_req_fail_count", failCount);
            edit.commit();
        }
        Logger.debug("fail to register push account. meet error.");
        return null;
    }

    /**
     * Returns the part of the account's uuid before the first "@", so "u1@host/res" gives "u1". No
     * account, or an empty uuid, gives null.
     */
    public static String getUserId(Context context) {
        PushAccount account = getAccount(context);
        String[] split = (account == null || TextUtils.isEmpty(account.uuid)) ? null : account.uuid.split("@");
        if (split == null || split.length <= 0) {
            return null;
        }
        return split[0];
    }

    /**
     * Joins the file's lines with "\n", so "\r\n" endings become "\n" and a final line break is
     * dropped. A separator is added only once text exists, so empty lines before the first
     * non-empty line vanish: "\n\nab\ncd" reads as "ab\ncd". An empty file gives "".
     */
    public static String readText(File file) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                if (builder.length() != 0) {
                    builder.append("\n");
                }
                builder.append(line);
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return builder.toString();
    }

    /**
     * A null or empty path gives null instead of an exception; any other path is read as text.
     */
    public static String readText(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readText(new File(path));
    }

    /**
     * Created on first use and shared afterwards; it formats as "yyyy-MM-dd HH:mm:ss" in the
     * default time zone.
     */
    public static DateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
        return dateFormat;
    }

    /**
     * Returns the file's lines as a JSON array of strings. With an offset above 0, reading starts
     * at that character position and the line holding it is dropped, even when the offset falls
     * exactly at a line start. An offset of 0 or less reads from the beginning.
     */
    public static JSONArray readLines(File file, long offset) throws IOException {
        JSONArray array = new JSONArray();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            if (offset > 0L) {
                // Skip to the offset and drop the partial line there.
                reader.skip(offset);
                reader.readLine();
            }
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return array;
                }
                array.put(line);
            }
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }

    /**
     * Writes every account field to the "mipush_account" preferences with commit, which writes
     * synchronously, then hands the provider's message to its service if a provider is set.
     * getAccount reads these same keys back.
     */
    public static void saveAccount(Context context, PushAccount pushAccount) {
        SharedPreferences.Editor edit = context.getSharedPreferences("mipush_account", 0).edit();
        edit.putString("uuid", pushAccount.uuid);
        edit.putString("security", pushAccount.security);
        edit.putString("token", pushAccount.token);
        edit.putString("app_id", pushAccount.appId);
        edit.putString("package_name", pushAccount.packageName);
        edit.putString("app_token", pushAccount.appToken);
        edit.putInt("env_type", pushAccount.envType);
        edit.commit();
        Provider current = provider;
        if (current != null) {
            ((XMPushService) current.service).a((PushMessage2) current.message);
        }
    }

    /**
     * Adds process, system and heap memory sections to object, in that order. Any exception
     * silently stops the rest and leaves the sections already added in place. addHeapInfo runs
     * even without an ActivityManager and then leaves out the memory class fields.
     */
    public static void addMemoryInfo(Context context, JSONObject object) {
        try {
            addDebugMemoryInfo(object);
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                putSystemMemoryInfo(object, activityManager);
            }
            addHeapInfo(object, activityManager);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Copies source to target through an 8 KB buffer after creating target's parent directories.
     * Errors are printed and not rethrown, so a failed copy can leave a partly written target;
     * both streams are closed in every case.
     */
    public static void copyFile(File source, File target) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            target.getParentFile().mkdirs();
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            while (true) {
                int read = input.read(buffer);
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(output);
        }
    }

    /**
     * Writes a request in the layout parseDumpRequest reads: "url", "body", an empty "dump_file"
     * and the "encrypt" flag. The directory is created when missing. writeJsonObject swallows
     * write errors, and only a JSONException while building the object is printed.
     */
    public static void writeRequestFile(File directory, String fileName, String url, JSONObject body, boolean encrypt) {
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File file = new File(directory, fileName);
        JSONObject request = new JSONObject();
        try {
            request.put("url", url);
            request.put("body", body);
            request.put("dump_file", "");
            request.put("encrypt", encrypt);
            writeJsonObject(file, request);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        file.getAbsolutePath();
    }

    /**
     * Stores the map as a properties file, replacing any earlier content; a null or empty map
     * writes nothing and leaves an existing file as it was. Keys and values are cast to String, so
     * a non-String entry throws ClassCastException, which is not caught, although the stream is
     * still closed.
     */
    public static void writeProperties(File file, Map map) {
        if (map != null && !map.isEmpty()) {
            FileOutputStream stream = null;
            try {
                Properties properties = new Properties();
                stream = new FileOutputStream(file);
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    properties.setProperty((String) entry.getKey(), (String) entry.getValue());
                }
                // "no" is the comment line stored at the top of the file.
                properties.store(stream, "no");
            } catch (IOException e) {
                TaskScheduler.traceVerbose();
            } finally {
                IoUtils.closeQuietly(stream);
            }
        }
    }

    /**
     * Same write path as writeJson but for an array, and every failure is ignored without being
     * reported.
     */
    public static void writeJsonArray(File file, JSONArray array) {
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            new com.apm.lite.k.a(writer).b(array);
            writer.flush();
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * A null object leaves the file untouched and creates no directories; otherwise it writes like
     * writeJson but ignores every failure.
     */
    public static void writeJsonObject(File file, JSONObject object) {
        if (object == null) {
            return;
        }
        file.getParentFile().mkdirs();
        BufferedWriter writer = null;
        try {
            writer = new BufferedWriter(new FileWriter(file));
            new com.apm.lite.k.a(writer).c(object);
            writer.flush();
        } catch (Throwable ignored) {
        } finally {
            IoUtils.closeQuietly(writer);
        }
    }

    /**
     * Writes each existing file, or each direct child of a directory, as a top-level entry named
     * after it, so a directory's own name does not appear; child directories are added with their
     * contents through zipEntry. The archive starts with a "/" entry, and null or missing
     * arguments are skipped.
     */
    public static void zipFiles(OutputStream outputStream, File... files) throws IOException {
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(outputStream);
            zipOutputStream.putNextEntry(new ZipEntry("/"));
            for (File file : files) {
                if (file != null && file.exists()) {
                    File[] listFiles = file.isDirectory() ? file.listFiles() : new File[]{file};
                    if (listFiles != null) {
                        for (int i = 0; i < listFiles.length; i++) {
                            File child = listFiles[i];
                            zipEntry(zipOutputStream, child, child.getName());
                        }
                    }
                }
            }
        } finally {
            IoUtils.closeQuietly(zipOutputStream);
        }
    }

    /**
     * Writes content in the platform default charset, appending or replacing according to append;
     * null or empty content leaves the file untouched. An IOException leaves through sneakyThrow
     * although the method declares none, so a caller has to catch Exception or Throwable to see
     * it.
     */
    public static void writeStringToFile(String content, File file, boolean append) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        file.getParentFile().mkdirs();
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file, append);
            stream.write(content.getBytes());
            stream.flush();
        } catch (IOException e) {
            // Passed on to the caller without a throws clause.
            throw sneakyThrow(e);
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Adds file under entryName. A directory gets an entry of its own, followed by its children
     * under entryName plus "/". With an empty entryName the children get plain names, so a root
     * holding "a.txt" and "sub/b.txt" yields entries "a.txt" and "sub/b.txt". A null or missing
     * file adds nothing.
     */
    public static void zipEntry(ZipOutputStream zipOutputStream, File file, String entryName) throws IOException {
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                zipOutputStream.putNextEntry(new ZipEntry(entryName));
                FileInputStream input = null;
                try {
                    input = new FileInputStream(file);
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int read = input.read(buffer);
                        if (-1 == read) {
                            // Returning at end of file also keeps a plain file from reaching the
                            // directory branch below.
                            return;
                        }
                        zipOutputStream.write(buffer, 0, read);
                    }
                } finally {
                    IoUtils.closeQuietly(input);
                }
            }
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                zipOutputStream.putNextEntry(new ZipEntry(StringUtils.plusStrings(entryName, "/")));
                String prefix = entryName.length() == 0 ? "" : entryName.concat("/");
                for (int i = 0; i < listFiles.length; i++) {
                    zipEntry(zipOutputStream, listFiles[i], StringBuilderUtils.builder(prefix).append(listFiles[i].getName()).toString());
                }
            }
        }
    }

    /**
     * Reads this process's memory figures from Debug.MemoryInfo, which reports kilobytes, and
     * stores them under "memory_info", converting most of them through kbToBytes. The graphics
     * summary comes from getMemoryStat; any failure there, including an unparsable value, only
     * leaves that key out.
     */
    public static void addDebugMemoryInfo(JSONObject object) throws JSONException {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        JSONObject memoryJson = new JSONObject();
        memoryJson.put("dalvikPrivateDirty", kbToBytes(memoryInfo.dalvikPrivateDirty));
        memoryJson.put("dalvikPss", kbToBytes(memoryInfo.dalvikPss));
        memoryJson.put("dalvikSharedDirty", kbToBytes(memoryInfo.dalvikSharedDirty));
        memoryJson.put("nativePrivateDirty", kbToBytes(memoryInfo.nativePrivateDirty));
        memoryJson.put("nativePss", kbToBytes(memoryInfo.nativePss));
        memoryJson.put("nativeSharedDirty", kbToBytes(memoryInfo.nativeSharedDirty));
        memoryJson.put("otherPrivateDirty", kbToBytes(memoryInfo.otherPrivateDirty));
        memoryJson.put("otherPss", kbToBytes(memoryInfo.otherPss));
        memoryJson.put("otherSharedDirty", memoryInfo.otherSharedDirty);
        try {
            String memoryStat = memoryInfo.getMemoryStat("summary.graphics");
            if (!TextUtils.isEmpty(memoryStat)) {
                memoryJson.put("summary.graphics", kbToBytes(Integer.parseInt(memoryStat)));
            }
        } catch (Throwable ignored) {
        }
        memoryJson.put("totalPrivateClean", memoryInfo.getTotalPrivateClean());
        memoryJson.put("totalPrivateDirty", memoryInfo.getTotalPrivateDirty());
        memoryJson.put("totalPss", kbToBytes(memoryInfo.getTotalPss()));
        memoryJson.put("totalSharedClean", memoryInfo.getTotalSharedClean());
        memoryJson.put("totalSharedDirty", kbToBytes(memoryInfo.getTotalSharedDirty()));
        memoryJson.put("totalSwappablePss", kbToBytes(memoryInfo.getTotalSwappablePss()));
        object.put("memory_info", memoryJson);
    }

    /**
     * Adds heap sizes under "app_memory_info" and two filter flags. "native_heap_leak" is true
     * when native allocation exceeds 209715200 bytes (200 × 1024 × 1024). "java_heap_leak" is true
     * when used Java heap, total minus free, exceeds 95% of the maximum; with a 256 MB maximum it
     * trips above about 243.2 MB used.
     */
    public static void addHeapInfo(JSONObject object, ActivityManager activityManager) throws JSONException {
        JSONObject heapJson = new JSONObject();
        long nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize();
        JsonReport.addFilter(object, "filters", "native_heap_leak", String.valueOf(nativeHeapAllocatedSize > 209715200L));
        heapJson.put("native_heap_size", Debug.getNativeHeapSize());
        heapJson.put("native_heap_alloc_size", Debug.getNativeHeapAllocatedSize());
        heapJson.put("native_heap_free_size", Debug.getNativeHeapFreeSize());
        Runtime runtime = Runtime.getRuntime();
        long maxMemory = runtime.maxMemory();
        long freeMemory = runtime.freeMemory();
        long totalMemory = runtime.totalMemory();
        heapJson.put("max_memory", maxMemory);
        heapJson.put("free_memory", freeMemory);
        heapJson.put("total_memory", totalMemory);
        JsonReport.addFilter(object, "filters", "java_heap_leak", String.valueOf(totalMemory - freeMemory > maxMemory * 0.95f));
        if (activityManager != null) {
            heapJson.put("memory_class", activityManager.getMemoryClass());
            heapJson.put("large_memory_class", activityManager.getLargeMemoryClass());
        }
        object.put("app_memory_info", heapJson);
    }

    /**
     * Checks ActivityTracker first, and with a null context its flag is the answer. Otherwise the
     * top activity of the most recent task must belong to this package. Any exception, or no task
     * information, gives false.
     */
    public static boolean isAppForeground(Context context) {
        boolean foreground = false;
        if (context == null) {
            return ActivityTracker.getInstance().isForeground;
        }
        if (ActivityTracker.getInstance().isForeground) {
            return true;
        }
        String packageName = context.getPackageName();
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
                if (runningTasks != null && !runningTasks.isEmpty()) {
                    ComponentName componentName = runningTasks.get(0).topActivity;
                    if (componentName != null && packageName.equals(componentName.getPackageName())) {
                        foreground = true;
                    }
                    return foreground;
                }
                return false;
            }
            return false;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True only for a non-null record whose info has crashType 10 with flagged set.
     */
    public static boolean isTargetRecord(CrashRecord crashRecord) {
        if (crashRecord != null) {
            CrashInfo crashInfo = crashRecord.info;
            if (crashInfo.crashType == 10 && crashInfo.flagged) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes a file or a whole tree and reports whether everything went. A path that does not
     * exist counts as deleted, and an existing path that is not writable fails at once without
     * touching its children. A directory is deleted after its children and gives true only if
     * every child and the directory itself were removed.
     */
    public static boolean deleteRecursively(File file) {
        if (file.exists()) {
            boolean result = true;
            if (file.canWrite()) {
                if (file.isFile()) {
                    return file.delete();
                }
                if (file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    boolean allDeleted = true;
                    for (int i = 0; listFiles != null && i < listFiles.length; i++) {
                        // A plain child is deleted only when writable, and a directory child goes
                        // through recursion. After the first failure, result stays false and
                        // allDeleted follows it.
                        boolean delete = listFiles[i].isFile() ? listFiles[i].canWrite() ? listFiles[i].delete() : false : deleteRecursively(listFiles[i]);
                        if (allDeleted && !delete) {
                            result = false;
                        }
                        allDeleted = result;
                    }
                    return file.delete() && allDeleted;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A null or empty path gives null; otherwise the whole file is read, since an offset of -1
     * skips nothing.
     */
    public static JSONArray readLines(String path) throws IOException {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return readLines(new File(path), -1L);
    }

    public abstract void apply(PathBuilder pathBuilder, float x, float y);

    /**
     * The cast to T is erased, so the throwable leaves unchanged whatever its type, while the
     * compiler treats T as unchecked at the call site. The RuntimeException return type lets
     * callers write throw sneakyThrow(e), but the method never actually returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
