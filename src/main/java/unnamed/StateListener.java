package unnamed;

import androidx.annotation.NonNull;

/**
 * Notified when a state is entered and when it is left. Both calls receive a non-null
 * LifecycleCallbacks.
 */
public interface StateListener {
    void onStateEnter(@NonNull LifecycleCallbacks callbacks);

    void onStateExit(@NonNull LifecycleCallbacks callbacks);
}
