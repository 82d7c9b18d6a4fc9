package com.valtaza.mobile.library.ad.model;

import java.util.Map;

/**
 * One unit of a slot strategy: its ad spaces, keyed by ad type and tried in order.
 */
public class ADUnit {
    public Map<Integer, ADReq> ads;

    public Map<Integer, ADReq> getAds() {
        return ads;
    }
}
