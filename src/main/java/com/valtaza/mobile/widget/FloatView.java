/*
 * Inflates a small floating layout with an image and a close icon into this ConstraintLayout.
 * Tapping the close icon hides the whole view through ViewUtil.hide. Child lookups go through a
 * lazily created id-to-view map, so repeated getter calls skip findViewById.
 */
package com.valtaza.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sofo.ttclean.R;

import java.util.HashMap;

import unnamed.ViewUtil;

public final class FloatView extends ConstraintLayout {

    /**
     * Maps boxed view ids to the found views; it is created on first lookup.
     */
    public HashMap findViewCache;

    public final View getCloseView() {
        ImageView closeView = (ImageView) this.findCachedViewById(R.id.iv_flv_close);
        return closeView;
    }

    public final ImageView getImageView() {
        ImageView imageView = (ImageView) this.findCachedViewById(R.id.iv_flv_inc);
        return imageView;
    }

    public final void initView() {
        // Passing this as the root attaches the inflated children directly, which must happen
        // before any lookup below.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_float_incent, this);
        ((ImageView) this.findCachedViewById(R.id.iv_flv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ViewUtil.hide(FloatView.this);
            }
        });
    }

    public View findCachedViewById(int id) {
        if (this.findViewCache == null) {
            this.findViewCache = new HashMap();
        }
        // A null result is stored but still counts as a miss, so a missing id is searched again on
        // every call.
        View view = (View) this.findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.findViewCache.put(id, view);
        }
        return view;
    }


    public FloatView(Context context) {
        super(context);
        this.initView();
    }

    public FloatView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }
}
