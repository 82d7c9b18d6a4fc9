/*
 * Handles a tap on a notification entry by firing its PendingIntent. If there is no PendingIntent,
 * or sending it throws, it falls back to a package call with the entry's group name. In every case
 * it then reports the tap with the group name and post time.
 */
package unnamed;

import android.app.PendingIntent;
import android.view.View;

import com.valtaza.mobile.notify_clean.cache.NotifyEntity;

public class NotifyClickListener implements View.OnClickListener {

    public final NotifyPresenter presenter;
    public final NotifyEntity entity;

    public NotifyClickListener(NotifyPresenter presenter, NotifyEntity entity) {
        this.presenter = presenter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        PendingIntent pi = entity.getPendingIntent();
        if (pi != null) {
            try {
                pi.send();
            } catch (Exception e) {
                Logger.error(e);
                PackageUtils.getActiveAdminsForPackage(NotifyPresenter.getContext(presenter), entity.getGroupName());
            }
        } else {
            PackageUtils.getActiveAdminsForPackage(NotifyPresenter.getContext(presenter), entity.getGroupName());
        }
        // A new reporter is built on each click from the presenter's application context, the
        // presenter's reporter and the NotifyCache for that context.
        NotifyReporter reporter = new NotifyReporter(
                NotifyPresenter.getContext(presenter).getApplicationContext(),
                NotifyPresenter.getReporter(presenter),
                NotifyCache.getInstance(NotifyPresenter.getContext(presenter)));
        reporter.report(entity.getGroupName(), entity.getPostTime());
    }

}
