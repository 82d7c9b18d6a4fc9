/*
 * Shows the empty or error state of a content area inside a FrameLayout, and is hidden otherwise.
 * setState picks the state from an integer code and sets the hint text found by id after
 * inflation. Only in the error state does tapping the hint call onRetryClick, which forwards to
 * the registered OnEmptyErrorClickListener.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sofo.ttclean.R;

public class EmptyErrorView extends FrameLayout {

    public TextView hintView;
    public OnEmptyErrorClickListener clickListener;
    public EmptyErrorView(@NonNull Context context) {
        this(context, null);
    }

    public EmptyErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public void setOnEmptyErrorClickListener(OnEmptyErrorClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * With no listener registered, the tap is ignored.
     */
    public final void onRetryClick(View view) {
        if (clickListener != null) {
            clickListener.onClick2();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // hintView stays null until child inflation finishes, so an earlier setState call changes
        // only visibility.
        hintView = findViewById(R.id.hint_view);
    }

    /**
     * 10002 hides the view. 10003 shows the empty hint. 10004 shows the error hint with retry. Any
     * other value is ignored.
     */
    public void setState(int state) {
        switch (state){
            case 10002:
                // 隐藏
                this.setVisibility(View.GONE);
                break;
            case 10003:
                this.setVisibility(View.VISIBLE);
                if(hintView != null) {
                    hintView.setText(R.string.content_empty_hint);
                    // Removes any retry handler left over from the error state, so the empty hint
                    // does not react to taps.
                    hintView.setOnClickListener(null);
                }
                break;
            case 10004:
                this.setVisibility(View.VISIBLE);
                if(hintView != null) {
                    hintView.setText(R.string.content_error_hint);
                    // Only the error state makes the hint tappable for a retry.
                    hintView.setOnClickListener(this::onRetryClick);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提供对外的点击事件
     */
    public interface OnEmptyErrorClickListener {
        void onClick2();
    }
}
