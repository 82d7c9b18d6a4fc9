/*
 * Displays placeholders, error drawables and loaded resources in an ImageView and keeps any
 * Animatable resource running in step with lifecycle callbacks. Loading callbacks write through
 * setDrawable, while a ready resource goes either to the subclass's setResourceView or to a
 * caller-supplied Acceptor. In both cases setAnimatable then records and starts the resource if it
 * is Animatable, so onStart and onStop can restart and pause it later.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Target 动画 loading
 */
public abstract class AnimatableImageTarget<Z> extends ViewTargetBase<ImageView, Z> implements LifecycleListener {

    /**
     * Set only by setAnimatable; it is null whenever the last ready resource was not Animatable.
     */
    @Nullable
    public Animatable animatable;

    public AnimatableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // Clearing first keeps the next call from being skipped when the placeholder is the very
        // Drawable already shown, since ImageView ignores a repeat of its current drawable.
        setDrawable(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        setDrawable(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stops the animation without clearing the field, so a later onStart restarts the same
        // animation.
        if (animatable != null) {
            animatable.stop();
        }
        setDrawable(null);
        setDrawable(placeholder);
    }

    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    public final void setResource(@Nullable Z resource) {
        setResourceView(resource);
        setAnimatable(resource);
    }

    public abstract void setResourceView(@Nullable Z resource);

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Acceptor<? super Z> acceptor) {
        // A null acceptor, or one whose accept returns false, falls back to setResource; when
        // accept returns true the acceptor has shown the resource and only animation tracking runs
        // here.
        if (acceptor == null || !acceptor.accept(resource, this)) {
            setResource(resource);
        } else {
            setAnimatable(resource);
        }

    }

    public final void setAnimatable(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }
}
