/*
 * A list entry for a Wi-Fi feature, with icon, title, description and action button, inflated into
 * this ConstraintLayout. It switches between a default look and a guide look. setDescRes records
 * the default description, and setGuideDesc records the guide text. showGuide and showDefault swap
 * the description text, colours, dot and button style and set guideShown. setTrackedClickListener
 * wraps the caller's listener so that each click, while the guide is up, also starts
 * WiFiEnterClickDelay on the main dispatcher, and then reports an analytics event.
 */
package com.valtaza.mobile.wifi;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.Analytics;
import unnamed.ColorUtil;
import unnamed.ViewUtil;
import unnamed.WiFiEnterClickDelay;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * wifi入口子项View
 */
public final class WiFiEnterItemView extends ConstraintLayout {

    /**
     * Button text colour that showDefault restores after showGuide switched it to white.
     */
    public final int defaultTextColor = Color.parseColor("#FF058BFC");
    /**
     * Filled by setDescRes, so that showDefault can put the description back after showGuide
     * replaced it.
     */
    public String defaultDesc = "";
    /**
     * Text that showGuide writes into the description. Call setGuideDesc before showGuide, or the
     * description is replaced with this initial value.
     */
    public String guideDesc = "";

    /**
     * Read inside the click wrapper at click time, so showGuide and showDefault take effect
     * without setting the listener again.
     */
    public boolean guideShown;
    public View.OnClickListener clickListener;

    public HashMap viewCache;

    public WiFiEnterItemView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        inflateLayout();
    }

    public WiFiEnterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // XML inflation supplies attrs, and a null attrs fails this check before the layout is
        // inflated.
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        inflateLayout();
    }

    /**
     * Static read access to the stored listener.
     */
    public static final View.OnClickListener getClickListener(WiFiEnterItemView view) {
        return view.clickListener;
    }

    public static final boolean isGuideShown(WiFiEnterItemView view) {
        return view.guideShown;
    }

    public final void setIconRes(@DrawableRes int resId) {
        ((ImageView) findCachedViewById(R.id.iv_item_wifi_enter_icon)).setImageResource(resId);
    }

    public final void setTitleRes(@StringRes int resId) {
        ((TextView) findCachedViewById(R.id.tv_item_wifi_enter_title)).setText(resId);
    }

    /**
     * Resolves the string once into defaultDesc and also sets it on the view, keeping the two in
     * step for showDefault.
     */
    public final void setDescRes(@StringRes int resId) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        defaultDesc = ColorUtil.getString(resId, context);
        ((TextView) findCachedViewById(R.id.tv_item_wifi_enter_desc)).setText(resId);
    }

    public final void setBtnText(String value) {
        Intrinsics.checkNotNullParameter(value, "text");
        TextView btn_item_wifi_enter = (TextView) findCachedViewById(R.id.btn_item_wifi_enter);
        Intrinsics.checkNotNullExpressionValue(btn_item_wifi_enter, "btn_item_wifi_enter");
        btn_item_wifi_enter.setText(value);
    }

    public final void setGuideDesc(String value) {
        Intrinsics.checkNotNullParameter(value, "desc");
        guideDesc = value;
    }

    /**
     * Marks the dot visible and restyles the description and button for the guide state.
     * showDefault reverses each of these changes.
     */
    public final void showGuide() {
        guideShown = true;
        ViewUtil.show(findCachedViewById(R.id.view_wifi_enter_dot));

        TextView descView = (TextView) findCachedViewById(R.id.tv_item_wifi_enter_desc);
        Intrinsics.checkNotNullExpressionValue(descView, "tv_item_wifi_enter_desc");
        descView.setText(guideDesc);

        TextView coloredDescView = (TextView) findCachedViewById(R.id.tv_item_wifi_enter_desc);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        coloredDescView.setTextColor(ColorUtil.getColor(R.color.text_color_wifi_enter_desc_guide, context));

        ((TextView) findCachedViewById(R.id.btn_item_wifi_enter)).setBackgroundResource(R.drawable.btn_wifi_main_enter_guide);
        ((TextView) findCachedViewById(R.id.btn_item_wifi_enter)).setTextColor(Color.WHITE);
    }

    /**
     * The listener in the field is read at click time. With the guide shown, WiFiEnterClickDelay
     * is handed to iy1.b before the caller's listener runs. Event 21 with code clickCode is reported
     * after it, even when no listener was given.
     */
    public final void setTrackedClickListener(View.OnClickListener onClickListener, int clickCode) {
        clickListener = onClickListener;
        // Calling setOnClickListener directly later replaces this wrapper, which drops both the
        // guide coroutine and the event 21 report.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (WiFiEnterItemView.this.guideShown) {
                    // launch returns without waiting, so the caller's listener below runs in this
                    // click before the coroutine body.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                            (scope, continuation) -> new WiFiEnterClickDelay(WiFiEnterItemView.this).run(continuation));
                }
                View.OnClickListener onClickListener = clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
                Analytics.event(21, clickCode).send();
            }
        });
    }

    /**
     * Inflating with this as root attaches the item_wifi_enter children directly to this view.
     * Both constructors call it, so the child ids resolve from then on.
     */
    public final void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_wifi_enter, this);
        setBackgroundColor(Color.WHITE);
    }

    public final void showDefault() {
        // Clearing the flag here stops further clicks from launching the guide coroutine.
        guideShown = false;
        ViewUtil.hide(findCachedViewById(R.id.view_wifi_enter_dot));

        TextView descView = (TextView) findCachedViewById(R.id.tv_item_wifi_enter_desc);
        Intrinsics.checkNotNullExpressionValue(descView, "tv_item_wifi_enter_desc");
        descView.setText(defaultDesc);

        TextView coloredDescView = (TextView) findCachedViewById(R.id.tv_item_wifi_enter_desc);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        coloredDescView.setTextColor(ColorUtil.getColor(R.color.text_color_wifi_enter_desc_def, context));

        ((TextView) findCachedViewById(R.id.btn_item_wifi_enter)).setBackgroundResource(R.drawable.btn_wifi_main_enter_def);
        ((TextView) findCachedViewById(R.id.btn_item_wifi_enter)).setTextColor(defaultTextColor);
    }

    /**
     * Id-to-View cache with the same behaviour as the activities' lookup: the map is created
     * lazily, and a null result is searched again on every call.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
