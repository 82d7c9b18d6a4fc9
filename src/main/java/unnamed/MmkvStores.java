/*
 * Returns the two named MMKV stores, default and out-popup, each fetched by fixed ID through
 * PrefsStore.getMmkv.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public abstract class MmkvStores {
    public static MMKV getDefaultStore() {
        return PrefsStore.getMmkv("byteww_llqql_default");
    }

    public static MMKV getOutPopupStore() {
        return PrefsStore.getMmkv("byteww_llqql_out_popup");
    }
}
