/*
 * Classifies a running app process into a level that is kept in state for getLevel, along with a
 * system marker for getLabel. matches gives level 3 to processes whose importance reason is a
 * package of type 1 to 3, or whose key has a recorded cost of zero. Otherwise it picks level 1 for
 * a shared user id equal to this app's own, or defers to ProcessContext.classify. Call reset
 * between processes, because matches never clears state.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class ProcessChecker2 extends AppProcessFilter {


    public final ProcessContext owner;

    public ProcessChecker2(ProcessContext processContext) {
        this.owner = processContext;
    }

    public int state = 0;

    public String systemValue;

    @Override
    public boolean matches(ProcessInfo model, String key, int j, ActivityManager.RunningAppProcessInfo appProcessInfo) {
        systemValue = null;

        // Only reason code 1 with a known component reaches the package-type lookup.
        int reasonCode = appProcessInfo.importanceReasonCode;

        //白名单 返回true
        if (reasonCode == 1 && appProcessInfo.importanceReasonComponent != null) {
            int type = ProcessTypes.from(ProcessContext.getTypeSource(this.owner)).getType("package", appProcessInfo.importanceReasonComponent.getPackageName());
            if (type == 1 || type == 2 || type == 3) {
                this.state = 3;
            } else {
                Integer cost = ProcessContext.getCost(this.owner, key);
                // A key with no recorded cost leaves state unchanged rather than failing.
                if (cost != null && cost == 0) {
                    this.state = 3;
                }
            }
        }

        int isSystem = 0;
        // Skipped when state was already set, either just above or by an earlier call that reset
        // did not follow.
        if (this.state == 0) {
            // Exceptions from the package lookup or classification are swallowed, so state stays 0
            // unless it was set earlier.
            try {
                PackageInfo packageInfo = Md5Util.getPackageInfo(ProcessContext.getContext(this.owner), key, 0);
                if (packageInfo == null || TextUtils.isEmpty(packageInfo.sharedUserId)) {
                } else {
                    isSystem = this.owner.typeTable.getType("sharedUserId", packageInfo.sharedUserId);
                    // systemValue becomes "1" only for a system app whose shared user id has type
                    // 1 in the table.
                    if (PackageInfoUtils.isSystemApp(packageInfo) && isSystem == 1) {
                        this.systemValue = "1";
                    }
                }
                if (packageInfo != null) {
                    if (TextUtils.isEmpty(packageInfo.sharedUserId)) {
                        this.state = ProcessContext.classify(this.owner, packageInfo, appProcessInfo, key, isSystem);
                    } else if (packageInfo.sharedUserId.equals(ProcessContext.getSelfSharedUserId(this.owner))) {
                        this.state = 1;
                    } else {
                        this.state = ProcessContext.classify(this.owner, packageInfo, appProcessInfo, key, isSystem);
                    }
                }
            } catch (Exception e) {
            }
        }
        return this.state != 0;
    }

    @Override
    public void reset() {
        this.state = 0;
    }


    @Override
    public String getLabel(String str) {
        if (!TextUtils.isEmpty(str) && str.equals("is_system"))
            return this.systemValue;
        return null;
    }

    @Override
    public int getLevel() {
        return state;
    }

}
