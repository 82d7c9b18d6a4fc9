/*
 * Callback that receives a non-null ResultValue through its single onResult method.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback5 {
    void onResult(@NonNull ResultValue value);
}
