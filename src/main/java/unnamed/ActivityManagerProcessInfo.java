/*
 * Implements IProcessInfo by delegating to ProcessUtils. Running processes come from
 * getRunningAppProcessesFromManager, and isAmAvaliable reports true only when isGetTasksRestricted
 * returns false.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.dratetor.cleandroid.sdk.i.processclear.IProcessInfo;

import java.util.List;

public class ActivityManagerProcessInfo implements IProcessInfo {
    @Override // com.dratetor.cleandroid.sdk.i.processclear.IProcessInfo
    public List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        return ProcessUtils.getRunningAppProcessesFromManager(context);
    }

    @Override // com.dratetor.cleandroid.sdk.i.processclear.IProcessInfo
    public boolean isAmAvaliable() {
        return !ProcessUtils.isGetTasksRestricted();
    }
}
