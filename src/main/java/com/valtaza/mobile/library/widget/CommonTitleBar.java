/*
 * Builds a fixed-height title bar in code: a back icon on the left, a single-line title to its
 * right and two icon slots at the right edge. initAttrs creates these children and positions them
 * with RelativeLayout rules that depend on view ids, then applies the title and both icons from
 * XML attributes. Taps on the back icon and on the title both reach onClick, which calls
 * onBackPressed on the hosting Activity. The public setters later change the children's text,
 * images, listeners and visibility.
 */
package com.valtaza.mobile.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.valtaza.mobile.library.R;

import unnamed.DensityUtil;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    public ImageView backIcon;
    public TextView titleView;
    public IconLayout icon1Layout;
    public IconLayout icon2Layout;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    /**
     * Must run before any setter, because every setter dereferences the child fields created here.
     */
    public final void initAttrs(AttributeSet attrs) {
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.common_title_bar_bg_color);

        backIcon = new ImageView(getContext());
        backIcon.setContentDescription(getResources().getString(R.string.back));
        backIcon.setPadding(DensityUtil.dpToPxInt(15), 0, DensityUtil.dpToPxInt(2), 0);
        // Two drawables are loaded from the same resource so that one can serve the pressed state
        // and the other the normal state.
        Drawable dn = getResources().getDrawable(R.drawable.ic_common_back);
        Drawable dp = getResources().getDrawable(R.drawable.ic_common_back);
        if (dn != null && dp != null) {
            // mutate() gives the pressed copy its own state, so the alpha of 0x7f (about half
            // opacity) does not also dim the normal drawable that shares the same resource.
            dp = dp.mutate();
            dp.setAlpha(0x7f);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{
                    android.R.attr.state_pressed
            }, dp);
            stateListDrawable.addState(new int[]{
                    0
            }, dn);
            backIcon.setImageDrawable(stateListDrawable);
        }
        // Starts with this bar as the listener, so a tap goes back through onClick until
        // setBackOnClickListener replaces it.
        backIcon.setOnClickListener(this);
        // The id is required because the title is placed with a RIGHT_OF rule that refers to it.
        backIcon.setId(R.id.common_ll_left);
        LayoutParams leftIconParams = getIconLayoutParams();
        leftIconParams.addRule(ALIGN_PARENT_LEFT);
        leftIconParams.addRule(CENTER_VERTICAL);
        addView(backIcon, leftIconParams);

        titleView = new TextView(getContext());
        titleView.setId(R.id.common_ll_middle);
        titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.title_bar_title_text_size));
        titleView.setSingleLine();
        titleView.setIncludeFontPadding(false);
        // The left padding is 13 raw pixels, not dp; the right padding is 48dp.
        titleView.setPadding(13, 0, DensityUtil.dpToPxInt(48), 0);
        // The title also uses this bar's onClick, so tapping it triggers onBackPressed too;
        // setBackOnClickListener leaves this listener unchanged.
        titleView.setOnClickListener(this);

        LayoutParams tv = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        tv.addRule(RIGHT_OF, backIcon.getId());
        tv.addRule(CENTER_VERTICAL);
        addView(titleView, tv);

        icon1Layout = new IconLayout(getContext());
        icon2Layout = new IconLayout(getContext());
        // Only icon2Layout gets an id, because icon1Layout is positioned LEFT_OF it.
        icon2Layout.setId(R.id.common_ll_right);

        // rightIcon1Params pins icon2Layout to the right edge and rightIcon2Params puts
        // icon1Layout just to its left, so slot 2 is the outermost icon.
        LayoutParams rightIcon1Params = getIconLayoutParams();
        rightIcon1Params.addRule(ALIGN_PARENT_RIGHT);
        rightIcon1Params.addRule(CENTER_VERTICAL);

        LayoutParams rightIcon2Params = getIconLayoutParams();
        rightIcon2Params.addRule(LEFT_OF, icon2Layout.getId());
        rightIcon2Params.addRule(CENTER_VERTICAL);
        addView(icon2Layout, rightIcon1Params);
        addView(icon1Layout, rightIcon2Params);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.common_title_bar_attr);
        Drawable right01 = ta.getDrawable(R.styleable.common_title_bar_attr_right_icon1);
        Drawable right02 = ta.getDrawable(R.styleable.common_title_bar_attr_right_icon2);
        String title = ta.getString(R.styleable.common_title_bar_attr_title);

        // An empty or missing title attribute leaves the title text unset.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        // These setters make both slots VISIBLE even when the attribute gives no drawable (null),
        // so after init both 48dp-wide slots take space and show the press highlight.
        setIcon1Drawable(right01);
        setIcon2Drawable(right02);

        // Recycled only after all three values are read; the TypedArray must not be touched after
        // this.
        ta.recycle();
    }

    /**
     * 设置透明背景
     */
    public void setTransparentBackground() {
        // Below API 17 the transparent color is applied through setBackgroundDrawable with a
        // ColorDrawable; later versions use setBackgroundColor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setBackgroundDrawable(new ColorDrawable(
                    getResources().getColor(R.color.transparent)));
        } else {
            setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * 浅色主题
     */
    public void applyLightStyle() {
        setTitleTextColor(Color.WHITE);
        setBackImg(R.drawable.ic_common_back);
    }

    /**
     * 深色主题
     */
    public void applyDarkStyle() {
        // 0xFF333333 is an opaque dark gray, paired with the black back arrow.
        setTitleTextColor(0xFF333333);
        setBackImg(R.drawable.ic_title_bar_arrow_black);
    }

    public View getIcon1View() {
        return icon1Layout;
    }

    public View getIcon2View() {
        return icon2Layout;
    }

    /**
     * Returns a new instance on each call because each child gets its own rules; width wraps the
     * content and height fills the bar.
     */
    private RelativeLayout.LayoutParams getIconLayoutParams() {
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        return ll;
    }

    public int getTitlebarHeight() {
        // The same dimension that onMeasure forces as the bar's exact height.
        return getResources().getDimensionPixelSize(R.dimen.title_bar_height);
    }

    /**
     * Shows the back button again and lets it take clicks.
     */
    public void initBackButton() {
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setEnabled(true);
    }

    public void hideBackButton() {
        // INVISIBLE rather than GONE keeps the icon's space, so the title anchored RIGHT_OF it
        // does not move; disabling it also stops clicks.
        backIcon.setVisibility(View.INVISIBLE);
        backIcon.setEnabled(false);
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        // A context that is not itself an Activity, such as a ContextWrapper, makes the tap do
        // nothing.
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so the bar is always measured at exactly
        // title_bar_height while its width follows the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                getResources().getDimensionPixelSize(R.dimen.title_bar_height),
                MeasureSpec.EXACTLY));
    }

    /**
     * Replaces the state-list drawable built in initAttrs with one image, so after this call,
     * including through either style method, the dimmed pressed look no longer appears.
     */
    public void setBackImg(@DrawableRes int resId) {
        backIcon.setImageResource(resId);
    }

    public void setBackOnClickListener(OnClickListener onClickListener) {
        backIcon.setOnClickListener(onClickListener);
    }

    public void setBgColor(int bgId) {
        setBackgroundResource(bgId);
    }

    /**
     * Setting a description also makes the slot VISIBLE.
     */
    public void setIcon1DesCription(CharSequence des) {
        icon1Layout.setVisibility(View.VISIBLE);
        icon1Layout.setDescription(des);
    }

    public void setIcon1Drawable(Drawable drawable) {
        icon1Layout.setVisibility(View.VISIBLE);
        icon1Layout.setIconDrawable(drawable);
    }

    public void setIcon1OnClickListener(OnClickListener onClickListener) {
        icon1Layout.setOnClickListener(onClickListener);
    }

    public void setIcon2DesCription(CharSequence des) {
        icon2Layout.setVisibility(View.VISIBLE);
        icon2Layout.setDescription(des);
    }

    public void setIcon2Drawable(Drawable drawable) {
        icon2Layout.setVisibility(View.VISIBLE);
        icon2Layout.setIconDrawable(drawable);
    }

    public void setIcon2OnClickListener(OnClickListener onClickListener) {
        icon2Layout.setOnClickListener(onClickListener);
    }

    public void setRightIcon1Visible(boolean visi) {
        // INVISIBLE keeps the slot's 48dp width, so icon1 stays in place beside icon2 when either
        // one is hidden.
        icon1Layout.setVisibility(visi ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightIcon2Visible(boolean visi) {
        icon2Layout.setVisibility(visi ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(CharSequence des) {
        titleView.setText(des);
        // The content description mirrors the title text for accessibility services.
        titleView.setContentDescription(des);
    }

    public void setTitle(@StringRes int id) {
        titleView.setText(id);
        // The string is looked up here because setContentDescription needs the text, not the
        // resource id.
        titleView.setContentDescription(getContext().getResources().getString(id));
    }

    public void setTitleTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    /**
     * A right-side icon slot: a frame 48dp wide holding a centered 40dp inner frame, which holds a
     * centered image and carries a round press highlight.
     */
    public static class IconLayout extends FrameLayout {

        public ImageView iconView;

        public IconLayout(Context context) {
            super(context);
            buildIcon();
        }

        /**
         * Called once from the constructor; iconView is null until it runs.
         */
        public final void buildIcon() {
            FrameLayout fl = new FrameLayout(getContext());
            FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(DensityUtil.dpToPxInt(40),
                    DensityUtil.dpToPxInt(40));
            fp.gravity = Gravity.CENTER;
            iconView = new ImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            fl.addView(iconView, params);
            // 设置点击效果
            ShapeDrawable round = new ShapeDrawable(new OvalShape());
            // 0x33000000 is black at about 20% opacity, drawn as an oval behind the icon only in
            // the pressed state.
            round.getPaint().setColor(0x33000000);
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{
                    android.R.attr.state_pressed
            }, round);

            // The highlight sits on the inner 40dp frame, so the press circle is 40dp across
            // inside the 48dp slot.
            fl.setBackgroundDrawable(drawable);
            addView(fl, fp);
        }

        public void setDescription(CharSequence des) {
            iconView.setContentDescription(des);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Width is always exactly 48dp whatever the parent offers; height follows the parent's
            // spec.
            super.onMeasure(MeasureSpec.makeMeasureSpec(
                    DensityUtil.dpToPxInt(48), MeasureSpec.EXACTLY), heightMeasureSpec);
        }

        public void setIconDrawable(Drawable drawable) {
            iconView.setImageDrawable(drawable);
        }
    }
}
