/*
 * Flow base class that only adds a public Function2 field a.
 */
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;

public abstract class t62 implements Flow {
    public Function2 a;
}
