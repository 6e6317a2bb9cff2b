package crashlytics;

import metadata.UserMetadata;

/**
 * Stand-in for Firebase Crashlytics' Remote Config rollouts listener (firebase-crashlytics is not
 * served here): subscribed to the rollouts of one session's user metadata.
 */
public final class RolloutsSubscriber {
    final UserMetadata userMetadata;

    public RolloutsSubscriber(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }
}
