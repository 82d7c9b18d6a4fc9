// Stand-in for the Tencent ad SDK (GDT) rewarded video. The ad service is not rebuilt here: every
// load answers "no ad" through onError.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.NoAd;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        NoAd.post(new NoAd.Sink() {
            @Override
            public void onNoAD(AdError error) {
                listener.onError(error);
            }
        });
    }

    public void showAD(Activity activity) {
    }
}
