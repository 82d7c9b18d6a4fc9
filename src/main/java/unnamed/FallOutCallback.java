package unnamed;

/**
 * What the result page hears about the ad it shows over the loading cover: when the ad cannot be
 * shown, or is closed, the page goes on as when no ad came (the slot listener's onADFailed).
 */
public final class FallOutCallback implements AdFlyweightCallback {
    public final ADListener listener;

    public FallOutCallback(ADListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFlyweightShow() {
    }

    @Override
    public void onAdFlyweightClick() {
    }

    @Override
    public void onAdFlyweightClose() {
        listener.onADFailed();
    }

    @Override
    public void onAdFlyweightShowFailure(AdError2 adError) {
        listener.onADFailed();
    }
}
