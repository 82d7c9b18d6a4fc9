/*
 * Renders a bottom-navigation tab as centred text with a top icon built from three stacked
 * drawable layers, plus a badge drawn over it. setIcons stores the layers and colours. applyIcons
 * and applySelectedState set a fixed selected or unselected look, while updateIconAlpha and
 * updateTextColor cross-fade between the two for an offset from 0 (selected) to 1 (unselected).
 * The layer size comes from drawableWidth and drawableHeight, so setDrawableSize should be called
 * before setIcons.
 */
package com.valtaza.mobile.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.sofo.ttclean.R;

import unnamed.BadgeView;
import unnamed.DensityUtil;

public class MainBottomTabView extends AppCompatTextView {

    public int normalColor;

    public int selectedColor;

    public ArgbEvaluator colorEvaluator;
    /**
     * While true, setIcons stores new icons but does not apply them to the view.
     */
    public boolean updating = false;
    public int viewId = 0;
    public BadgeView badgeView;
    /**
     * Layer 0 is opaque when unselected; layers 1 and 2 are opaque when selected.
     */
    public Drawable [] iconDrawables;
    public int drawableWidth;
    public int drawableHeight;
    /**
     * Each layer fades on its own curve so the icons cross-fade in stages as the offset moves.
     */
    public FastInInterpolator thirdIconInterpolator = new FastInInterpolator();
    public LateInInterpolator secondIconInterpolator = new LateInInterpolator();
    public FastOutInterpolator firstIconInterpolator = new FastOutInterpolator();

    public MainBottomTabView(Context context) {
        this(context, null);
    }

