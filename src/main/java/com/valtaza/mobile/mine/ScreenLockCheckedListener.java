/*
 * Stateless shared switch listener that forwards each new checked state to
 * BWSLMergeActivity.Companion.setEnabled; one INSTANCE is reused wherever it is attached.
 */
package com.valtaza.mobile.mine;

import com.valtaza.mobile.outside.BWSLMergeActivity;
import com.suke.widget.SwitchButton;

public final class ScreenLockCheckedListener implements SwitchButton.OnCheckedChangeListener {
    public static final ScreenLockCheckedListener INSTANCE;

    ScreenLockCheckedListener() {
    }

    static {
        INSTANCE = new ScreenLockCheckedListener();
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        BWSLMergeActivity.Companion.setEnabled(isChecked);
    }
}
