/*
 * A single-method callback interface that takes the newly created LifecycleDelegate.
 */
package lifecycle;

/**
 * Told once the delegate exists, so that the queued lifecycle calls can run against it.
 */
public interface Dispatcher {
   void onDelegateCreated(LifecycleDelegate delegate);
}
