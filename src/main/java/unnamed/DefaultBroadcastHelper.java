package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Sends and receives the auth guide's broadcasts through the application context.
 */
public class DefaultBroadcastHelper implements AuthGuideManager.BroadcastHelper {

    public DefaultBroadcastHelper(AuthGuideManager manager) {
    }

    @Override
    public void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent);
    }

    @Override
    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        AuthConfig.context.registerReceiver(receiver, filter);
    }
}
