/*
 * Holds a LifecycleDelegate that is created later and replays lifecycle calls made before it
 * exists. onCreate and onStart go through runOrQueue. If no delegate is set yet, runOrQueue queues
 * the task, merges any bundle into savedState and calls the subclass's dispatch with a
 * DispatchListener. That listener sets the delegate, runs the queue and clears it. The static
 * accessors give package classes access to the private fields. showPlayServicesError fills a
 * FrameLayout with a Play services error message and, if a resolution exists, a button.
 */
package lifecycle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GoogleApiAvailability;
import messages.ErrorMessages;

import java.util.LinkedList;

public abstract class LazyDelegateHolder {
   private LifecycleDelegate delegate;
   private Bundle savedState;
   private LinkedList<DelegateTask> pendingTasks;
   /**
    * One listener per holder, handed to dispatch on each call.
    */
   private final Dispatcher listener = new DispatchListener(this);
   public static void showPlayServicesError(FrameLayout layout) {
      GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
      Context c = layout.getContext();
      int errCode = availability.isGooglePlayServicesAvailable(c);
      String errMsg = ErrorMessages.getErrorMessage(c, errCode);
      String btnMsg = ErrorMessages.getButtonText(c, errCode);
      LinearLayout container = new LinearLayout(layout.getContext());
      // Vertical, so the button stacks below the message.
      container.setOrientation(LinearLayout.VERTICAL);
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      container.setLayoutParams(params);
      layout.addView(container);
      TextView text = new TextView(layout.getContext());
      params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      text.setLayoutParams(params);
      text.setText(errMsg);
      container.addView(text);
      // No button is added when there is no resolution intent for the error code.
      Intent intent = availability.getErrorResolutionIntent(c, errCode, null);
      if (intent != null) {
         Button btn = new Button(c);
         btn.setId(android.R.id.button1);
         btn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
         btn.setText(btnMsg);
         container.addView(btn);
         btn.setOnClickListener(new ResolutionClickListener(c, intent));
      }
   }

   static LifecycleDelegate peekDelegate(LazyDelegateHolder holder) {
      return holder.delegate;
   }

   static LinkedList getPendingTasks(LazyDelegateHolder holder) {
      return holder.pendingTasks;
   }

   static void setDelegate(LazyDelegateHolder holder, LifecycleDelegate delegate) {
      holder.delegate = delegate;
   }

   static void clearSavedState(LazyDelegateHolder holder, Bundle bundle) {
      holder.savedState = null;
   }

   // Runs the task at once if the delegate exists, otherwise queues it and asks for the delegate.
   private final void runOrQueue(Bundle bundle, DelegateTask task) {
      if (this.delegate != null) {
         task.run(this.delegate);
      } else {
         if (this.pendingTasks == null) {
            this.pendingTasks = new LinkedList();
         }

         this.pendingTasks.add(task);
         if (bundle != null) {
            if (this.savedState == null) {
               // Cloning the first bundle keeps later putAll merges from changing the caller's
               // bundle; a newer bundle overwrites any same keys.
               this.savedState = (Bundle)bundle.clone();
            } else {
               this.savedState.putAll(bundle);
            }
         }

         // Called on each queued call while no delegate is set, not only the first.
         this.dispatch(this.listener);
      }
   }

   public LifecycleDelegate getDelegate() {
      return this.delegate;
   }

   protected abstract void dispatch(Dispatcher listener);

   public void onCreate(Bundle bundle) {
      this.runOrQueue(bundle, new CreateTask(this, bundle));
   }

   public void onStart() {
      this.runOrQueue(null, new DelegateTask() {
         @Override
         public final void run(LifecycleDelegate delegate) {
            delegate.onStart();
         }
      });
   }

}
