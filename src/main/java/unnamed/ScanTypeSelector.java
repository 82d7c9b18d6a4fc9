package unnamed;

import android.content.Context;

public final class ScanTypeSelector extends MainItemManager {

    @Override
    public int[] getDefIdList2() {
        // Default ids for getDefIdList2, kept in the listed order.
        return new int[]{3330, 3340, 3350,
                32, 11, 13, 31, 12, 34, 16, 14, 17};
    }

    @Override
    public int getMaxVisibleCount() {
        return 3;
    }

    public ScanTypeSelector(Context context, int savedInstanceState) {
        super(context, savedInstanceState);
        NullChecks.checkParameter(context, "context");
    }
}
