// Stands in for Tencent X5's WebResourceRequest: the request's URL (handed on from android.webkit's).
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
