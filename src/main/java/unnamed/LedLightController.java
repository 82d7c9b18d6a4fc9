/*
 * Lights the device flash as a torch through the legacy android.hardware.Camera API. openCamera
 * must succeed first: it acquires the camera, saves the default flash and focus modes, and rejects
 * cameras without a "torch" flash mode. turnOn switches to torch mode, and on devices that pass
 * isDeviceSupported it also starts a preview and launches LedLightCameraActivity with a
 * transparent SurfaceView; the first preview frame closes that activity. turnOff restores the
 * saved modes, tears down the surface and activity, and releases the camera, so openCamera is
 * needed again before the next turnOn.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.valtaza.mobile.resident.ledlight.LedLightCameraActivity;

import java.io.IOException;
import java.util.List;

public class LedLightController extends FlashlightBase implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @Override
    public String toString() {
        final String format = "%s[%s]";
        // Shows the cameraSupported field, which stays false until isDeviceSupported has run once.
        return String.format(format, LedLightController.class.getSimpleName(), cameraSupported);
    }

    public LedLightController(Context context) {
        this.context = context;
    }

    public final Context context;

    public Camera camera;

    /**
     * Preview frame rate
     **/
    public int previewFrameRate = 0;

    /**
     * If the torch is on
     **/
    public boolean torchOn = false;

    /**
     * Cached camera parameters
     **/
    public Camera.Parameters cachedParameters;

    /**
     * The SurfaceView used by the LedLightCameraActivity to start the camera preview
     **/
    public SurfaceView surfaceView;
    /**
     * Parent view for surfaceView. removeSurfaceView detaches the view from whichever container is
     * set at that moment.
     */
    public FrameLayout container;


    /**
     * Default flash mode
     **/
    public String defaultFlashMode;

    /**
     * Default focus mode
     **/
    public String defaultFocusMode;

    /**
     * Supported picture sizes
     **/
    public List<Camera.Size> pictureSizes;

    /**
     * Current picture size read in openCamera, which also appends it to pictureSizes, so it can
     * appear there twice.
     */
    public Camera.Size pictureSize;

    /**
     * Whether the device is supported
     **/
    public boolean cameraSupported;

    @Override
    public void turnOff() {
        // The torch is switched back only when it is on and DeviceQuirks.isMe860Prefix() is false.
        // The camera is released in the finally block either way.
        if (torchOn && !DeviceQuirks.isMe860Prefix()) {
            disableTorch();
        }
        try {
            if (isDeviceSupported()) {
                if (surfaceView != null) {
                    removeSurfaceView();
                }
                // Force close activity
                LedLightCameraActivity.forceClose();
                if (camera != null) {
                    // Unregister callbacks
                    camera.setPreviewCallback(null);
                    camera.setPreviewDisplay(null);
                }
                // Clean up
                surfaceView = null;
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // Runs even when the teardown above throws, so after turnOff the camera field is null
            // and torchOn is false.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            torchOn = false;
        }
    }

    @Override
    public void setContainer(FrameLayout container) {
        // The old view is removed before the field changes, so it leaves the container that
        // actually holds it.
        removeSurfaceView();
        this.container = container;
    }

    public final void removeSurfaceView() {
        if (surfaceView == null) return;
        if (container != null) {
            container.removeView(surfaceView);
        }
        // Unregister callbacks
        surfaceView.getHolder().removeCallback(this);
        // Clean up
        surfaceView = null;
    }

    @Override
    public void turnOn() {
        if (!torchOn) {
            enableTorch();
            torchOn = true;
        }
    }

    public final void showLedActivity() {
        surfaceView = new SurfaceView(context);

        // Transparent push-buffer surface sized from its layout
        surfaceView.setBackgroundColor(Color.TRANSPARENT);
        // Camera preview surfaces need the push-buffer type on old Android versions; newer
        // versions set it themselves.
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceView.getHolder().setSizeFromLayout();

        // Register callbacks
        surfaceView.getHolder().addCallback(this);

        // The flag is reset and the view is published in static fields of the activity class
        // before the activity is launched.
        LedLightCameraActivity.forceCloseFlag = false;
        LedLightCameraActivity.surfaceView = surfaceView;

        // Create intent
        Intent intent = new Intent(context, LedLightCameraActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean openCamera() {
        try {
            // Camera.open() without an id opens the first back-facing camera, returns null when
            // there is none, and throws when the camera is in use. The catch block handles that
            // case.
            camera = Camera.open();
            if (camera == null) {
                Logger.debug("Light camera is not available cannot get a camera");
                return false;
            }
            Camera.Parameters parameters = camera.getParameters();

            defaultFocusMode = parameters.getFocusMode();
            defaultFlashMode = parameters.getFlashMode();

            List<String> supportedFlashMode = parameters.getSupportedFlashModes();
            Logger.debug("flashModes = " + supportedFlashMode);
            Logger.debug("mDefaultFocusMode = " + defaultFocusMode);
            // A camera without the "torch" mode is released and rejected, because turnOn depends
            // on that mode.
            if (supportedFlashMode == null || !supportedFlashMode.contains("torch")) {
                camera.release();
                camera = null;
                Logger.warn("LedLightCamera is not available have no led");
                return false;
            }

            // Quirk-listed devices return true without reading frame rates or picture sizes, so
            // previewFrameRate keeps its earlier value, which starts at 0.
            if (isDeviceSupported()) {
                this.previewFrameRate = parameters.getPreviewFrameRate();
                List<Integer> supportedFrameRate = parameters.getSupportedPreviewFrameRates();
                if (supportedFrameRate == null) {
                    Logger.warn("LedLightCamera is not available for have no frameRates");
                    camera.release();
                    camera = null;
                    return false;
                }
                Logger.debug("frameRates = " + supportedFrameRate);
                pictureSizes = parameters.getSupportedPictureSizes();
                if (pictureSizes == null) {
                    Logger.warn("light camera is not available have no sizes");
                    camera.release();
                    camera = null;
                    return false;
                }
                Logger.debug("supportedPictureSizes:" + pictureSizes.size());
                pictureSize = parameters.getPictureSize();
                if (pictureSize != null) {
                    pictureSizes.add(pictureSize);
                }
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            if (null != camera) {
                camera.release();
                camera = null;
            }
            return false;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Logger.debug("onPreviewFrame()");
        // The first frame closes the helper activity and removes this callback, so this runs once
        // per enableTorch. It clears the callback on the field, not on the argument.
        LedLightCameraActivity.killActivity();
        // Unregister the preview callback
        this.camera.setPreviewCallback(null);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Logger.debug("LedLightCamera surfaceCreated()");
        // Attach the preview surface to the camera
        try {
            // The display is attached only once the activity's surface exists, which is after
            // enableTorch has already called startPreview.
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            Logger.error(e);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Ignore this case by default
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    /**
     * Recomputed on each call and stored in cameraSupported. True selects the preview-and-activity
     * path in enableTorch and disableTorch; false sets only the parameters.
     */
    public final boolean isDeviceSupported() {
        if (DeviceQuirks.isHtcOneX() || DeviceQuirks.isMokeeGtN7100()
                || DeviceQuirks.isSmG9008wModel()
                || DeviceQuirks.isCoolpad5219()
                || DeviceQuirks.isMk16iApi10()
                || DeviceQuirks.isD516dApi18()
                || DeviceQuirks.isGtI9082iApi16()
                || DeviceQuirks.isH60L01Api19()
        ) {
            cameraSupported = false;
        } else {
            cameraSupported = true;
        }
        return cameraSupported;
    }

    public final void enableTorch() {
        // Without a camera nothing happens here, yet turnOn still sets torchOn to true afterwards.
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        // Cache current camera parameters
        this.cachedParameters = parameters;
        // Set flash and focus mode
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        // The cached object is this same Parameters instance, so it carries the torch and
        // infinity-focus settings too. disableTorch resets flash and focus on it before use.
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        // Supported by device?
        if (isDeviceSupported()) {
            /**
             * Register a preview callback
             */
            camera.setPreviewCallback(this);
            // Re-applies the rate read in openCamera. A value of 0 means none was read, and the
            // camera keeps its current rate.
            if (this.previewFrameRate > 0) {
                parameters.setPreviewFrameRate(this.previewFrameRate);
            }
        }
        // Apply the new camera parameters
        try {
            // A rejected parameter set is only logged; the preview and the activity below still
            // start.
            camera.setParameters(parameters);
        } catch (Exception e) {
            Logger.error(e);
        }
        try {
            // Supported by device?
            if (isDeviceSupported()) {
                /**
                 * Start the camera preview and show the helper activity
                 */
                camera.startPreview();
                showLedActivity();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public void disableTorch() {
        // Has no effect unless torchOn is set, so calling it twice, or before turnOn, does
        // nothing.
        if (torchOn) {
            Camera.Parameters parameters;
            try {
                parameters = camera.getParameters();
            } catch (Exception e) {
                Logger.error(e);
                // Falls back to the Parameters cached in enableTorch when the live camera cannot
                // supply them.
                parameters = cachedParameters;
            }
            // Puts back the flash mode saved in openCamera, replacing FLASH_MODE_TORCH.
            parameters.setFlashMode(this.defaultFlashMode);
            // Set default focus mode
            if (!defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_AUTO) && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
                    && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_EDOF) && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_FIXED)
                    && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_INFINITY) && !defaultFocusMode.equals(Camera.Parameters.FOCUS_MODE_MACRO))
                defaultFocusMode = Camera.Parameters.FOCUS_MODE_AUTO;
            // A saved focus mode outside the six listed ones is replaced with FOCUS_MODE_AUTO in
            // the field itself. For example, continuous-picture comes back as auto now and on
            // every later call.
            parameters.setFocusMode(defaultFocusMode);
            camera.setParameters(parameters);
            torchOn = false;
            // Supported by device?
            if (isDeviceSupported()) {
                // Stop camera preview
                camera.stopPreview();
            }
        }
    }
}
