/*
 * Contract for initializing an SDK from a non-null context and config.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface SdkInitializer2 {
    void init(@NonNull Context context, @NonNull SdkConfig config);
}
