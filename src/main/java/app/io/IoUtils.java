package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Shared constants for the stream readers in this package.
 */
final class IoUtils {
    /**
     * The only charset LineReader accepts.
     */
    static final Charset CHARSET = StandardCharsets.US_ASCII;

    private IoUtils() {
    }
}
