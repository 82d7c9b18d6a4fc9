/*
 * A white card with rounded corners; both constructors inflate item_clean_main_card into it, so
 * its children exist before any setter can run. It switches between a default section,
 * csl_clean_main_card_def, and an after section, ll_clean_main_card_after. showAfterState fills
 * and shows the after section while hiding the default one, and showDefaultState reverses that.
 * Every setter reaches its child view through findCachedView.
 */
package com.valtaza.mobile.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.ColorUtil;

public final class CleanMainCardView extends CardView {
    
    /**
     * An id-to-view cache that is never cleared in this class.
     */
    public HashMap viewCache;

    public final void setDefaultText(String highlight, String def) {
        TextView tv_clean_main_card_def_waring = (TextView)this.findCachedView(R.id.tv_clean_main_card_def_waring);
        // highlight goes to the waring view of the default section, and def goes to its dark view.
        tv_clean_main_card_def_waring.setText(highlight);
        TextView tv_clean_main_card_def_dark = (TextView)this.findCachedView(R.id.tv_clean_main_card_def_dark);
        tv_clean_main_card_def_dark.setText(def);
    }

    public final void showAfterState(String title, String desc) {
        LinearLayout ll_clean_main_card_after = (LinearLayout) this.findCachedView(R.id.ll_clean_main_card_after);
        ll_clean_main_card_after.setVisibility(View.VISIBLE);
        ConstraintLayout csl_clean_main_card_def = (ConstraintLayout) this.findCachedView(R.id.csl_clean_main_card_def);
        // GONE also takes the default section out of the layout, so it uses no space while the
        // after section shows.
        csl_clean_main_card_def.setVisibility(View.GONE);
        TextView tv_clean_main_card_after_waring = (TextView)this.findCachedView(R.id.tv_clean_main_card_after_waring);
        tv_clean_main_card_after_waring.setText(title);
        TextView tv_clean_main_card_after_dark = (TextView)this.findCachedView(R.id.tv_clean_main_card_after_dark);
        tv_clean_main_card_after_dark.setText(desc);
    }

    public final void initView() {
        // Inflating with this card as parent attaches the layout's views as its children, so
        // findViewById on the card can find them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.item_clean_main_card, this);
        this.setCardBackgroundColor(Color.WHITE);
        Context context = this.getContext();
        // The corner radius comes from the dp_7 dimension through ColorUtil.getDimension.
        this.setRadius(ColorUtil.getDimension(R.dimen.dp_7, context));
    }

    public final void showDefaultState() {
        LinearLayout ll_clean_main_card_after = (LinearLayout) this.findCachedView(R.id.ll_clean_main_card_after);
        // Texts set earlier in either section are kept; only visibility changes.
        ll_clean_main_card_after.setVisibility(View.GONE);
        ConstraintLayout csl_clean_main_card_def = (ConstraintLayout) this.findCachedView(R.id.csl_clean_main_card_def);
        csl_clean_main_card_def.setVisibility(View.VISIBLE);
    }

    public final void setBtnText(String btnTxt) {
        TextView btn_clean_main_card_def = (TextView)this.findCachedView(R.id.btn_clean_main_card_def);
        // The button is in the default section, so its text is seen only while that section is
        // visible.
        btn_clean_main_card_def.setText(btnTxt);
    }

    public final void setTitle(String title) {
        TextView tv_clean_main_card_title = (TextView)this.findCachedView(R.id.tv_clean_main_card_title);
        tv_clean_main_card_title.setText(title);
    }

    public final void setTitleIcon(@DrawableRes int iconRes) {
        ((ImageView)this.findCachedView(R.id.iv_clean_main_card_title)).setImageResource(iconRes);
    }


    // Looks up child views once and caches them by id
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // The id is autoboxed as the key, and a missing id yields null.
        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            // findViewById searches this card's own subtree. A null result is cached, but it is
            // looked up again next time because get returns null.
            this.viewCache.put(id, view);
        }

        return view;
    }

    public CleanMainCardView(Context context) {
        super(context);
        this.initView();
    }

    public CleanMainCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

}
