package com.valtaza.mobile.library.ad.model;

/**
 * One ad node: the ad's id at its platform, the platform, the ad form (model), the extra JSON
 * (splash timeout, reward) and its weight.
 */
public class ADData {
    public String adId;
    public int platformId;
    public int model;
    public String ext;
    public Integer weight;

    public String getAdId() {
        return adId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getModel() {
        return model;
    }

    public String getExt() {
        return ext;
    }

    public Integer getWeight() {
        return weight;
    }
}
