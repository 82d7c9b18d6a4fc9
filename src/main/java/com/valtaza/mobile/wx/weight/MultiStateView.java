/*
 * A FrameLayout that shows one of four children at a time: the content, plus optional loading,
 * empty and error views inflated from layout attributes. The addView overrides record the first
 * child that is not one of those three as the content view. viewState picks the visible child.
 * setViewState hides the others and shows the new one, optionally fading out the previous view
 * first. The show helpers switch the state and then fill in the empty or error layout's text, icon
 * and click handlers.
 */
package com.valtaza.mobile.wx.weight;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sofo.ttclean.R;

/**
 * @description: 支持加载 内容 的多状态View
 */
public class MultiStateView extends FrameLayout {

    /**
     * Holds the first added child that is not a state view; later children do not replace it.
     */
    public View contentView;
    public View loadingView;
    public View errorView;
    public View emptyView;
    public LayoutInflater inflater;
    //是否启用动态效果
    public boolean animateLayoutChanges = false;
    //重试点击事件
    public RetryClickListener retryListener;
    //空布局点击事件
    public EmptyClickListener emptyListener;

    /**
     * Current state, one of the VIEW_STATE constants; initAttributes sets it from msv_viewState,
     * which defaults to 0, content.
     */
    public int viewState;
    /**
     * Also passed as the previous state on first attach. getStateView gives null for it, so the
     * first show never fades anything out.
     */
    private static final int VIEW_STATE_UNKNOWN = -1;
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;


    public MultiStateView(Context context) {
        this(context, null);
    }


    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Activity activity = context instanceof Activity ? (Activity) context : null;
        viewState = VIEW_STATE_UNKNOWN;
        initAttributes(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Activity activity = context instanceof Activity ? (Activity) context : null;
        viewState = VIEW_STATE_UNKNOWN;
        initAttributes(attrs);
    }

    public final void initAttributes(AttributeSet attrs) {
        inflater = LayoutInflater.from(getContext());
        // A resource id of -1 means the attribute was absent; that state's view then stays null,
        // and switching to that state throws in setView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);

        int loadingViewResId = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, -1);
        if (loadingViewResId > -1) {
            // The field is assigned before addView, so isContentCandidate recognises the view and
            // does not take it as the content view; the same order holds for the empty and error
            // views.
            loadingView = inflater.inflate(loadingViewResId, this, false);
            addView(loadingView, loadingView.getLayoutParams());
        }

