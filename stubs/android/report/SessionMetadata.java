package report;

/**
 * Stand-in for Firebase Crashlytics' static session data (firebase-crashlytics is not served here):
 * what a session hands to the native component when it opens. The copies only pass it on.
 */
public final class SessionMetadata {
}
