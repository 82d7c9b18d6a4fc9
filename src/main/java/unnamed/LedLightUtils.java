/*
 * Turns a flashlight on and off through a FlashlightBase held in a static field, and isOn only
 * checks whether that field is set. turnOn and turnOff post their work to a Handler. Turning on
 * adds a 1x1 overlay window, attaches it to the light, lights it, takes a screen-dim wake lock and
 * records lastOnTime, while turning off undoes these steps and clears the light. Each posted step
 * then sends a status broadcast 100 ms later. Most state is static and shared by every instance,
 * and getInstance builds one instance lazily with double-checked locking on a volatile field.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.valtaza.mobile.resident.ledlight.FlashLightState;

public class LedLightUtils {
    public static long lastOnTime;
    public static FlashlightBase ledLight;
    public static PowerManager.WakeLock wakeLock;
    public static FrameLayout flFlashlightOverlay;
    public static volatile LedLightUtils ledLightUtils;
    public Context context;
    public static WindowManager windowManager;

    /**
     * windowManager is static, so only the first instance given a non-null context sets it.
     */
    public LedLightUtils(Context context) {
        this.context = context;
        if (windowManager == null && context != null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }
    /**
     * Later calls get the first instance, and the context they pass is ignored.
     */
    public static LedLightUtils getInstance(Context context) {
        if (ledLightUtils == null) {
            synchronized (LedLightUtils.class) {
                if (ledLightUtils == null) {
                    ledLightUtils = new LedLightUtils(context);
                }
            }
        }
        return ledLightUtils;
    }
    /**
     * Always true, so broadcastStatusDelayed never returns early.
     */
    public static boolean isSupported() {
        Logger.info("Build.MANUFACTURER:(" + Build.MANUFACTURER + ")");
        return true;
    }
    /**
     * Returns ON as soon as the work is queued, before the light is lit. lastOnTime is set only
     * inside the posted Runnable, so two calls made before it runs can both pass the one-second
     * check.
     */
    public final FlashLightState turnOn(final Context context, boolean isActiveOn) {
        final long nowTime = System.currentTimeMillis();
        // ignore repeated turn-on requests within one second unless actively requested
        if (lastOnTime > 0 && nowTime - lastOnTime < 1000 && !isActiveOn) {
            return FlashLightState.FREQUENTLY;
        }

        if (ledLight == null) {
            ledLight = getLedLight(context);
        }
        if (ledLight != null) {
            Logger.debug("doTurnOn()");
            // new Handler() uses the calling thread's Looper, so callers must be on a thread that
            // has one.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    addOverlay(context);
                    ledLight.turnOn();
                    acquireWakeLock(context);
                    lastOnTime = nowTime;
                    LedLightUtils.getInstance(LedLightUtils.this.context).broadcastStatusDelayed(FlashLightState.ON.getCode());
                }
            });
            return FlashLightState.ON;
        }
        return FlashLightState.NOT_AVAILABLE;
    }
    /**
     * Returns OFF at once. If no light is set when the Runnable runs, nothing happens and no
     * broadcast is sent.
     */
    public final FlashLightState turnOff() {
        Logger.debug("doTurnOff()");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (ledLight != null) {
                    removeOverlay();
                    ledLight.turnOff();
                    ledLight = null;
                    releaseWakeLock();
                    LedLightUtils.getInstance(LedLightUtils.this.context).broadcastStatusDelayed(FlashLightState.OFF.getCode());
                }
            }
        });
        return FlashLightState.OFF;
    }
    /**
     * Returns true only when turnOn returned ON. Because isActiveOn is passed as false, turning
     * back on within 1000 ms of the last turn-on yields FREQUENTLY and false. The broadcast sent
     * here carries no retry extra, unlike the delayed one.
     */
    public boolean toggle(int time) {
        boolean opResult;
        FlashLightState flashLightState = this.isOn() ? turnOff() : turnOn(this.context, false);
        if (flashLightState == FlashLightState.ON) {
            opResult = true;
        } else {
            opResult = false;
        }
        FeatureFlags.onFlashLightToggled(context);
        Intent intent = new Intent("ACTION_REFRESH_FLASH_LIGHT_STATUS");
        intent.putExtra("KEY_FLASH_LIGHT_STATUS", flashLightState.getCode());
        this.context.sendBroadcast(intent);
        Logger.info("LedLightUtils toggle: sendBroadcast state = " + flashLightState);
        return opResult;
    }
    public final boolean isOn() {
        return ledLight != null;
    }
    /**
     * Each call posts its own Runnable. The intent carries the status code plus
     * KEY_FLASH_LIGHT_RETRY set to 1.
     */
    public final void broadcastStatusDelayed(final int status) {
        if (!isSupported()) {
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("ACTION_REFRESH_FLASH_LIGHT_STATUS");
                intent.putExtra("KEY_FLASH_LIGHT_STATUS", status);
                intent.putExtra("KEY_FLASH_LIGHT_RETRY", 1);
                context.sendBroadcast(intent);
                Logger.info("LedLightUtils toggle: sendBroadcast retry");
            }
        }, 100);
    }

    public static FlashlightBase getLedLight(Context context) {
        if (ledLight == null) {
            ledLight = FlashlightBase.create(context.getApplicationContext());
        }
        return ledLight;
    }
    /**
     * Creates and adds the overlay only while flFlashlightOverlay is null, but attaches it to the
     * light on every call. If addView throws, the error is logged and the view is still attached.
     */
    public static void addOverlay(Context context) {
        if (ledLight != null) {
            Logger.debug("mLedLight:" + ledLight.getClass().getSimpleName());
            // A 1x1 window at the top-left.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = getWindowType();
            params.flags = 1;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.width = 1;
            params.height = 1;
            params.gravity = Gravity.LEFT | Gravity.TOP;

            if (flFlashlightOverlay == null) {
                flFlashlightOverlay = new FrameLayout(context.getApplicationContext());
                flFlashlightOverlay.setBackgroundColor(Color.TRANSPARENT);
                try {
                    windowManager.addView(flFlashlightOverlay, params);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
            ledLight.attachView(flFlashlightOverlay);
        }
    }
    public static int getWindowType() {
        // API levels 26 and up use TYPE_APPLICATION_OVERLAY, 19 to 24 use TYPE_TOAST, all others
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            return WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * The field is cleared even if removeView fails, so the next addOverlay builds a new view.
     */
    public static void removeOverlay() {
        Logger.debug("removeFrameLayout");
        if (flFlashlightOverlay != null) {
            try {
                windowManager.removeView(flFlashlightOverlay);
            } catch (Exception e) {
                Logger.error(e);
            }
            flFlashlightOverlay = null;
        }
    }
    /**
     * No timeout is given. The lock is created and acquired only while the field is null, so
     * repeated turn-ons share one lock.
     */
    public static void acquireWakeLock(Context context) {
        if (wakeLock == null) {
            wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, LedLightUtils.class.getSimpleName());
            wakeLock.acquire();
        }
    }
    /**
     * The field is cleared only after a release, so a lock that is no longer held stays set and
     * acquireWakeLock will not replace it.
     */
    public static void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
    }
}
