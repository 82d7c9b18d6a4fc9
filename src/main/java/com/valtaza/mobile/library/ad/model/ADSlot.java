package com.valtaza.mobile.library.ad.model;

import java.util.List;

/**
 * A slot's ad strategy as the server sends it ("ad/strategy"): its units, tried in order.
 */
public class ADSlot {
    public List<ADUnit> units;

    public List<ADUnit> getUnits() {
        return units;
    }
}
