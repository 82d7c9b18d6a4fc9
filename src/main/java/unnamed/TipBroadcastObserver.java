/*
 * Observer that, on each emitted Long, sends a broadcast with a fixed guide-tips action and the
 * tip string under the extra named tips; the emitted number is ignored, and subscription, errors
 * and completion do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 收到事件后广播引导提示
 */
public final class TipBroadcastObserver implements Observer<Long> {

    public final String tip;
    public final Context context;

    public TipBroadcastObserver(String tip, Context context) {
        this.tip = tip;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Long sticky) {
        Intent intentBroadcast = new Intent("com.sofo.ttclean.action.ACTION_GUIDE_TIPS");
        intentBroadcast.putExtra("tips", tip);
        context.sendBroadcast(intentBroadcast);
        // onComplete is empty, so calling it does not end the subscription; a later onNext
        // broadcasts again.
        onComplete();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
