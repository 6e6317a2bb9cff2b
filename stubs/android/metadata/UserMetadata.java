package metadata;

/**
 * Stand-in for Firebase Crashlytics' per-session user metadata (firebase-crashlytics is not served
 * here). The copies only pass it on.
 */
public final class UserMetadata {
}
