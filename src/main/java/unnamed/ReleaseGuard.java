/*
 * setEnabled(true) marks the guard released, after which start throws; setEnabled(false) lets
 * start pass again. The flag is volatile so other threads see changes to it.
 */
package unnamed;

public class ReleaseGuard extends PowerSaveController {

    public volatile boolean released;

    public ReleaseGuard() {
        super(null);
    }

    @Override
    public void start() {
        if (released) {
            throw new IllegalStateException("Already released");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.released = enabled;
    }
}
