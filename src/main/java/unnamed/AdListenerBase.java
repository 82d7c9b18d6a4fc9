/*
 * Gives every AdFlyweightCallback method an empty body, so subclasses override only the events
 * they need.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdListenerBase implements AdFlyweightCallback {
    @Override // unnamed.AdFlyweightCallback
    public void onAdFlyweightClick() {
    }

    @Override // unnamed.AdFlyweightCallback
    public void onAdFlyweightClose() {
    }

    @Override // unnamed.AdFlyweightCallback
    public void onAdFlyweightShow() {
    }

    @Override // unnamed.AdFlyweightCallback
    public void onAdFlyweightShowFailure(AdError2 adError) {
        // The failure hook still rejects a null adError before doing nothing.
        Intrinsics.checkNotNullParameter(adError, "adError");
    }
}
