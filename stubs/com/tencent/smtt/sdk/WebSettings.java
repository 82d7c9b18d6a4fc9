// Stands in for Tencent X5's WebSettings: hands each setting on to the android.webkit.WebSettings of the
// WebView stand-in.
package com.tencent.smtt.sdk;

@SuppressWarnings("deprecation")
public class WebSettings {
    private final android.webkit.WebSettings settings;

    public enum PluginState { ON }

    public enum TextSize {
        NORMAL(100);

        final int zoom;

        TextSize(int zoom) {
            this.zoom = zoom;
        }
    }

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    /** Plugins are gone from android.webkit since API 18: nothing to hand on. */
    public void setPluginState(PluginState state) {
    }

    /** The application cache is gone from android.webkit since API 33: nothing to hand on. */
    public void setAppCacheEnabled(boolean enabled) {
    }

    public void setTextSize(TextSize size) {
        settings.setTextZoom(size.zoom);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
        settings.setJavaScriptCanOpenWindowsAutomatically(enabled);
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setLoadsImagesAutomatically(boolean enabled) {
        settings.setLoadsImagesAutomatically(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setAllowContentAccess(boolean allow) {
        settings.setAllowContentAccess(allow);
    }

    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        settings.setAllowUniversalAccessFromFileURLs(allow);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setBlockNetworkImage(boolean block) {
        settings.setBlockNetworkImage(block);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDatabaseEnabled(boolean enabled) {
        settings.setDatabaseEnabled(enabled);
    }

    public void setLoadWithOverviewMode(boolean overview) {
        settings.setLoadWithOverviewMode(overview);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setDefaultTextEncodingName(String encoding) {
        settings.setDefaultTextEncodingName(encoding);
    }

    public void setCacheMode(int mode) {
        settings.setCacheMode(mode);
    }

    public void setMixedContentMode(int mode) {
        settings.setMixedContentMode(mode);
    }
}
