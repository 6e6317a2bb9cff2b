package crashlytics;

import report.SessionMetadata;

/**
 * Stand-in for Firebase Crashlytics' native (NDK) component interface (firebase-crashlytics is not
 * served here): the part that captures native crashes, one session at a time.
 */
public interface NativeComponent {

    NativeFilesProvider getSessionFiles(String sessionId);

    void openSession(String sessionId, String generator, long startedAtSeconds, SessionMetadata metadata);

    boolean isAvailable();

    boolean hasCrashData(String sessionId);
}
