/*
 * Implements IAutoClear with no effect: setRecycleBin and destroy do nothing, and autoClear
 * reports 0 for any categories.
 */
package unnamed;

import com.dratetor.cleandroid.sdk.i.autoclear.IAutoClear;

public final class AutoClearImpl implements IAutoClear {
    @Override
    public void setRecycleBin(boolean recycleBin) {
    }

    @Override
    public long autoClear(final int[] categorys) {
        return 0;
    }

    @Override
    public void destroy() {
    }
}
