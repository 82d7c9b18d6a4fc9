/*
 * Bridges a Kotlin one-argument function to an Android click listener, passing the clicked view
 * and ignoring the function's result.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ClickCallbackListener implements View.OnClickListener {
    public final Function1 callback;

    public ClickCallbackListener(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(view);
    }
}
