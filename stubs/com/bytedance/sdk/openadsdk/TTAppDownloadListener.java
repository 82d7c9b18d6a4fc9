// Stand-in for the Pangle (ByteDance) ad SDK's TTAppDownloadListener. No ad is ever served here,
// so no download is ever reported; the type only lets the app hand its listener over.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
}
