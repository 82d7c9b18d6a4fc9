package com.valtaza.mobile.library.ad.model;

import java.util.List;

/**
 * One ad space: the ad nodes requested together for it.
 */
public class ADReq {
    public List<ADData> adnodes;

    public List<ADData> getAdnodes() {
        return adnodes;
    }
}
