/*
 * Adapts permission-guide checks to one ROM family. isEnabled reads the ROM label and version
 * through loadRomInfo, parses a major.minor prefix into the static romType and romApiLevel, and
 * disables the adapter when the version is not recognised. fillItems builds the HuaweiCodeMap
 * tables from the given rules and seeds AuthGuideStats; isSupported, mapCode and isGranted then
 * answer from those tables. isSupported picks a settings or vendor screen by code and romType and
 * reports support only when the PackageManager resolves it, so isEnabled must run before
 * isSupported for romType to select the right screen.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.Map;

public class HuaweiRomAdapter extends PermissionStatusChecker {
    public static int romType; //1-EMUI4.0,2-EMUI5.0|5.1,3-EMUI3.1,4-EMUI8.0|8.1,5-EMUI9.0,6-EMUI9.1,7-EMUI10.0,8-EMUI10.1
    /**
     * Set together with romType by isEnabled, 201 to 210 for recognised versions; the "3.0" branch
     * and unrecognised versions leave it unassigned.
     */
    public static int romApiLevel;

    public static int getRomType() {
        return romType;
    }

    public static int getRomApiLevel() {
        return romApiLevel;
    }

    @Override
    public void fillItems(List<JumpRule> items) {
        // Builds the code maps from items before they are read below and by the other methods.
        HuaweiCodeMap.initMaps(items);
        for (Map.Entry<Integer, Integer> e : HuaweiCodeMap.modelMapA.entrySet()) {
            int favor = e.getKey();
            int status = e.getValue();

            // A -1 value in modelMapA forces status 6; otherwise status 3 is written only while
            // the current status is still 0, so a status set earlier is kept.
            if (status == -1) {
                AuthGuideStats.setStatus(favor, 6);
            } else if (AuthGuideStats.getStatus(favor) == 0) {
                AuthGuideStats.setStatus(favor, 3);
            }
        }
    }

    @Override
    public int mapCode(int favorCode) {
        // Codes with no modelMapB entry fall back to 3.
        if (HuaweiCodeMap.modelMapB.containsKey(favorCode)) {
            return HuaweiCodeMap.modelMapB.get(favorCode);
        } else {
            return 3;
        }
    }

    @Override
    public boolean isSupported(int favor) {
        // When checkRomFilters returns true, every favor is reported as supported without probing
        // any screen.
        if(checkRomFilters()){
            return true;
        }//针对定制的Rom进行过滤

        try {
            // Only favors present in modelMapA are probed; any other favor ends at the final
            // return false.
            if (HuaweiCodeMap.modelMapA.containsKey(favor)) {
                PackageManager pm = AuthConfig.context.getPackageManager();

                // The Intent gets a component only in branches that call setClassName; a branch
                // that sets none reaches the getComponent check below and yields false.
                Intent i = new Intent();

                // For favor 11, romType 3 and 4 each have their own screen, 5 to 8 share one, and
                // any other value, including 0 before isEnabled has run, falls to the last screen.
                if (favor == 11) { //自启动权限
                    if (romType == 3) {
                        i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");//自启动管理
                    } else if (romType == 4) { //emui8.0|8.1
                        i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");//自启动管理
                    } else if (romType == 5 || romType == 6  || romType == 7 || romType == 8){ //emui9.0|9.1|10.0|10.1
                        i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");//应用启动管理
                    }  else if (romType == 7 && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){ //emui10.0
                        i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                    } else {
                        i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");//应用启动管理
                    }
                } else if (favor == 83) {
                    // Favor 83 is probed only when romType is 2; every other romType returns false
                    // at once.
                    if(romType != 2) return false;
                    i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");//应用启动管理

                }  else if(favor == 5){
                    if(romType==7 && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){ //emui10.0
                        i.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                    }else{
                        i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity");
                    }
                }
                else if (favor == 12) {
                    // Favor 12 is never supported for romType 4 to 8; for other values the protect
                    // screen is probed.
                    if(romType == 4 || romType == 5 || romType == 6  || romType == 7 || romType == 8) return false;
                    i.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");//保护应用
                }
                else if (favor == 24) {
                    // Favors 24 and 27 delegate to the base class and skip the resolve check
                    // below.
                    return super.canOpenUsageAccessSettings();
                }
                else if (favor == 27) {
                    return super.canOpenNotificationSettings();
                }
                else if (favor == 28) {
                    if(romType == 1 || romType == 2 || romType == 3 || romType == 4 || romType == 5 || romType == 6  || romType == 7 || romType == 8){
                        i.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                    }else if(romType == 7 && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT){ //emui10.0
                        i.setClassName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity");
                    }

                }  else if(favor == 82){
                    // Favor 82 counts as supported without resolving any screen, provided it is in
                    // modelMapA.
                    return true;
                }
                else if (HuaweiCodeMap.modelMapA.containsKey(favor) && HuaweiCodeMap.modelMapA.get(favor) !=  -1 && AuthGuideStats.getStatus(favor) != 6){
                    // Reached for any other favor whose modelMapA value is not -1 and whose status
                    // is not 6; romType 3 opens the permission manager screen, the listed types
                    // open app details, and any other value leaves no component.
                    if (romType == 1 || romType == 2 || romType == 4 || romType == 5 || romType == 6  || romType == 7 || romType == 8 ){
                        i.setClassName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
                    }else if(romType == 3){
                        i.setClassName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                    }
                }
                // resolveActivity returns null when no installed activity matches, so a screen
                // absent on this build yields false instead of a failed launch later.
                if (i.getComponent() != null && pm.resolveActivity(i, 0) != null) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception while probing is logged and the method falls through to return false.
            Logger.tag(AuthConfig.TAG).error(e);
        }

        return false;
    }

    @Override
    public boolean isEnabled() {
        // Loads label and romName first so the filter check and the version parse below see
        // current values.
        loadRomInfo();
        if(checkRomFilters()){
            return true;
        }//定制的Rom进行过滤

        Logger.tag(AuthConfig.TAG).debug("romVersion:" + romName,new Object[0]);

        try {
            // The prefix runs to one character past the first dot, e.g. "9.1.0" gives "9.1" and
            // "10.0.1" gives "10.0"; the length check ensures that character exists, and a name
            // with no dot yields a one-character prefix that matches no branch.
            if(!TextUtils.isEmpty(romName)  &&  romName.length() >=  romName.indexOf(".") + 2) {
                String versionName = romName.substring(0, romName.indexOf(".") + 2);

                // Lexical range check: any prefix from "4.0" up to but not including "5.0"
                // matches, while "10.0" sorts below "4.0" and so falls through to the exact
                // matches.
                if ("4.0".compareTo(versionName) <= 0 && "5.0".compareTo(versionName) > 0 ) {
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version >= 4.0", new Object[0]);
                    romType = 1;
                    romApiLevel = 201;
                } else if(versionName.equals("5.0")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 5.0", new Object[0]);
                    romType = 2;
                    romApiLevel = 202;
                }else if(versionName.equals("5.1")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 5.1", new Object[0]);
                    romType = 2;
                    romApiLevel = 204;
                }else if(versionName.equals("8.0")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 8.0", new Object[0]);
                    romType = 4;
                    romApiLevel = 205;
                }else if(versionName.equals("8.1")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 8.1", new Object[0]);
                    romType = 4;
                    romApiLevel = 206;
                }else if(versionName.equals("9.0")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 9.0", new Object[0]);
                    romType = 5;
                    romApiLevel = 207;
                }else if(versionName.equals("9.1")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 9.1", new Object[0]);
                    romType = 6;
                    romApiLevel = 208;
                }else if(versionName.equals("10.0")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 10.0", new Object[0]);
                    romType = 7;
                    romApiLevel = 209;
                }else if(versionName.equals("10.1")){
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version == 10.1", new Object[0]);
                    romType = 8;
                    romApiLevel = 210;
                }else if ("3.1".compareTo(versionName) == 0) {
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version 3.1", new Object[0]);
                    romType = 3;
                    romApiLevel = 203;
                } else if ("3.0".compareTo(versionName) == 0) {
                    romType = 7;
                }else {
                    Logger.tag(AuthConfig.TAG).debug("EMUI Rom version 3.1", new Object[0]);
                    // An unmatched prefix sets enabled to false, which leads to reset() below.
                    enabled = false;
                }
            }else {
                Logger.tag(AuthConfig.TAG).debug("EMUI Rom version 3.1", new Object[0]);
                enabled = false;
            }
        } catch (Exception e) {
            // Any parse failure is logged and also disables the adapter.
            Logger.tag(AuthConfig.TAG).debug("romVersion:" + romName + "         Exception" + e.toString(),new Object[0]);
            Logger.tag(AuthConfig.TAG).error(e);
            enabled = false;
        }

        Logger.tag(AuthConfig.TAG).error( "romVersion:" + romName + "         isAdapted" + enabled);

        // enabled is only cleared in this method, so on success it returns whatever value enabled
        // already held.
        if(!enabled){
            reset();
        }

        return enabled;
    }

    @Override
    public boolean checkAuthStatus(int code) {
       return super.checkAuthStatus(code);
    }

    @Override
    public boolean isAllowed(int code) {
        // Every code is treated as allowed regardless of ROM.
        return true;
    }

    public void loadRomInfo() {
        Pair<String, String> info = RomUtils.getRomInfo();
        // label takes the first element and romName the second; getRomBrand and getOsVersion
        // return them.
        label = info.first;
        romName = info.second;
    }

    @Override
    public String getRomBrand() {
        return label;
    }

    @Override
    public boolean isGranted(int code) {
        // A code counts as granted whenever modelMapB has any entry for it, whatever the mapped
        // value.
        return HuaweiCodeMap.modelMapB.containsKey(code);
    }

    @Override
    public void prepare() {
    }

    @Override
    public String getOsVersion() {
        return  romName;
    }

    @Override
    public int getVersionCode() {
        // Stays 0 until isEnabled assigns it.
        return  romApiLevel;
    }

    @Override
    public int resolveStatus(int code) {
        return super.resolveStatus(code);
    }
}
