/*
 * Registers a rollouts subscriber built from the user metadata with the rollouts registry once
 * that registry becomes available. A null metadata is logged as a warning and nothing is
 * registered.
 */
package crashlytics;

import com.google.firebase.inject.Deferred;

import metadata.UserMetadata;

import rollouts.RolloutsRegistry;

/**
 * Registers listener for Remote Config to be able to communicate back
 *
 */
public class RolloutsListenerRegistrar {

  private final Deferred subscriberProvider;

  public RolloutsListenerRegistrar(Deferred subscriberProvider) {
    this.subscriberProvider = subscriberProvider;
  }

  public void register(UserMetadata userMetadata) {
    if (userMetadata == null) {
      Logger.getLogger().warning("Didn't successfully register with UserMetadata for rollouts listener");
      return;
    }

    final RolloutsSubscriber rolloutsSubscriber =
        new RolloutsSubscriber(userMetadata);

    // Runs when the registry provider is delivered; the subscriber is registered under the key
    // "firebase".
    subscriberProvider.whenAvailable(p -> {
      ((RolloutsRegistry) p.get()).registerSubscriber("firebase", rolloutsSubscriber);
      Logger.getLogger().debug("Registering RemoteConfig Rollouts subscriber");
    });
  }

}
