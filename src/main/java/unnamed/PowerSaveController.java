/*
 * Abstract controller with enable and start operations; create returns a ReleaseGuard, and the
 * Object constructor ignores its argument.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class PowerSaveController {
    public PowerSaveController(Object access) {
        this();
    }

    public PowerSaveController() {
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void start();

    @NonNull
    public static PowerSaveController create() {
        return new ReleaseGuard();
    }
}
