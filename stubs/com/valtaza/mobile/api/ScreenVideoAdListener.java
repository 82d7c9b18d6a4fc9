// Stand-in for the Baidu mobile ads SDK (shipped by the app under this renamed package): called
// members only; the ad service is not rebuilt here, so no ad is ever served. Full-screen and reward video callbacks.
package com.valtaza.mobile.api;

public interface ScreenVideoAdListener {
}
