package unnamed;

import android.animation.ValueAnimator;
import android.os.Message;

import androidx.lifecycle.LifecycleOwner;

import com.sofo.ttclean.R;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The splash page's launch flow. It shows the hints one after another and, in progress mode,
 * counts the launch progress up to its maximum. Once the page has stayed its minimum time and the
 * splash ad has answered (loaded or failed), or once it has stayed its maximum time, it tells the
 * page onLaunchStayMax, once.
 */
public final class HandlerOwner {

    private static final int MAX_PROGRESS = 100;
    private static final long PROGRESS_STEP_MILLIS = 20;
    private static final long HINT_MILLIS = 800;
    private static final long MIN_STAY_MILLIS = 2000;
    private static final long MAX_STAY_MILLIS = 5000;

    private static final AnimViewData[] HINTS = {
            new AnimViewData(R.drawable.ic_splash_hint_clean, "清理手机垃圾"),
            new AnimViewData(R.drawable.ic_splash_hint_speed, "释放手机内存"),
            new AnimViewData(R.drawable.ic_splash_hint_safe, "守护手机安全"),
    };

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_MIN_STAY = 2;
    private static final int MSG_MAX_STAY = 3;

    private final Lazy<MainHandler> handlerLazy = LazyKt.lazy(new HandlerLazyLambda(this));
    private final AnimCallback callback;
    private final ValueAnimator hintAnimator = ValueAnimator.ofFloat(0f, 1f);
    private boolean progressMode;
    private int progress;
    private int hintIndex;
    private boolean splashDone;
    private boolean minStayPassed;
    private boolean stayReported;

    public HandlerOwner(LifecycleOwner owner, AnimCallback callback) {
        this.callback = callback;
        hintAnimator.setDuration(HINT_MILLIS);
        hintAnimator.setRepeatCount(ValueAnimator.INFINITE);
        hintAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            callback.onAnimUpdate(f < 0.5f ? f * 2 : (1 - f) * 2, (1 - f) * 40);
        });
        hintAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {
                hintIndex = (hintIndex + 1) % HINTS.length;
                callback.onAnimRepeat(HINTS[hintIndex]);
            }
        });
        callback.onAnimRepeat(HINTS[0]);
        hintAnimator.start();
        handler().sendEmptyMessageDelayed(MSG_MIN_STAY, MIN_STAY_MILLIS);
        handler().sendEmptyMessageDelayed(MSG_MAX_STAY, MAX_STAY_MILLIS);
    }

    private MainHandler handler() {
        return handlerLazy.getValue();
    }

    void handleMessage(Message msg) {
        if (msg.what == MSG_PROGRESS) {
            progress++;
            callback.onProgress(progress);
            if (progress < MAX_PROGRESS) {
                handler().sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_STEP_MILLIS);
            } else {
                reportStayIfReady();
            }
        } else if (msg.what == MSG_MIN_STAY) {
            minStayPassed = true;
            reportStayIfReady();
        } else if (msg.what == MSG_MAX_STAY) {
            reportStay();
        }
    }

    public int getMaxProgress() {
        return MAX_PROGRESS;
    }

    public void setProgressMode(boolean progressMode) {
        this.progressMode = progressMode;
        if (progressMode) {
            handler().sendEmptyMessageDelayed(MSG_PROGRESS, PROGRESS_STEP_MILLIS);
        }
    }

    /** The splash ad has answered: loaded, failed or shown. */
    public void onSplashDone() {
        splashDone = true;
        reportStayIfReady();
    }

    private void reportStayIfReady() {
        if (minStayPassed && splashDone && (!progressMode || progress >= MAX_PROGRESS)) {
            reportStay();
        }
    }

    private void reportStay() {
        if (!stayReported) {
            stayReported = true;
            callback.onLaunchStayMax();
        }
    }

    /** The page has gone on: the flow's timers and hints end. */
    public void start() {
        handler().removeCallbacksAndMessages(null);
        hintAnimator.cancel();
    }
}
