package com.valtaza.mobile.launcher;

import android.view.Gravity;

import com.sofo.ttclean.R;
import com.valtaza.common.base.BaseDialog;

/**
 * Says, above the system's permission request, why the app asks for the storage permission.
 */
public class RequestPermissionHintDialog extends BaseDialog {

    public RequestPermissionHintDialog() {
        setGravity(Gravity.TOP);
    }

    @Override
    public int layoutId() {
        return R.layout.dialog_request_permission_hint;
    }
}
