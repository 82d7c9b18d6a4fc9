// Stand-in for the Baidu mobile ads SDK's init settings (BDAdConfig, shipped by the app under this
// renamed package). The ad service is not rebuilt here: init succeeds silently.
package com.valtaza.mobile.api;

import android.content.Context;

public class BDAdConfig {
    public void init() {
    }

    public static class Builder {
        public Builder setAppsid(String appsid) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
