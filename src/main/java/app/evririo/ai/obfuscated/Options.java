/*
 * Holds chosen values keyed by ConfigOption, falls back to each option's default when a value is
 * unset, and feeds every entry into a MessageDigest for a cache key. equals and hashCode delegate
 * to the map, so equal contents compare equal.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    public final Object getOption(ConfigOption configOption) {
        // Uses containsKey rather than a null test, so a stored null overrides the default.
        return this.values.containsKey(configOption) ? this.values.get(configOption) : configOption.defaultValue;
    }

    @Override // com.bumptech.glide.load.Key
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < this.values.size(); i++) {
            ConfigOption configOption = (ConfigOption) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = configOption.updater;
            // Key bytes are encoded once and cached on the option, so later digests reuse them.
            if (configOption.keyBytes == null) {
                configOption.keyBytes = configOption.key.getBytes(Key.CHARSET);
            }
            updater.update(configOption.keyBytes, value, messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
