// Stand-in for the Pangle (ByteDance) ad SDK's TTCustomController, which apps extend to limit
// what the SDK may read. The stand-in reads nothing, so it asks nothing.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
