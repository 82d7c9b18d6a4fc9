/*
 * Process-info provider that reports the activity manager as unavailable and returns null instead
 * of a running-process list, so callers must handle a null list.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.dratetor.cleandroid.sdk.i.processclear.IProcessInfo;

import java.util.List;

public final class NoOpProcessInfo implements IProcessInfo {
    @Override
    public boolean isAmAvaliable() {
        return false;
    }

    @Override
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        return null;
    }
}
