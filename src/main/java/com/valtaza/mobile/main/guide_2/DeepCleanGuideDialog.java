/*
 * A guide dialog that shows a random count, picked once in the constructor from 10 to 25, with
 * that number drawn larger and in red. The main button only notifies
 * clickListener.onClickDeepCleanGuide, while the close icon dismisses the dialog and then calls
 * onClickClose. The window cannot be cancelled by back or outside taps, so within this class only
 * the close icon dismisses it. Views are found through findCachedView, which needs the dialog's
 * root view to exist; its cache is cleared in onDestroyView.
 */
package com.valtaza.mobile.main.guide_2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sofo.ttclean.R;
import com.valtaza.common.base.BaseDialog;

import java.util.HashMap;

import kotlin.random.Random;

import unnamed.AdManager2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import unnamed.StatusBarConfigurable;

public final class DeepCleanGuideDialog extends BaseDialog {


    /**
     * Maps view ids, boxed as Integer, to the views found for them, and is created lazily.
     */
    public HashMap viewCache;

    public final StatusBarConfigurable clickListener;
    /**
     * The count is fixed per instance, so recreating the view shows the same number.
     */
    public final int hintCount;


    public final int getHintCount() {
        return this.hintCount;
    }

    @Override
    public void initListener() {
        // Each view is handed to AdManager2.trackClick with its own numeric code before the click
        // listeners are set.
        AdManager2.getInstance().trackClick((AppCompatButton)findCachedView(R.id.btn_deep_clean_guide),903);
        AdManager2.getInstance().trackClick((AppCompatImageView)findCachedView(R.id.iv_deep_clean_guide_close),904);
        ((AppCompatButton)DeepCleanGuideDialog.this.findCachedView(R.id.btn_deep_clean_guide)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                // This does not dismiss the dialog; closing is left to the listener.
                DeepCleanGuideDialog.this.clickListener.onClickDeepCleanGuide();
            }
        }));
        ((AppCompatImageView)DeepCleanGuideDialog.this.findCachedView(R.id.iv_deep_clean_guide_close)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                DeepCleanGuideDialog.this.dismiss();
                DeepCleanGuideDialog.this.clickListener.onClickClose();
            }
        }));
    }

    public void onClick(View v) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        String hintCountMsg = String.valueOf(this.hintCount);
        // The count is formatted into the hint resource as its argument.
        SpannableString hintStr = new SpannableString(getString(R.string.deep_clean_guide_dialog_hint, hintCountMsg));
        // The span covers the count only if the count starts at index 2 of the formatted hint. For
        // example, count "18" spans [2, 4).
        hintStr.setSpan(new ForegroundColorSpan(Color.parseColor("#F60303")), 2, hintCountMsg.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This uses the same range as the color span; false makes the size count as pixels, which
        // is what getDimension already returns.
        hintStr.setSpan(new AbsoluteSizeSpan((int) this.getResources().getDimension(R.dimen.dp_25), false), 2, hintCountMsg.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tv_deep_clean_guide_hint = (AppCompatTextView) this.findCachedView(R.id.tv_deep_clean_guide_hint);
        tv_deep_clean_guide_hint.setText(hintStr);
    }

    @Override
    public void initExtra() {

    }

    @Override
    public void initWindow() {
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if(window != null) {
                // The window takes the full screen width and its content's height, and is centred.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.gravity = Gravity.CENTER;
                window.setAttributes(attrs);
                // A transparent window background leaves only the layout's own drawing visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed keeps views of the old root from being
        // returned once a new view is created.
        clearViewCache();
    }

    @Override
    public int layoutId() { return R.layout.dialog_deep_clean_guide; }



    @Override
    public int getDialogStyle() { return 0;}

    // Looks up views under the dialog's root view once and caches them by id
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if(view == null) {
            View root = this.getView();
            if(root == null) {
                // Before the view exists, or after it is gone, null is returned and nothing is
                // cached.
                return null;
            }

            view = root.findViewById(id);
            // A null result is stored too, but get then returns null, so the lookup simply repeats
            // on the next call.
            this.viewCache.put(id, view);
        }


        return view;
    }

    public void clearViewCache() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public DeepCleanGuideDialog(StatusBarConfigurable clickListener) {
        super();
        this.clickListener = clickListener;
        Random random = Random.Default;
        // IntRange includes both ends, so the count is one of the 16 values from 10 to 25.
        this.hintCount = RangesKt.random(new IntRange(10, 25), random);
    }
}
