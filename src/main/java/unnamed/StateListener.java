/*
 * Callback pair fired when a state is entered and exited, each given a non-null Glide
 * LifecycleListener.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;
import androidx.annotation.NonNull;

public interface StateListener {
    void onStateEnter(@NonNull LifecycleListener callbacks);

    void onStateExit(@NonNull LifecycleListener callbacks);
}
