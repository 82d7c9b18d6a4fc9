/*
 * Shows app icon drawables in item_virus_gird grid cells, one drawable per cell.
 */
package com.valtaza.mobile.virus;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;

import java.util.List;

public class VirusAppAdapter extends BaseQuickAdapter<Drawable, BaseViewHolder> {

    public VirusAppAdapter() {
        super(R.layout.item_virus_gird);
    }

    @Override
    public void setNewData(@Nullable List<Drawable> data) {
        // Only delegates to the base adapter.
        super.setNewData(data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Drawable drawable) {
        ImageView icon = holder.getView(R.id.iv_item_virus_gird);
        // Set as the background, so the drawable is stretched to the view's bounds rather than
        // scaled as an image source.
        icon.setBackground(drawable);
    }
}
