/*
 * Glide target bound to one View that keeps its Request in a view tag under a fixed id and passes
 * size measurement to a ViewSizeTracker. Size callbacks are added and removed through the tracker,
 * which is cleared when the load is cleared. An optional attach-state listener is added to the
 * view after a failed load and removed on clear unless layoutRequested is set. The
 * listenerAttached flag keeps the add and remove calls paired.
 */
package unnamed;

import com.bumptech.glide.R;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


@Deprecated
public abstract class ViewTargetBase<T extends View, Z> extends DrawableTarget<Z> {

    public final T view;
    public final ViewSizeTracker sizeWatcher;

    @Nullable public View.OnAttachStateChangeListener attachListener;
    public boolean layoutRequested;
    public boolean listenerAttached;
    /**
     * A dedicated tag id keeps Glide's request apart from any plain setTag value the app stores on
     * the view.
     */
    public static int viewTagId = R.id.glide_custom_view_target_tag;

    /**
     * @param view The view to wrap.
     */
    public ViewTargetBase(@NonNull T view) {
        // A null view is rejected at construction, since every later call reads from it.
        this.view = Preconditions.checkNotNull(view);
        sizeWatcher = new ViewSizeTracker(view);
    }

    @Override
    @CallSuper
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        sizeWatcher.removeCallback(cb);
    }

    @Override
    @CallSuper
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // attachStateListener does nothing while attachListener is null.
        attachStateListener();
    }

    public final void attachStateListener() {
        // The flag stops the same listener from being added twice.
        if (attachListener != null && !listenerAttached) {
            view.addOnAttachStateChangeListener(attachListener);
            listenerAttached = true;
        }
    }

    public final void detachStateListener() {
        if (attachListener != null && listenerAttached) {
            view.removeOnAttachStateChangeListener(attachListener);
            listenerAttached = false;
        }
    }

    @Override
    public String toString() {
        return "Target for: " + view;
    }

    @Override
    public void setRequest(@Nullable Request request) {
        setTag(request);
    }

    @Override
    @Nullable
    public Request getRequest() {
        Object tag = getTag();
        Request request = null;
        if (tag != null) {
            // Any value under this tag id that is not a Request throws, because the id is reserved
            // for the request.
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException(
                        "You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    @CallSuper
    public void getSize(@NonNull SizeReadyCallback cb) {
        sizeWatcher.addCallback(cb);
    }

    @Nullable
    public final Object getTag() {
        return view.getTag(viewTagId);
    }

    @Override
    @CallSuper
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        sizeWatcher.clearCallbacksAndListener();
        // When layoutRequested is true, the listener stays attached; nothing in this class sets
        // that flag.
        if (!layoutRequested) {
            detachStateListener();
        }
    }

    public final void setTag(@Nullable Object tag) {
        view.setTag(viewTagId, tag);
    }
}
