/*
 * Shows each tool as a grid cell with its icon and name, and opens that tool's screen when the
 * cell is tapped. convert binds one row and registers the cell for child clicks. The adapter
 * registers itself as the child click listener, so those taps reach onItemChildClick. That method
 * loads the activity class named by the item's functionPath by reflection and starts it.
 */
package com.valtaza.mobile.main_tools;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sofo.ttclean.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ToolsAdapter extends BaseQuickAdapter<ToolsModel, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    public ToolsAdapter(List<? extends ToolsModel> toolsModels) {
        // The list becomes the adapter's data, so click positions index the same list the grid
        // shows.
        super(R.layout.item_tools, (List<ToolsModel>)toolsModels);
        Intrinsics.checkParameterIsNotNull(toolsModels, "toolsModels");
        setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener)this);
    }

    @Override
    public void convert(BaseViewHolder helper, ToolsModel item) {
        Intrinsics.checkNotNull(helper);
        Intrinsics.checkNotNull(item);
        helper.setImageResource(R.id.iv_tools_icon, item.getIconRes());
        helper.setText(R.id.tv_tools_name, item.getToolsName());
        helper.addOnClickListener(R.id.cl_tools);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        try {
            Intrinsics.checkNotNull(view);
            switch (view.getId()) {
                case R.id.cl_tools:
                    // Class.forName throws a checked exception when the name matches no class. The
                    // catch passes that, like any other throwable, to rethrow, so it surfaces
                    // unchecked instead of being swallowed.
                    Intent intent = new Intent(mContext, Class.forName(mData.get(position).getFunctionPath()));
                    mContext.startActivity(intent);
                    return;
                default:
                    return;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
