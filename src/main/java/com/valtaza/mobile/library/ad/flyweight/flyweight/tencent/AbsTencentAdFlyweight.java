/*
 * Abstract base shared by the Tencent ad wrappers in this package; it only passes the ad info up
 * to the common flyweight base.
 */
package com.valtaza.mobile.library.ad.flyweight.flyweight.tencent;

import com.valtaza.mobile.library.ad.flyweight.flyweight.AbsAdFlyweight;

import unnamed.AdInfo;

public abstract class AbsTencentAdFlyweight extends AbsAdFlyweight {

    public AbsTencentAdFlyweight(AdInfo adInfo) {
        super(adInfo);
    }
}
