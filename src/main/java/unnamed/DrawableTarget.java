/*
 * Base ImageTarget whose cleared, started, failed and destroy callbacks do nothing, so subclasses
 * override only the ones they need.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

@Deprecated
public abstract class DrawableTarget<Z> implements ImageTarget<Z> {

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {

    }

    @Override
    public void onDestroy() {

    }
}
