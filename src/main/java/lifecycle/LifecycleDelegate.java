/*
 * Calls the holder forwards to its delegate: start, destroy and saving state into a Bundle.
 */
package lifecycle;

import android.os.Bundle;

public interface LifecycleDelegate {
   void onStart();

   void onDestroy();

   void onSaveState(Bundle bundle);
}
