/*
 * Static helper that registers a result callback with the context's ListenerManager instance.
 */
package unnamed;

import android.content.Context;

public abstract class ListenerRegistrar implements ResultCallback4 {

  public static void registerListener(Context context, ResultCallback4 listener) {
    ListenerManager.getInstance(context).register(listener);
  }
}
