package unnamed;

import android.app.Activity;

public interface ActivityCreatedListener {
    void onActivityCreated(Activity activity);
}
