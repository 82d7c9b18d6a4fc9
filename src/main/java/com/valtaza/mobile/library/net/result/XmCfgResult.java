/*
 * Carries the parsed XmCfgInfo in its data field, on top of BaseResult.
 */
package com.valtaza.mobile.library.net.result;

public class XmCfgResult extends BaseResult {

    public XmCfgInfo data;

    public XmCfgInfo getData() {
        return data;
    }

    public void setData(XmCfgInfo data) {
        this.data = data;
    }

}
