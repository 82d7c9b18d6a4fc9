/*
 * Click handler that reloads the hosted web view. It also makes the layout unclickable, so later
 * taps are not delivered as clicks until something sets it clickable again. Nothing happens when
 * the host has no web view.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public class ReloadClickListener implements View.OnClickListener {
    public final WebViewHost webHost;
    public final FrameLayout layout;

    public ReloadClickListener(WebViewHost host, FrameLayout layout) {
        this.webHost = host;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (this.webHost.getWebView() != null) {
            this.layout.setClickable(false);
            this.webHost.getWebView().reload();
        }
    }
}
