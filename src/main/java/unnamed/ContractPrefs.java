/*
 * Caches the user-agreement value and the privacy-info switch in static fields, loading each
 * lazily from PrefsStore on first read and writing through on every set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ContractPrefs {
    public static Integer agreeValue;
    public static final ContractPrefs INSTANCE = new ContractPrefs();
    public static Boolean privacyInfoSwitch;

    public final int getAgreeValue() {
        if (agreeValue == null) {
            // An unset preference reads as -2, so isAgreed stays false until setAgreeValue stores
            // 1.
            agreeValue = Integer.valueOf(PrefsStore.get("").getInt("user_agree_contract_value", -2));
        }
        Integer num = agreeValue;
        Intrinsics.checkNotNull(num);
        return num.intValue();
    }

    public final void setAgreeValue(int i) {
        agreeValue = Integer.valueOf(i);
        PrefsStore.get("").putInt("user_agree_contract_value", i);
        // Agreeing (value 1) also turns the privacy-info switch on; other values leave it
        // unchanged.
        if (i == 1) {
            setPrivacyInfoOn(true);
        }
    }

    public final boolean isAgreed() {
        return getAgreeValue() == 1;
    }

    public final boolean isPrivacyInfoOn() {
        if (privacyInfoSwitch == null) {
            // Defaults to false when never stored.
            privacyInfoSwitch = Boolean.valueOf(PrefsStore.get("").getBoolean("user_privacy_info_switch", false));
        }
        Boolean bool = privacyInfoSwitch;
        Intrinsics.checkNotNull(bool);
        return bool.booleanValue();
    }

    public final void setPrivacyInfoOn(boolean on) {
        privacyInfoSwitch = Boolean.valueOf(on);
        PrefsStore.get("").putBoolean("user_privacy_info_switch", on);
    }
}
