/*
 * Load callback: start, success with a non-null AdResult, or an error code with optional message,
 * detail and cause.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface LoadCallback2 {

    void onStart();

    void onSuccess(@NonNull AdResult result);

    void onError(int errorCode, @Nullable String errorMessage, @Nullable String errorDetail, @Nullable Throwable throwable);
}
