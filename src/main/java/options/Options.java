/*
 * Holds Glide load options as a map from Option to value and serves as a cache Key over them. A
 * read falls back to the option's default when the option was never set. equals and hashCode
 * follow the map, and updateDiskCacheKey feeds every entry into the digest in map index order.
 */
package options;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    /**
     * CachedHashCodeArrayMap keeps the map's hash code between calls while the map is unchanged.
     */
    private final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    private static <T> void updateDigestWith(Option option, Object value, MessageDigest digest) {
        option.update(value, digest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        for(int i = 0; i < this.values.size(); ++i) {
            Option option = this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Options.updateDigestWith(option, value, digest);
        }

    }

    public <T> T get(Option<T> option) {
        T value;
        // Tests containsKey rather than null, so an option set explicitly to null returns null
        // instead of its default.
        if(this.values.containsKey(option)){
            value = (T) this.values.get(option);
        } else {
            value = option.getDefaultValue();
        }

        return value;
    }

    public void putAll(Options other) {
        // Entries from other overwrite entries here with the same key; other itself is not
        // modified.
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
    }

    public Options remove(Option option) {
        this.values.remove(option);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof Options) {
            Options other = (Options)object;
            return this.values.equals(other.values);
        } else {
            return false;
        }
    }

    public <T> Options set(Option<T> option, T value) {
        this.values.put(option, value);
        return this;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + this.values + '}';
    }
}
