// Stand-in for the Baidu mobile ads SDK (shipped by the app under this renamed package): called
// members only; the ad service is not rebuilt here, so no ad is ever served. An SDK event.
package com.valtaza.mobile.api;

import java.util.Map;

public interface IOAdEvent {
    String getType();

    String getMessage();

    int getCode();

    Map<String, Object> getData();
}
