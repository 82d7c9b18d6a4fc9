// Stand-in for the Pangle (ByteDance) ad SDK's TTAdDislike: the dislike-menu callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
