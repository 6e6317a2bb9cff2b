/*
 * Task that calls onDestroy on the holder's delegate, looked up with peekDelegate.
 */
package lifecycle;

final class DestroyTask implements DelegateTask {
   final LazyDelegateHolder owner;

   DestroyTask(LazyDelegateHolder holder) {
      this.owner = holder;
   }

   @Override
   public final void run(LifecycleDelegate delegate) {
      LazyDelegateHolder.peekDelegate(this.owner).onDestroy();
   }
}
