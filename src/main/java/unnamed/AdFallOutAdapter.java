package unnamed;

import com.valtaza.mobile.library.ad.model.ADReq;
import com.valtaza.mobile.library.ad.model.ADSlot;
import com.valtaza.mobile.library.ad.model.ADUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Takes a slot's strategy and runs its ad spaces (every unit's spaces, in order) as a serial
 * chain; the outcome reaches adListener, if any, on the main thread. A missing strategy gives an
 * empty chain, which ends at once in onADFailed.
 */
public final class AdFallOutAdapter implements AdSlotListener {
    public final AdManager manager;
    public final ADListener adListener;
    public final String slotId;
    public final int asyncScope;
    public final int importance;
    public final int adType;
    public final int flags;

    public AdFallOutAdapter(AdManager manager, ADListener adListener, String slotId, int asyncScope,
                            int importance, int adType, int flags) {
        this.manager = manager;
        this.adListener = adListener;
        this.slotId = slotId;
        this.asyncScope = asyncScope;
        this.importance = importance;
        this.adType = adType;
        this.flags = flags;
    }

    @Override
    public void onSlot(ADSlot data) {
        List<Map.Entry<Integer, ADReq>> adSpaces = new ArrayList<>();
        if (data != null && data.getUnits() != null) {
            for (ADUnit unit : data.getUnits()) {
                if (unit != null && unit.getAds() != null) {
                    adSpaces.addAll(unit.getAds().entrySet());
                }
            }
        }
        manager.loadAdChain(slotId, asyncScope, importance, 0, adSpaces, new FlyweightHolder(this), adType, flags);
    }
}
