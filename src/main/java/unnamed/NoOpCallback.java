/*
 * Result callback that ignores every result it receives.
 */
package unnamed;

import androidx.annotation.NonNull;

public class NoOpCallback implements ResultCallback6<Object> {

    @Override
    public void onResult(@NonNull Object result) {}

}
