/*
 * Full-screen variant of ScreenVideoAdWrapper, created with the "fvideo" type string. It keeps the
 * full-screen listener subtype so that skip events can be forwarded with their time parsed as a
 * float.
 */
package unnamed;

import android.content.Context;

import com.valtaza.mobile.api.FullScreenVideoAd;
import com.valtaza.mobile.api.ScreenVideoAdListener;

public class FullScreenVideoWrapper extends ScreenVideoAdWrapper {

    public FullScreenVideoAd.FullScreenVideoAdListener fullScreenListener;

    public FullScreenVideoWrapper(Context context, String posId, boolean singleLock) {
        super(context, posId, singleLock, "fvideo");
    }

    @Override
    public void setAdListener(ScreenVideoAdListener adListener) {
        super.setAdListener(adListener);
        // A listener of another type leaves fullScreenListener unchanged.
        if (adListener instanceof FullScreenVideoAd.FullScreenVideoAdListener) {
            fullScreenListener = (FullScreenVideoAd.FullScreenVideoAdListener) adListener;
        }
    }

    @Override
    public void notifyAdSkip(String videoTime) {
        if (null != fullScreenListener) {
            // videoTime must be a float string. Float.parseFloat throws on null or on unparsable
            // text.
            fullScreenListener.onAdSkip(Float.parseFloat(videoTime));
        }
    }
}
