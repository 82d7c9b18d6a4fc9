// Stand-in for the Baidu mobile ads SDK's landing-page activity settings. No landing page is ever
// opened here (no ad is served), so the settings are taken and dropped.
package com.valtaza.mobile.api;

public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }

    public static void canLpShowWhenLocked(boolean show) {
    }
}
