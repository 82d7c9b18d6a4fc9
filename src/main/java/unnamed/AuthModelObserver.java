package unnamed;

import java.util.List;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * End of the reminder pipeline: the reminders were already handed out, so only a failure (no
 * config, no reply) is logged.
 */
public final class AuthModelObserver implements Observer<List> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List list) {
    }

    @Override
    public void onError(Throwable e) {
        Logger.tag("CleanGuideHelper").error(e);
    }

    @Override
    public void onComplete() {
    }
}
