package com.valtaza.mobile.library.ad.adLayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valtaza.mobile.api.IBasicCPUData;

import java.util.List;

/**
 * One row of the Baidu content feed: the item's title above its first image.
 */
public class NativeCPUView extends LinearLayout {
    private final TextView titleView;
    private final ImageView imageView;

    public NativeCPUView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF222222);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int imageHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        LayoutParams imageParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        imageParams.topMargin = padding / 2;
        addView(imageView, imageParams);
    }

    public void setItemData(IBasicCPUData data) {
        if (data == null) {
            titleView.setText("");
            imageView.setVisibility(GONE);
            return;
        }
        titleView.setText(data.getTitle());
        List<String> images = data.getImageUrls();
        if (images == null || images.isEmpty()) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            Glide.with(getContext()).load(images.get(0)).into(imageView);
        }
    }
}
