package com.valtaza.mobile.wx.fragment;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.RealmFileInfo;

import java.io.File;
import java.util.List;

/**
 * Grid of a detail page's pictures and videos: the file's thumbnail and its check mark; taps on
 * either go to the fragment's item-child listener.
 */
public class DetailImageAdapter extends BaseQuickAdapter<RealmFileInfo, BaseViewHolder> {

    public DetailImageAdapter(int layoutResId, @Nullable List<RealmFileInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RealmFileInfo item) {
        ImageView thumb = helper.getView(R.id.iv_image_thumb);
        Glide.with(thumb).load(new File(item.path)).into(thumb);
        helper.setImageResource(R.id.iv_image_check, item.isCheck ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        helper.addOnClickListener(R.id.iv_image_check);
        helper.addOnClickListener(R.id.iv_image_thumb);
    }
}
