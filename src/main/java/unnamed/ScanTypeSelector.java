/*
 * Item manager that supplies a fixed default id list and caps the visible count.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ScanTypeSelector extends MainItemManager {

    @Override
    public int[] getDefIdList() {
        // Default ids for getDefIdList, kept in the listed order.
        return new int[]{3330, 3340, 3350,
                32, 11, 13, 31, 12, 34, 16, 14, 17};
    }

    @Override
    public int getMaxVisibleCount() {
        // At most 3 of the 12 default ids count as visible.
        return 3;
    }

    public ScanTypeSelector(Context context, int savedInstanceState) {
        super(context, savedInstanceState);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
