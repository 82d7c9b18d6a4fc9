/*
 * Receives activity-creation and component memory callbacks on API 26 and up. onLowMemory forwards
 * to onTrimMemory with level 20, so both events end in the same handler; the remaining callbacks
 * have no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(
   api = 26
)
public final class LowMemoryListener implements ActivityCreatedListener, ComponentCallbacks2 {
   @Override
   public void onActivityCreated(Activity activity) {
   }

   @Override
   public void onConfigurationChanged(@NonNull Configuration newConfig) {
   }

   @Override
   public void onLowMemory() {
      this.onTrimMemory(20);
   }

   @Override
   public void onTrimMemory(int level) {
   }
}
