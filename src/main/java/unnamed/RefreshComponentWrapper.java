/*
 * Wraps any View, or another RefreshPart, so that it can stand in for a refresh part inside a
 * SmartRefreshLayout. Most RefreshPart calls are forwarded to delegate, but only when it is
 * non-null and is not this object; this stops a self-wrapping instance from recursing into itself.
 * Otherwise each call falls back to a no-op or a default value. When a footer wraps a header part,
 * or a header wraps a footer part, the constructor flips a MIRRORED part upside down and
 * onStateChanged converts states to this wrapper's side.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshPart {
    public View contentView;
    public RefreshPart delegate;
    /**
     * Set on the first getSpinnerStyle call and returned from then on, even if the layout params
     * change later.
     */
    public SpinnerMode spinnerStyleCache;

    public RefreshComponentWrapper(@NonNull View view) {
        // A view that is itself a RefreshPart becomes both the content view and the delegate.
        this(view, view instanceof RefreshPart ? (RefreshPart) view : null);
    }

    @Override // unnamed.RefreshPart
    public int onFinish(@NonNull RefreshContainer refreshLayout, boolean z) {
        RefreshPart wrapped = this.delegate;
        if (wrapped == null || wrapped == this) {
            return 0;
        }
        return wrapped.onFinish(refreshLayout, z);
    }

    @Override // unnamed.RefreshPart
    public void onReleased(@NonNull RefreshContainer refreshLayout, int height, int maxDragHeight) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            wrapped.onReleased(refreshLayout, height, maxDragHeight);
        }
    }

    /**
     * Two parts are equal when they are the same object, or when the other RefreshPart exposes the
     * same view instance as getView does here.
     */
    @Override
    public boolean equals(Object obj) {
        if (super.equals(obj)) {
            return true;
        }
        if (!(obj instanceof RefreshPart)) {
            return false;
        }
        return getView() == ((RefreshPart) obj).getView();
    }

    @Override // unnamed.RefreshPart
    @NonNull
    public SpinnerMode getSpinnerStyle() {
        SpinnerMode cached = this.spinnerStyleCache;
        if (cached != null) {
            return cached;
        }
        // A real delegate decides the style itself, and its answer is not cached here.
        RefreshPart wrapped = this.delegate;
        if (!(wrapped == null || wrapped == this)) {
            return wrapped.getSpinnerStyle();
        }
        View view = this.contentView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                // The params' field b is cached even when it is null, so a null value falls
                // through to the height test below.
                this.spinnerStyleCache = ((SmartRefreshLayout.LayoutParams) layoutParams).b;
                SpinnerMode paramsStyle = this.spinnerStyleCache;
                if (paramsStyle != null) {
                    return paramsStyle;
                }
            }
            // A height of 0 or -1 (MATCH_PARENT) picks the first style in ALL whose fillsHeight is
            // set. If no style has it, the code falls through to DEFAULT.
            if (layoutParams != null && (layoutParams.height == 0 || layoutParams.height == -1)) {
                SpinnerMode[] styles = SpinnerMode.ALL;
                for (SpinnerMode style : styles) {
                    if (style.fillsHeight) {
                        this.spinnerStyleCache = style;
                        return style;
                    }
                }
            }
        }
        // Every other case ends here, and DEFAULT is cached so that later calls skip the lookup.
        SpinnerMode fallback = SpinnerMode.DEFAULT;
        this.spinnerStyleCache = fallback;
        return fallback;
    }

    @Override // unnamed.RefreshPart
    @NonNull
    public View getView() {
        View view = this.contentView;
        // Instances built with the (Context, AttributeSet, int) constructor have no content view
        // and return themselves.
        return view == null ? this : view;
    }

    @Override // unnamed.RefreshPart
    public boolean isSupportHorizontalDrag() {
        RefreshPart wrapped = this.delegate;
        return wrapped != null && wrapped != this && wrapped.isSupportHorizontalDrag();
    }

    @Override // unnamed.RefreshPart
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            wrapped.onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override // unnamed.RefreshPart
    public void onMoving(boolean z, float f, int i, int i2, int i3) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            wrapped.onMoving(z, f, i, i2, i3);
        }
    }

    @Override // unnamed.RefreshPart
    public void onStartAnimator(@NonNull RefreshContainer refreshLayout, int i, int i2) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            wrapped.onStartAnimator(refreshLayout, i, i2);
        }
    }

    @Override // unnamed.RefreshPart
    public void onStateChanged(@NonNull RefreshContainer refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            // a header wrapped as footer (or the reverse) gets the states of its own side
            if (this instanceof FooterComponent && wrapped instanceof HeaderPart) {
                // Only states flagged for the other side are converted. For example, a footer
                // state becomes its header counterpart, while states not flagged as footer pass
                // through unchanged.
                if (oldState.isFooter) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof HeaderComponent && this.delegate instanceof FooterPart) {
                if (oldState.isHeader) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader) {
                    newState = newState.toFooter();
                }
            }
            StateChangeListener listener = this.delegate;
            if (listener != null) {
                listener.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }

    @SuppressLint({"RestrictedApi"})
    public boolean setLoadingDrawableEnabled(boolean running) {
        RefreshPart wrapped = this.delegate;
        // True only when the delegate is a FooterPart that itself returns true. Any other
        // delegate, or none, gives false.
        return wrapped instanceof FooterPart && ((FooterPart) wrapped).setLoadingDrawableEnabled(running);
    }

    public RefreshComponentWrapper(@NonNull View wrapperView, @Nullable RefreshPart wrappedInternal) {
        // Built with null attributes and style 0, reusing the wrapped view's context.
        super(wrapperView.getContext(), null, 0);
        this.contentView = wrapperView;
        this.delegate = wrappedInternal;
        // A MIRRORED part used on the opposite side gets scaleY -1, so it is drawn flipped
        // vertically. Other spinner styles are left as they are.
        if (this instanceof FooterComponent && wrappedInternal instanceof HeaderPart && wrappedInternal.getSpinnerStyle() == SpinnerMode.MIRRORED) {
            wrappedInternal.getView().setScaleY(-1.0f);
        } else if (this instanceof HeaderComponent) {
            RefreshPart wrapped = this.delegate;
            if ((wrapped instanceof FooterPart) && wrapped.getSpinnerStyle() == SpinnerMode.MIRRORED) {
                wrappedInternal.getView().setScaleY(-1.0f);
            }
        }
    }

    @Override // unnamed.RefreshPart
    public void onInitialized(@NonNull LayoutHost kernel, int height, int extendHeight) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            wrapped.onInitialized(kernel, height, extendHeight);
            return;
        }
        // Without a delegate, the background color from the params' field a is applied through the
        // kernel, but only if the content view carries SmartRefreshLayout params.
        View view = this.contentView;
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof SmartRefreshLayout.LayoutParams) {
                kernel.applyBackground(this, ((SmartRefreshLayout.LayoutParams) layoutParams).a);
            }
        }
    }

    public RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // unnamed.RefreshPart
    public void setPrimaryColors(@ColorInt int... colors) {
        RefreshPart wrapped = this.delegate;
        if (wrapped != null && wrapped != this) {
            wrapped.setPrimaryColors(colors);
        }
    }
}
