package unnamed;

import android.content.Context;

/**
 * What a row of the notification-bar clean needs when tapped: the screen's context, and the
 * callback that refreshes the list once the entry is gone.
 */
public class NotifyPresenter {
    public final Context context;
    public final ResultCallback reporter;

    public NotifyPresenter(Context context, ResultCallback reporter) {
        this.context = context;
        this.reporter = reporter;
    }

    public static Context getContext(NotifyPresenter presenter) {
        return presenter.context;
    }

    public static ResultCallback getReporter(NotifyPresenter presenter) {
        return presenter.reporter;
    }
}
