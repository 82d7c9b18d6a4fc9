/*
 * Inflates the widget_cooling_anim layout into this RelativeLayout, so that layout's views become
 * its children, and looks up its ring images, size texts, unit and description views.
 */
package com.valtaza.mobile.cooling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sofo.ttclean.R;

/**
 * 降温动画
 *
 */
public class CoolingAnimalView extends RelativeLayout {

    /**
     * Constructor used when the view is inflated from XML; the child layout is added right after
     * the superclass is set up.
     */
    public CoolingAnimalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public CoolingAnimalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void inflateViews(Context context) {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the lookups below search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.widget_cooling_anim, this);

        // Each cast throws ClassCastException if the layout gives that id to a different view
        // type.
        ImageView ivCoolingRoundOver = (ImageView) inflate.findViewById(R.id.iv_cooling_round_over);
        RelativeLayout lindarCoolingSize = (RelativeLayout) inflate.findViewById(R.id.lindar_cooling_size);
        ImageView ivCoolingRoundBg = (ImageView) inflate.findViewById(R.id.iv_cooling_round_bg);
        LinearLayout sateContainer = (LinearLayout) inflate.findViewById(R.id.sate_container);
        ImageView ivCoolingRound = (ImageView) inflate.findViewById(R.id.iv_cooling_round);
        ImageView ivCoolingSwing = (ImageView) inflate.findViewById(R.id.iv_cooling_swing);

        TextView tvCoolingTitle = (TextView) inflate.findViewById(R.id.tv_cooling_title);
        TextView tvCoolingSize = (TextView) inflate.findViewById(R.id.tv_cooling_size);
        TextView tvCoolingUnit = (TextView) inflate.findViewById(R.id.tv_cooling_unit);
        TextView tvCoolingDes = (TextView) inflate.findViewById(R.id.tv_cooling_des);
    }
}
