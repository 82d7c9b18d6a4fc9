// Stand-in for the Baidu mobile ads SDK's landing-page title bar theme.
package com.valtaza.mobile.api;

public enum ActionBarColorTheme {
    ACTION_BAR_WHITE_THEME
}
