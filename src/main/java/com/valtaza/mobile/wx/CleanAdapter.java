/*
 * Binds each ItemInfo to a row of a cleaning progress list. Folder-type rows are hidden. Every row
 * gets its title and thumbnail, and shows either a loading spinner or a finished icon depending on
 * the item's finish flag.
 */
package com.valtaza.mobile.wx;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.ItemInfo;

import java.util.List;

import unnamed.FileTypes;

public class CleanAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {

    public CleanAdapter(int layoutResId,
                        @Nullable List<ItemInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper,
                           ItemInfo item) {

        // Folder entries are hidden rather than removed, so they still hold their position in the
        // adapter's data.
        helper.setVisible(R.id.root_clean_view, !FileTypes.FOLDER.equals(item.type));

        helper.setText(R.id.iv_clean_title, item.title);
        helper.setImageResource(R.id.iv_clean_thumb, item.resource);

        ImageView ivComplete = (ImageView) helper.getView(R.id.iv_clean_finish);

        ProgressBar pbClean = (ProgressBar) helper.getView(R.id.iv_clean_loading);

        // Both branches set both views because recycled rows keep the previous item's visibility,
        // so exactly one of spinner and finish icon shows.
        if (item.finish) {
            pbClean.setVisibility(View.GONE);
            ivComplete.setVisibility(View.VISIBLE);
        }
        else {
            pbClean.setVisibility(View.VISIBLE);
            ivComplete.setVisibility(View.GONE);
        }
    }

}
