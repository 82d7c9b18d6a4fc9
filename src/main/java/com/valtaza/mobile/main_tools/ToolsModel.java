/*
 * Lists the tools the app can show, each with a display name, an icon drawable and the fully
 * qualified class name of the activity that opens it. ToolsAdapter reads these through the getters
 * and starts the activity by reflection. A class name here must therefore match an existing
 * activity class exactly, and must be updated if that class is renamed or moved.
 */
package com.valtaza.mobile.main_tools;

import com.sofo.ttclean.R;

import kotlin.jvm.internal.Intrinsics;

public enum ToolsModel {
    TOOLS_COOL("手机降温", R.drawable.icon_tools_cool, "com.valtaza.mobile.cooling.CoolingActivity"),
    TOOLS_SPEED("手机加速", R.drawable.icon_tools_speed, "com.valtaza.mobile.speed.SpeedUpActivity"),
    TOOLS_NOTIFY("通知栏清理", R.drawable.icon_tools_notifi, "com.valtaza.mobile.notify_clean.NotifyCleanActivity"),
    TOOLS_RUBBISH("垃圾清理", R.drawable.icon_tools_rubbish, "com.valtaza.mobile.garbage_clean.GarbageCleanActivity"),
    TOOLS_WECHAT("微信专清", R.drawable.icon_tools_wx, "com.valtaza.mobile.wx.WXCleanActivity"),
    TOOLS_VIRUS("病毒查杀", R.drawable.icon_tools_virus, "com.valtaza.mobile.virus.VirusActivity"),
    TOOLS_APP_MANAGER("软件管理", R.drawable.icon_tools_manager, "com.valtaza.mobile.app_manage.AppManageActivity"),
    TOOLS_APK("安装包清理", R.drawable.icon_tools_nouseapk, "com.valtaza.mobile.apk_clean.ApkCleanActivity"),
    TOOLS_VIDEO("视频清理", R.drawable.icon_tools_pic_clean, "com.valtaza.mobile.video_clean.VideoCleanActivity"),
    TOOLS_BIG_FILE("大文件清理", R.drawable.icon_tools_bigfile, "");

    /**
     * Each enum constant is a single shared instance, so a setter changes the name, icon or path
     * for every list and adapter holding that constant, for the rest of the process.
     */
    public String functionPath;
    public int iconRes;
    public String toolsName;

    private ToolsModel(String toolsName, int iconRes, String functionPath) {
        this.toolsName = toolsName;
        this.iconRes = iconRes;
        this.functionPath = functionPath;
    }

    public final String getFunctionPath() {
        return this.functionPath;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final String getToolsName() {
        return this.toolsName;
    }

    public final void setFunctionPath(String functionPath) {
        Intrinsics.checkParameterIsNotNull(functionPath, "<set-?>");
        this.functionPath = functionPath;
    }

    public final void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public final void setToolsName(String toolsName) {
        Intrinsics.checkParameterIsNotNull(toolsName, "<set-?>");
        this.toolsName = toolsName;
    }
}
