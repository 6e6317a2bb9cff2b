package crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' logger (firebase-crashlytics is not served here): writes to
 * logcat under the "FirebaseCrashlytics" tag.
 */
public final class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void debug(String text) {
        Log.d(tag, text);
    }

    public void verbose(String text) {
        Log.v(tag, text);
    }

    public void warning(String text) {
        Log.w(tag, text);
    }
}