    public MainBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.common_tx_g));
        // The vertical padding and drawable gap are converted from dp by DensityUtil.
        setPadding(0, DensityUtil.dpToPxInt(12.0F),
                0, DensityUtil.dpToPxInt(9.0F));
        setCompoundDrawablePadding(DensityUtil.dpToPxInt(3.0F));

        badgeView = new BadgeView(this, context);
        badgeView.setHorizontalPadding(DensityUtil.dpToPxInt(16.0F));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.gravity = Gravity.CENTER;
        // The view gives itself FrameLayout centred layout params, so a FrameLayout parent centres
        // it.
        setLayoutParams(layoutParams);
    }

    public void setIcons(Drawable default1, Drawable default2,
                         Drawable downDefault, int normalColor, int selectedColor) {
        // The evaluator is created only here, so updateTextColor must not run before setIcons.
        if (colorEvaluator == null) {
            colorEvaluator = new ArgbEvaluator();
        }
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        if (iconDrawables == null) {
            iconDrawables = new Drawable[3];
        }
        iconDrawables[0] = default1;
        iconDrawables[1] = default2;
        iconDrawables[2] = downDefault;
        if (!updating) {
            // New icons are shown in the selected state, since applyIcons treats 0 as selected.
            applyIcons(iconDrawables, 0, drawableWidth, drawableHeight);
        }
    }

    public void updateTextColor(float offset) {
        // Colour stays selectedColor until the offset reaches 0.5, then moves to normalColor by
        // offset 1.
        float value = secondIconInterpolator.getInterpolation(offset);
        setTextColor(((Integer) colorEvaluator.evaluate(value, selectedColor, normalColor)));
    }

    public int getViewId() {
        return viewId;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        badgeView.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Index 1 of the compound drawables is the top icon, so the badge is offset by that icon's
        // intrinsic size when one is set.
        if (getCompoundDrawables() != null && getCompoundDrawables()[1] != null) {
            badgeView.setWidthOffset(w, h, getCompoundDrawables()[1].getIntrinsicWidth(), getCompoundDrawables()[1].getIntrinsicHeight());
        } else {
            badgeView.setWidth(w, h);
        }
    }

    public void setBadgeColor(int color) {
        badgeView.setPaintColor(color);
    }

    public void setBadgeContent(String content) {
        badgeView.setText(content);
    }

    public boolean isBadgeShown() {
        return badgeView.isVisible();
    }

    public void setBadgeShown(boolean shown) {
        this.badgeView.setVisible(shown);
    }

    /**
     * 设置当前按钮为更新中
     */
    public void setUpdate(boolean value) {
        this.updating = value;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    /**
     * 直接设置按钮显示状态
     *
     * @param selected 是否选中
     */
    public void applySelectedState(boolean selected) {
        // Requires setIcons to have run, since it writes into iconDrawables.
        if (selected) {
            iconDrawables[0].setAlpha(0);
            iconDrawables[1].setAlpha(255);
            iconDrawables[2].setAlpha(255);
            setTextColor(selectedColor);
        } else {
            iconDrawables[0].setAlpha(255);
            iconDrawables[1].setAlpha(0);
            iconDrawables[2].setAlpha(0);
            setTextColor(normalColor);
        }
        // The new LayerDrawable wraps the same drawable instances, so the alphas set above show in
        // it.
        LayerDrawable iconLayerDrawable = new LayerDrawable(iconDrawables);
        iconLayerDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(null, iconLayerDrawable, null, null);
    }

    /**
     * 更新图标状态及透明度
     */
    public void updateIconAlpha(float offset) {
        // At offset 0, layer 0 is transparent and layers 1 and 2 are opaque, which matches
        // selected. At offset 1 this is reversed. Example: at offset 0.5, layer 0 is still
        // transparent, layer 1 is opaque and layer 2 is already transparent.
        float value1 = firstIconInterpolator.getInterpolation(offset);
        iconDrawables[0].setAlpha((int) (255 * (1 - value1)));

        float value2 = secondIconInterpolator.getInterpolation(offset);
        iconDrawables[1].setAlpha((int) (255 * (1 - value2)));

        float value3 = thirdIconInterpolator.getInterpolation(offset);
        iconDrawables[2].setAlpha((int) (255 * (1 - value3)));

        LayerDrawable iconLayerDrawable = new LayerDrawable(iconDrawables);
        iconLayerDrawable.setBounds(0, 0, drawableWidth, drawableHeight);
        setCompoundDrawables(null, iconLayerDrawable, null, null);
    }

    /**
     * 应用图标及文字颜色
     */
    public void applyIcons(Drawable[] iconDrawables, int selected, int width, int height) {
        // 0 means selected here, not a layer index.
        if (selected == 0) {
            iconDrawables[0].setAlpha(0);
            iconDrawables[1].setAlpha(255);
            iconDrawables[2].setAlpha(255);
            setTextColor(selectedColor);
        } else {
            iconDrawables[0].setAlpha(255);
            iconDrawables[1].setAlpha(0);
            iconDrawables[2].setAlpha(0);
            setTextColor(normalColor);
        }
        LayerDrawable iconLayerDrawable = new LayerDrawable(iconDrawables);
        iconLayerDrawable.setBounds(0, 0, width, height);
        // Stores the size so later alpha updates rebuild the layer with the same bounds.
        drawableWidth = width;
        drawableHeight = height;
        setCompoundDrawables(null, iconLayerDrawable, null, null);
    }

    public void setDrawableSize(int width, int height) {
        drawableWidth = width;
        drawableHeight = height;
    }

    public static class FastOutInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public float getInterpolation(float input) {
            // Gives 1 for inputs up to 0.5 and then eases down to 0 at input 1; for example, input
            // 0.75 gives 0.5.
            return super.getInterpolation(Math.min(2 * (1 - input), 1));
        }
    }

    public static class LateInInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public float getInterpolation(float input) {
            // Gives 0 for inputs up to 0.5 and then eases up to 1 at input 1.
            return super.getInterpolation(Math.max(0, 2 * (input - 0.5f)));
        }
    }

    public static class FastInInterpolator extends AccelerateDecelerateInterpolator {
        @Override
        public float getInterpolation(float input) {
            // Eases from 0 to 1 over inputs 0 to 0.5 and holds 1 after that.
            return super.getInterpolation(Math.min(2 * input, 1));
        }
    }

}
