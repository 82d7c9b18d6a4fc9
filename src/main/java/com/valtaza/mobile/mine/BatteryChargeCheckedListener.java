/*
 * Stateless shared switch listener that passes each new checked state straight to
 * BatteryChargeActivity.Companion.setEnabled; one INSTANCE serves every switch it is attached to.
 */
package com.valtaza.mobile.mine;

import com.valtaza.mobile.outside.BatteryChargeActivity;
import com.suke.widget.SwitchButton;

public final class BatteryChargeCheckedListener implements SwitchButton.OnCheckedChangeListener {
    public static final BatteryChargeCheckedListener INSTANCE;

    BatteryChargeCheckedListener() {
    }

    static {
        INSTANCE = new BatteryChargeCheckedListener();
    }

    @Override
    public final void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        BatteryChargeActivity.Companion.setEnabled(isChecked);
    }
}
