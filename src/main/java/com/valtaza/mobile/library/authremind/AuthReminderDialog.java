/*
 * Centred, non-cancelable dialog fragment that shows one permission prompt: a cover image, a title
 * and a body. newInstance passes these in through the arguments and initData applies them. The
 * base dialog drives initView, initData, initListener and initWindow. The confirm and close
 * buttons forward to the registered callback, if one is set, and then dismiss.
 */
package com.valtaza.mobile.library.authremind;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valtaza.common.base.BaseDialog;
import com.valtaza.mobile.library.R;

import unnamed.AuthRemindCallback;
import unnamed.DensityUtil;

public class AuthReminderDialog extends BaseDialog {
    public ImageView coverView;
    public TextView titleView;
    public TextView contentView;
    public AuthRemindCallback callback;

    @Override
    public void initView() {
        coverView = (ImageView) findView(R.id.tv_auth_reminder_cover);
        titleView = (TextView) findView(R.id.tv_auth_reminder_title);
        contentView = (TextView) findView(R.id.tv_auth_reminder_content);
    }

    @Override
    public void initData() {
        // Arguments are missing only when the fragment was built without newInstance; the views
        // then keep their layout defaults.
        if (getArguments() != null) {
            int coverRes = getArguments().getInt("coverRes");
            String title = getArguments().getString("title");
            String content = getArguments().getString("content");
            boolean isCoverFill = getArguments().getBoolean("isCoverFill");
            coverView.setImageResource(coverRes);
            // Fill mode stretches the image to the view bounds. Otherwise the image is drawn
            // unscaled and centred, pushed down by the dp_22 top margin. That branch casts the
            // layout params, so the cover must sit directly in a ConstraintLayout or the cast
            // throws.
            if (isCoverFill) {
                coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                coverView.setAdjustViewBounds(true);
            } else {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) coverView.getLayoutParams();
                params.topMargin = (int) getResources().getDimension(R.dimen.dp_22);
                coverView.setLayoutParams(params);
                coverView.setScaleType(ImageView.ScaleType.CENTER);
                coverView.setAdjustViewBounds(false);
            }
            titleView.setText(title);
            contentView.setText(content);
        }
    }

    @Override
    public int getDialogStyle() {
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initExtra() {


    }

    @Override
    public int layoutId() {
        return R.layout.dialog_auth_reminder;
    }

    @Override
    public void initListener() {
        findView(R.id.btn_auth_reminder_confirm).setOnClickListener(this::onConfirmClicked);
        findView(R.id.btn_auth_reminder_close).setOnClickListener(this::onCancelClicked);
    }



    @Override
    public void initWindow() {
        // Neither outside taps nor the back key dismiss the dialog, so the two buttons are the
        // only exits and each one reports to the callback.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Width is the screen width minus the dp_70 dimension in pixels, and height wraps the
        // content. For example, a 1080px screen with dp_70 resolving to 210px gives a width of
        // 870px.
        getDialog().getWindow().setLayout((int) (DensityUtil.getScreenWidth() - getResources().getDimension(R.dimen.dp_70)), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Packs the display values under the keys that initData reads. The callback is not in the
     * bundle and must be set separately with setCallback.
     */
    public static AuthReminderDialog newInstance(@DrawableRes int coverRes, String title, String content, boolean isCoverFill) {
        AuthReminderDialog dialog = new AuthReminderDialog();
        Bundle args = new Bundle();
        args.putInt("coverRes", coverRes);
        args.putString("title", title);
        args.putString("content", content);
        args.putBoolean("isCoverFill", isCoverFill);
        dialog.setArguments(args);
        return dialog;
    }

    public AuthReminderDialog setCallback(AuthRemindCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The callback runs before dismissal. dismissAllowingStateLoss lets the dismiss go through
     * even after the host has saved its state.
     */
    public final void onConfirmClicked(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismissAllowingStateLoss();
    }

    public final void onCancelClicked(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        dismissAllowingStateLoss();
    }


}
