package rollouts;

import crashlytics.RolloutsSubscriber;

/**
 * Stand-in for Firebase Remote Config's interop interface (firebase-remoteconfig-interop is not
 * served here): where a subscriber asks for the rollouts of one namespace.
 */
public interface RolloutsRegistry {

    void registerSubscriber(String namespace, RolloutsSubscriber subscriber);
}
