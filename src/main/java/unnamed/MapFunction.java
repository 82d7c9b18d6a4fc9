/*
 * An Rx mapping step that fills a HashMap with authorization states for the held activity via
 * CleanGuideHelper, then passes the same map downstream.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import io.reactivex.rxjava3.functions.Function;

public final class MapFunction implements Function {
    private final FragmentActivity activity;
    public MapFunction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        // The input must be a HashMap; anything else throws ClassCastException inside the stream.
        HashMap map = (HashMap) obj;
        CleanGuideHelper.collectAuthStates(this.activity, map);
        return map;
    }
}
