/*
 * A click listener bound to one Context and one Intent. Each tap launches that intent, and a
 * missing target activity is logged instead of crashing the app.
 */
package lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * Starts the resolution intent of the Google Play services error panel.
 */
final class ResolutionClickListener implements View.OnClickListener {
   final Context context;
   final Intent intent;

   ResolutionClickListener(Context context, Intent intent) {
      this.context = context;
      this.intent = intent;
   }

   @Override
   public final void onClick(View view) {
      try {
         this.context.startActivity(this.intent);
      } catch (ActivityNotFoundException e) {
         // Only ActivityNotFoundException is caught. Other exceptions from startActivity still
         // reach the click dispatch.
         Log.e("LazyDelegateHolder", "Failed to start resolution intent", e);
      }
   }
}
