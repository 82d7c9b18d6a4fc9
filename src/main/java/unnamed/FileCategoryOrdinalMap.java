/*
 * Array indexed by FileCategory ordinal and sized to the enum, where Apk maps to 1 and every other
 * category stays 0, so switches on the enum can use small case numbers.
 */
package unnamed;

import com.dratetor.mobileclean.opti.appclear.dex.MediaStoreHelper;

public abstract class FileCategoryOrdinalMap {
    public static final int[] $SwitchMap$com$dratetor$mobileclean$opti$appclear$dex$MediaStoreHelper$FileCategory = new int[MediaStoreHelper.FileCategory.values().length];

    static {
        // A NoSuchFieldError on the Apk lookup is swallowed, leaving that slot at 0.
        try {
            $SwitchMap$com$dratetor$mobileclean$opti$appclear$dex$MediaStoreHelper$FileCategory[MediaStoreHelper.FileCategory.Apk.ordinal()] = 1;
        } catch (NoSuchFieldError e2) { /* ignored */ }
    }
}
