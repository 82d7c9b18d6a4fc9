package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A torch LedLightUtils switches. create gives null when the device has no usable torch.
 */
public abstract class FlashlightBase {

    public static FlashlightBase create(Context context) {
        LedLightController controller = new LedLightController(context);
        return controller.openCamera() ? controller : null;
    }

    public abstract void turnOn();

    public abstract void turnOff();

    public abstract void setContainer(FrameLayout container);

    public void attachView(FrameLayout container) {
        setContainer(container);
    }
}
