/*
 * Groups three reflective Method handles, fixed at construction, so they can be passed around as
 * one value.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodHolder {
    public final Method primary;
    public final Method secondary;
    public final Method tertiary;

    public MethodHolder(Method primary, Method secondary, Method tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
