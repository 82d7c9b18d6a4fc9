/*
 * A Paint created with the given flags and set to stroke style.
 */
package unnamed;

import com.airbnb.lottie.model.layer.TextLayer;
import android.graphics.Paint;

public class t4 extends Paint {
    public t4(TextLayer composition, int flags) {
        super(flags);
        setStyle(Style.STROKE);
    }
}
