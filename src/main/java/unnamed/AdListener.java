/*
 * Callback pair that receives the ad object when it is clicked or loaded.
 */
package unnamed;

public interface AdListener {
    void onAdClicked(com.bd.mobpack.internal.bd ad);

    void onAdLoaded(com.bd.mobpack.internal.bd ad);
}
