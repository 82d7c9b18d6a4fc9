/*
 * Single-method callback through which code hands an ADSlot to a listener.
 */
package unnamed;

import com.valtaza.mobile.library.ad.model.ADSlot;

public interface AdSlotListener {
    void onSlot(ADSlot data);
}
