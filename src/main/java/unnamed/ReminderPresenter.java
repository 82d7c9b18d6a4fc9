package unnamed;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import io.reactivex.rxjava3.functions.Function;

/**
 * Last step of CleanGuideHelper.requestAuthReminders: hands the sorted reminder models to
 * CleanGuideHelper.showReminders.
 */
public final class ReminderPresenter implements Function<List, List> {
    private final FragmentActivity activity;
    private final CleanGuideHelper.ReminderCallback callback;
    private final boolean collectAll;

    public ReminderPresenter(FragmentActivity activity, CleanGuideHelper.ReminderCallback callback, boolean collectAll) {
        this.activity = activity;
        this.callback = callback;
        this.collectAll = collectAll;
    }

    @Override
    public List apply(List list) throws Throwable {
        return CleanGuideHelper.showReminders(activity, callback, collectAll, list);
    }
}
