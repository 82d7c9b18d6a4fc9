package unnamed;

import android.content.Context;

/**
 * The page behind an AnimController: its animation callback and its context.
 */
public interface AnimHost {
    AnimCallback animCallback();

    Context context();
}
