package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public final class MapFunction implements eh1 {
    private final FragmentActivity activity;
    public MapFunction(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object obj) throws Throwable {
        HashMap map = (HashMap) obj;
        CleanGuideHelper.collectAuthStates(this.activity, map);
        return map;
    }
}
