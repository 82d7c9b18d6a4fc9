package unnamed;

import android.graphics.Paint;

/**
 * Every instance starts in stroke style; the flags go straight to Paint.
 */
public class t4 extends Paint {
    public t4(v4 composition, int flags) {
        super(flags);
        setStyle(Style.STROKE);
    }
}
