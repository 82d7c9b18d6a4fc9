// Stand-in for the Baidu content SDK's feed item (IBasicCPUData, shipped by the app under this
// renamed package). The stand-in serves no content, so no item is ever made; the type carries the
// members the app calls.
package com.valtaza.mobile.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    /** "ad" for an ad item, anything else for content. */
    String getType();

    String getTitle();

    List<String> getImageUrls();

    void onImpression(View view);

    void handleClick(View view);
}
