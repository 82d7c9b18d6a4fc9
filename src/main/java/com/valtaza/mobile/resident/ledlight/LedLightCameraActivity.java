package com.valtaza.mobile.resident.ledlight;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Holds LedLightController's 1x1 preview surface, which devices that light the torch only during a
 * preview need. The controller closes it at the first preview frame, or forcibly when the light
 * goes off.
 */
public class LedLightCameraActivity extends Activity {
    public static boolean forceCloseFlag;
    public static SurfaceView surfaceView;
    public static WeakReference<LedLightCameraActivity> current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (forceCloseFlag || surfaceView == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
        }
        root.addView(surfaceView, new FrameLayout.LayoutParams(1, 1));
        setContentView(root);
        current = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current != null && current.get() == this) {
            current = null;
        }
    }

    public static void forceClose() {
        forceCloseFlag = true;
        killActivity();
    }

    public static void killActivity() {
        LedLightCameraActivity activity = current == null ? null : current.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
