/*
 * Binds RealmFileInfo entries to selectable file rows with name and size text, a thumbnail chosen
 * by type, and a checkbox image mirroring isCheck. Checkbox taps are registered as child clicks,
 * so the owning screen handles toggling and this adapter only redraws the flag.
 */
package com.valtaza.mobile.wx;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.RealmFileInfo;

import java.util.List;

public class DetailFileAdapter extends BaseQuickAdapter<RealmFileInfo, BaseViewHolder> {

    public DetailFileAdapter(int layoutResId,
                        @Nullable List<RealmFileInfo> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper,
                           RealmFileInfo item) {

        if(item != null) {
            helper.setText(R.id.tv_detail_file_title, item.name);
            helper.setText(R.id.tv_detail_file_size, item.size);

            ImageView iv_thumb = (ImageView) helper.getView(R.id.iv_detail_file_thumb);
            // Only the exact string "File" gets the file icon, and any other type gets the voice
            // icon; type must be non-null here.
            if(item.type.equals("File"))
                iv_thumb.setImageResource(R.drawable.ic_file_type_file);
            else
                iv_thumb.setImageResource(R.drawable.ic_file_type_voice);
            ImageView iv_sel = (ImageView) helper.getView(R.id.iv_detail_file_check);
            if(item.isCheck)
                iv_sel.setImageResource(R.drawable.checkbox_checked);
            else
                iv_sel.setImageResource(R.drawable.checkbox_unchecked);
            // Taps on the checkbox reach the adapter's child click listener, not the row's item
            // click listener.
            helper.addOnClickListener(R.id.iv_detail_file_check);
        }
    }
}
