/*
 * Builds one shared storage configuration the first time the class is initialised. It picks a
 * context from the app context holder, then opens the "shared_msg_sdk" preferences in private
 * mode.
 */
package app.evririo.ai.obfuscated;

import android.content.Context;

public abstract class StorageHolder {
    public static final StorageConfig config;

    static {
        StorageConfig storageConfig = new StorageConfig((byte) 0, 8);
        storageConfig.lock = new Object();
        Context context = AppContextHolder.instance.context;
        if (context != null) {
            String cryptoType = null;
            try {
                // The system property is read by reflection. If the call fails, cryptoType stays
                // null and the application context is used.
                cryptoType = (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "ro.crypto.type");
            } catch (Exception e) {
            }
            // with file-based encryption, use device-protected storage
            storageConfig.context = "file".equals(cryptoType) ? context.createDeviceProtectedStorageContext() : context.getApplicationContext();
        }
        Context storageContext = (Context) storageConfig.context;
        // With no app context available, preferences stay unset, so callers have to allow for a
        // config without preferences.
        if (storageContext != null) {
            storageConfig.preferences = storageContext.getSharedPreferences("shared_msg_sdk", 0);
        }
        config = storageConfig;
    }
}