        int emptyViewResId = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, -1);
        if (emptyViewResId > -1) {
            emptyView = inflater.inflate(emptyViewResId, this, false);
            addView(emptyView, emptyView.getLayoutParams());
        }

        int errorViewResId = a.getResourceId(R.styleable.MultiStateView_msv_errorView, -1);
        if (errorViewResId > -1) {
            errorView = inflater.inflate(errorViewResId, this, false);
            addView(errorView, errorView.getLayoutParams());
        }

        // Values 0 to 3 map to the matching constant; any other value becomes VIEW_STATE_UNKNOWN,
        // which setView treats as content.
        int viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, 0);
        animateLayoutChanges = a.getBoolean(R.styleable.MultiStateView_msv_animateViewChanges, false);

        switch (viewState) {
            case 0:
                this.viewState = VIEW_STATE_CONTENT;
                break;

            case 1:
                this.viewState = VIEW_STATE_ERROR;
                break;

            case 2:
                this.viewState = VIEW_STATE_EMPTY;
                break;

            case 3:
                this.viewState = VIEW_STATE_LOADING;
                break;

            default:
                this.viewState = VIEW_STATE_UNKNOWN;
                break;
        }

        a.recycle();
    }

    // --------------------------------实现布局------------------------------------------

    @Override
    public void addView(View child) {
        // Every addView and addViewInLayout variant records the child as content when
        // isContentCandidate allows it. This captures the content view however the child arrives,
        // including through LayoutInflater adding XML children.
        if (isContentCandidate(child)) {
            contentView = child;
        }

        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isContentCandidate(child)) {
            contentView = child;
        }

        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isContentCandidate(child)) {
            contentView = child;
        }

        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            contentView = child;
        }

        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            contentView = child;
        }

        super.addView(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (isContentCandidate(child)) {
            contentView = child;
        }

        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isContentCandidate(child)) {
            contentView = child;
        }

        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    public int getViewState() {
        return viewState;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaching without a content child fails at once. Otherwise the current state is applied
        // with an unknown previous state, so nothing fades.
        if (contentView == null) {
            throw new IllegalArgumentException("Content view is not defined");
        }
        setView(-1);
    }

    /**
     * Hides the views of the other three states, then shows the view for viewState. It throws
     * NullPointerException when that state's view was never configured. Unknown or unlisted codes
     * take the content branch.
     */
    private void setView(int previousState) {
        switch (viewState) {
            case VIEW_STATE_ERROR:
                if (errorView == null) {
                    throw new NullPointerException("Error View");
                }

                if (null != loadingView) {
                    loadingView.setVisibility(GONE);
                }

                if (null != contentView) {
                    contentView.setVisibility(GONE);
                }

                if (null != emptyView) {
                    emptyView.setVisibility(GONE);
                }

                // With animation on, the new view is not made visible here; showViewAnimated shows
                // it after the old view fades. Example: error to empty hides the error view, fades
                // it back out over 250 ms, then shows the empty view.
                if (animateLayoutChanges) {
                    showViewAnimated(getStateView(previousState));
                } else {
                    errorView.setVisibility(VISIBLE);
                }
                break;

            case VIEW_STATE_EMPTY:
                if (emptyView == null) {
                    throw new NullPointerException("Empty View");
                }

                if (null != loadingView) {
                    loadingView.setVisibility(GONE);
                }

                if (null != errorView) {
                    errorView.setVisibility(GONE);
                }

                if (null != contentView) {
                    contentView.setVisibility(GONE);
                }

                if (animateLayoutChanges) {
                    showViewAnimated(getStateView(previousState));
                } else {
                    emptyView.setVisibility(VISIBLE);
                }
                break;

            case VIEW_STATE_LOADING:
                if (loadingView == null) {
                    throw new NullPointerException("Loading View");
                }

                if (null != errorView) {
                    errorView.setVisibility(GONE);
                }

                if (null != emptyView) {
                    emptyView.setVisibility(GONE);
                }

                if (null != contentView) {
                    contentView.setVisibility(GONE);
                }

                if (animateLayoutChanges) {
                    showViewAnimated(getStateView(previousState));
                } else {
                    loadingView.setVisibility(VISIBLE);
                }
                break;

            case VIEW_STATE_CONTENT:
            default:
                if (null == contentView) {
                    throw new NullPointerException("Content View");
                } else {
                    if (null != loadingView) {
                        loadingView.setVisibility(GONE);
                    }

                    if (null != errorView) {
                        errorView.setVisibility(GONE);
                    }

                    if (null != emptyView) {
                        emptyView.setVisibility(GONE);
                    }

                    if (animateLayoutChanges) {
                        showViewAnimated(getStateView(previousState));
                    } else {
                        contentView.setVisibility(VISIBLE);
                    }
                }
                break;
        }

    }

    /**
     * True while no content view is set, or for the current content view itself, and never for the
     * loading, empty or error views. Example: adding A and then B records A as content; B is still
     * added but not recorded.
     */
    public final boolean isContentCandidate(View view) {
        return !(contentView != null && contentView != view) && !(view == loadingView || view == errorView || view == emptyView);

    }

    //------------------------------- 配置管理------------------------------------------------

    public void setAnimateLayoutChanges(boolean animate) {
        animateLayoutChanges = animate;
    }

    public void setViewState(int state) {
        // Setting the current state again does nothing, so no views are toggled and no animation
        // runs.
        if (state != viewState) {
            final int previousState = viewState;
            viewState = state;
            setView(previousState);
        }
    }

    public void setEmptyState(String emptyMsg) {
        // -1 for the icon selects the default empty icon, and -1 for the button hides the extra
        // button.
        showEmptyState(emptyMsg, -1, -1);
    }

    public void setEmptyState(int emptyIcon) {
        // A null tip hides the text line in the empty layout.
        showEmptyState(null, emptyIcon, -1);
    }

    public void setErrorState(int statusCode) {
        // Routes through showStateForCode with the default failure message, so 2 shows the empty
        // layout, codes above 100 show the error layout without retry, and other codes show it
        // with retry wired.
        showStateForCode(statusCode, "数据加载失败");
    }

    /**
     * 显示 错误布局
     *
     * @param msg        错误提示信息
     * @param statusCode 错误状态码
     *                   <ul>
     *                   <li>值 ＞ 100，即认为是有效状态码，对于有效状态码，页面隐藏"点击重试"按钮</li>
     *                   </ul>
     */

    public void showStateForCode(int statusCode, String msg) {//==2显示空布局  ＞100显示错误布局  否则默认提示
        // Example: 404 shows the error layout with msg and the retry text hidden. 2 switches to
        // the empty view without touching its text. 50 ignores msg and shows the default failure
        // message with code 0.
        if (statusCode == 2) {
            showEmptyView();
        } else if (statusCode > 100) {
            showErrorState(msg, statusCode);
        } else {
            showErrorState("数据加载失败", 0);
        }
    }

    /**
     * 显示空布局
     */
    public void showEmpty() {
        // Default text, default icon, no extra button.
        showEmptyState("暂无数据", -1, -1);
    }

    /**
     * 显示 空布局
     */
    public void showEmptyView() {
        // Changes the state only; the empty layout keeps the text and icon it last had.
        setViewState(VIEW_STATE_EMPTY);
    }

    /**
     * 获取 说定状态的视图
     *
     * @param state 期望状态
     * @return 对应布局
     */
    @Nullable
    public View getStateView(int state) {
        // Gives null for VIEW_STATE_UNKNOWN, any unlisted code, or a state whose view was not
        // configured.
        switch (state) {
            case VIEW_STATE_CONTENT:
                return contentView;

            case VIEW_STATE_ERROR:
                return errorView;

            case VIEW_STATE_EMPTY:
                return emptyView;

            case VIEW_STATE_LOADING:
                return loadingView;

            case VIEW_STATE_UNKNOWN: //fallthrough
            default:
                return null;
        }
    }

    public void setRetryOnClick(RetryClickListener listener) {
        this.retryListener = listener;
    }

    /**
     * 显示 空数据布局
     *
     * @param tips          提示内容
     * @param iconResId     图标资源ID
     * @param buttonResId   按钮图标资源ID
     */
    public void showEmptyState(String tips, int iconResId, int buttonResId) {
        // The state switches before the lookups, so a missing empty view throws in setView first.
        // The empty layout must contain tv_empty, iv_empty and iv_more_setting, or the calls below
        // fail on null.
        setViewState(VIEW_STATE_EMPTY);
        final TextView tv = (TextView) getStateView(VIEW_STATE_EMPTY).findViewById(R.id.tv_empty);
        final ImageView ivEmpty = (ImageView) getStateView(VIEW_STATE_EMPTY).findViewById(R.id.iv_empty);
        final ImageView ivMoreSetting = (ImageView) getStateView(VIEW_STATE_EMPTY).findViewById(R.id.iv_more_setting);
        // A null or empty tip hides the text instead of leaving a blank line.
        if (TextUtils.isEmpty(tips)) {
            tv.setVisibility(GONE);
        } else {
            tv.setVisibility(VISIBLE);
            tv.setText(tips);
        }
        if (iconResId == -1) {
            ivEmpty.setImageResource(R.drawable.icon_load_state_empty);
        } else {
            ivEmpty.setImageResource(iconResId);
        }
        // Only a real button resource shows the extra button; its click reaches emptyListener only
        // when one is set.
        if (buttonResId == -1) {
            ivMoreSetting.setVisibility(GONE);
        } else {
            ivMoreSetting.setImageResource(buttonResId);
            ivMoreSetting.setVisibility(VISIBLE);
            ivMoreSetting.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (emptyListener != null) {
                        emptyListener.onEmptyClick();
                    }
                }
            });
        }
    }

    /**
     * 显示错误布局
     *
     * @param msg        错误提示信息
     * @param statusCode 错误状态码
     *                   <ul>
     *                   <li>值 ＞ 100，即认为是有效状态码，对于有效状态码，页面隐藏"点击重试"按钮</li>
     *                   </ul>
     */
    public void showErrorState(String msg, int statusCode) {
        // Shows the error layout and writes msg into retry_msg_content. The retry_msg_again text
        // stays visible except for the storage-permission message or a code above 100.
        setViewState(VIEW_STATE_ERROR);
        View state_error = getStateView(VIEW_STATE_ERROR);
        final TextView tv = (TextView) state_error.findViewById(R.id.retry_msg_content);
        tv.setText(msg);
        final TextView retry_again = (TextView) state_error.findViewById(R.id.retry_msg_again);
        if (!TextUtils.isEmpty(msg) && TextUtils.equals(msg, "请检查存储权限")) {
            retry_again.setVisibility(INVISIBLE);
        } else {
            retry_again.setVisibility(VISIBLE);
        }
        // custom status codes handler
        if (statusCode > 100) {
            retry_again.setVisibility(INVISIBLE);

        } else {

            state_error.findViewById(R.id.retry).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (retryListener != null) {
                        retryListener.onRetry();
                    }
                }
            });
        }

    }

    // 淡出上一状态的视图，结束后显示当前状态的视图
    public final void showViewAnimated(@Nullable final View viewOut) {
        // With no previous view, the current state's view is shown at once, as happens on first
        // attach.
        if (viewOut == null) {
            getStateView(viewState).setVisibility(VISIBLE);
            return;
        }

        // setView has just hidden the outgoing view, so it is made visible again for the fade.
        viewOut.setVisibility(VISIBLE);

        final int duration = 250;
        // Fades the outgoing view from alpha 1 to 0 over 250 ms. When the fade ends, that view is
        // hidden and the current state's view is shown.
        ObjectAnimator animOut = ObjectAnimator.ofFloat(viewOut, "alpha", 1.0f, 0.0f).setDuration(duration);

        animOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewOut.setVisibility(GONE);
                if (getStateView(viewState) != null) {
                    getStateView(viewState).setVisibility(VISIBLE);
                    final ObjectAnimator anim = ObjectAnimator.ofFloat(getStateView(viewState), "alpha", 1.0f, 1.0f).setDuration(120);
                    anim.start();
                } else {
                    final ObjectAnimator anim = ObjectAnimator.ofFloat(errorView, "alpha", 1.0f, 1.0f).setDuration(120);
                    anim.start();
                }
            }
        });

        animOut.start();
    }


    /**
     * Callback for the error layout's retry button, attached only by showErrorState for codes of
     * 100 or less.
     */
    public interface RetryClickListener {
        /**
         * 重试事件接口
         */
        void onRetry();
    }

    /**
     * Callback for the empty layout's extra button, which showEmptyState shows only when given a
     * button resource.
     */
    public interface EmptyClickListener {
        /**
         * 空数据点击事件接口
         */
        void onEmptyClick();
    }

}
