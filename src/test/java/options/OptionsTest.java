/*
 * Unit tests of Options, a set of Glide Option values. They check that equality and hash ignore
 * insertion order, that an explicitly stored null hides an option's default, and that the disk
 * cache key digest takes in every entry regardless of order.
 */
package options;

import com.bumptech.glide.load.Option;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OptionsTest {
    /**
     * Feeds the option's key bytes and then its value's text as UTF-8. String.valueOf turns a null
     * value into the text "null" instead of throwing.
     */
    private static final Option.CacheKeyUpdater<String> UPDATER = (key, value, digest) -> {
        digest.update(key);
        digest.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
    };
    /**
     * Two disk options with defaults "small" and "round"; UPDATER is what brings them into the
     * cache key digest.
     */
    private final Option<String> size = Option.disk("size", "small", UPDATER);
    private final Option<String> shape = Option.disk("shape", "round", UPDATER);

    private static byte[] digest(Options options) throws Exception {
        // A fresh SHA-256 on each call, so each result reflects only the entries of the Options
        // passed in.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        options.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void equalEntriesMakeEqualKeysWhateverTheirOrder() {
        Options a = new Options().set(size, "big").set(shape, "square");
        // The same two entries set in the opposite order, so equality and hash must not depend on
        // insertion order.
        Options b = new Options().set(shape, "square").set(size, "big");
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());

        Options c = new Options();
        c.putAll(a);
        assertEquals(a, c);
        // remove gives back options without shape, which then differ from a.
        assertNotEquals(a, c.remove(shape));
    }

    @Test
    public void anExplicitNullWinsOverTheDefault() {
        Options options = new Options();
        assertEquals("small", options.get(size));
        // Setting null stores an entry, so get returns null instead of falling back to the
        // default.
        options.set(size, null);
        assertNull(options.get(size));
        // Removing the entry brings the default "small" back.
        assertEquals("small", options.remove(size).get(size));
    }

    @Test
    public void theDigestCoversEveryEntry() throws Exception {
        byte[] both = digest(new Options().set(size, "big").set(shape, "square"));
        // Leaving out one entry, or changing one value, must change the digest; reordering the
        // same entries must not.
        assertFalse(Arrays.equals(both, digest(new Options().set(size, "big"))));
        assertFalse(Arrays.equals(both, digest(new Options().set(size, "big").set(shape, "oval"))));
        assertTrue(Arrays.equals(both, digest(new Options().set(shape, "square").set(size, "big"))));
    }
}
