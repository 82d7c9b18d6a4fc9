package unnamed;

import android.view.View;

/**
 * Hands every click on to the callback together with the clicked view.
 */
public final class ClickCallbackListener implements View.OnClickListener {
    public final Caster callback;

    public ClickCallbackListener(Caster callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke(view);
    }
}
