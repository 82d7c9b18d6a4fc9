/*
 * A ViewPager whose swiping can be switched off: while canScroll is false, both touch handlers
 * return false, so a drag never turns the page. setCurrentItem still changes pages in code.
 */
package com.valtaza.mobile.wx.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here keeps the pager from taking the gesture away from its children.
        return canScroll ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll ? super.onTouchEvent(ev) : false;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
    //仅在可滑动时平滑切换页面
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, canScroll);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
