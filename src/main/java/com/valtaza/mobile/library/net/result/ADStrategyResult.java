package com.valtaza.mobile.library.net.result;

import com.valtaza.mobile.library.ad.model.ADSlot;

/**
 * Reply of ad/strategy: the ad slot to use now. Code 9999 means show no ad.
 */
public class ADStrategyResult extends BaseResult {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        public ADSlot slot;

        public ADSlot getSlot() {
            return slot;
        }
    }
}
