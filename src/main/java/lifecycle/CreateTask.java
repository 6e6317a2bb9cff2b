/*
 * Task that passes its stored bundle to the holder's delegate through onSaveState, found with
 * peekDelegate.
 */
package lifecycle;

import android.os.Bundle;

final class CreateTask implements DelegateTask {
   final LazyDelegateHolder owner;
   final Bundle bundle;

   CreateTask(LazyDelegateHolder holder, Bundle bundle) {
      this.owner = holder;
      this.bundle = bundle;
   }

   @Override
   public final void run(LifecycleDelegate delegate) {
      LazyDelegateHolder.peekDelegate(this.owner).onSaveState(this.bundle);
   }
}
