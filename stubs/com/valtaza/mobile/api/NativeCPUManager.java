// Stand-in for the Baidu content SDK's feed loader (NativeCPUManager, shipped by the app under
// this renamed package). The content service is not rebuilt here: every page request answers
// "no content" through onAdError, posted on the main looper as the SDK's answers are.
package com.valtaza.mobile.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class NativeCPUManager {
    private final CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(int pageIndex, int channelId, boolean showAd) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdError("no content", 0);
            }
        });
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int code);
    }
}
