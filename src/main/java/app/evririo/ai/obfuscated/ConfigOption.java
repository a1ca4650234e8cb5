/*
 * Immutable option for Glide identified by a non-empty string key, with a default value and a
 * cache-key updater. Equality and hashing use only the key, so two options with the same key but
 * different defaults count as the same option.
 */
package app.evririo.ai.obfuscated;

import android.text.TextUtils;

import com.bumptech.glide.load.Option;

public final class ConfigOption {
    /**
     * Leaves the message digest untouched, so options made with create() add nothing to the cache
     * key.
     */
    public static final Option.CacheKeyUpdater<Object> DEFAULT_UPDATER = (keyBytes, value, messageDigest) -> { };
    public final String key;
    public final Object defaultValue;
    public final Option.CacheKeyUpdater updater;
    public volatile byte[] keyBytes;

    public ConfigOption(String str, Object obj, Option.CacheKeyUpdater optionUpdater) {
        // A null or empty key is rejected here, so equals and hashCode can dereference key without
        // a null check.
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = str;
        this.defaultValue = obj;
        this.updater = optionUpdater;
    }

    /**
     * The argument order is (default, key), which is the reverse of the constructor's.
     */
    public static ConfigOption create(Object obj, String str) {
        return new ConfigOption(str, obj, DEFAULT_UPDATER);
    }

    public final boolean equals(Object obj) {
        if (obj instanceof ConfigOption) {
            return this.key.equals(((ConfigOption) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
