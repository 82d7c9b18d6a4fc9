package unnamed;

import android.util.SparseArray;

/**
 * The ad platforms the app works with, by platform id: 1 Pangle, 2 Tencent (GDT), 10 the Baidu
 * content feed. The app ids are the placeholders SdkInitializer starts the SDKs with.
 */
public final class AdConfigProvider {
    public static final SparseArray<AdConfig> configs = new SparseArray<>();

    static {
        configs.put(1, new AdConfig(1, "pangle", "YOUR_PANGLE_APP_ID", ""));
        configs.put(2, new AdConfig(2, "gdt", "YOUR_GDT_APP_ID", ""));
        configs.put(10, new AdConfig(10, "baidu", "YOUR_BAIDU_APP_SID", ""));
    }

    private AdConfigProvider() {
    }

    /**
     * Null for an id the app does not know.
     */
    public static AdConfig getConfig(int platformId) {
        return configs.get(platformId);
    }
}
