/*
 * One lifecycle call kept for a LifecycleDelegate, run once one exists.
 */
package lifecycle;

interface DelegateTask {
   void run(LifecycleDelegate delegate);
}
