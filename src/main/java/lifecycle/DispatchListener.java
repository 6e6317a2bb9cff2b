/*
 * Receives the new delegate and stores it in the holder. It then runs each queued task in queue
 * order, empties the queue and drops the saved bundle.
 */
package lifecycle;

import java.util.Iterator;

final class DispatchListener implements Dispatcher {
   final LazyDelegateHolder owner;

   DispatchListener(LazyDelegateHolder holder) {
      this.owner = holder;
   }

   @Override
   public final void onDelegateCreated(LifecycleDelegate delegate) {
      LazyDelegateHolder.setDelegate(owner, delegate);
      Iterator iterator = LazyDelegateHolder.getPendingTasks(owner).iterator();

      while(iterator.hasNext()) {
         ((DelegateTask) iterator.next()).run(LazyDelegateHolder.peekDelegate(owner));
      }

      LazyDelegateHolder.getPendingTasks(owner).clear();
      LazyDelegateHolder.clearSavedState(owner, null);
   }
}
