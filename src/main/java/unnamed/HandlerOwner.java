package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.sofo.ttclean.R;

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

    private final Handler handler = new Handler(Looper.getMainLooper());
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
        handler.postDelayed(() -> {
            minStayPassed = true;
            reportStayIfReady();
        }, MIN_STAY_MILLIS);
        handler.postDelayed(this::reportStay, MAX_STAY_MILLIS);
    }

    public int getMaxProgress() {
        return MAX_PROGRESS;
    }

    public void setProgressMode(boolean progressMode) {
        this.progressMode = progressMode;
        if (progressMode) {
            handler.postDelayed(progressStep, PROGRESS_STEP_MILLIS);
        }
    }

    private final Runnable progressStep = new Runnable() {
        @Override
        public void run() {
            progress++;
            callback.onProgress(progress);
            if (progress < MAX_PROGRESS) {
                handler.postDelayed(this, PROGRESS_STEP_MILLIS);
            } else {
                reportStayIfReady();
            }
        }
    };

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
        handler.removeCallbacksAndMessages(null);
        hintAnimator.cancel();
    }
}
