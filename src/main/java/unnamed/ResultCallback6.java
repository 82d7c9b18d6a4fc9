package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback6<T> {
    void onResult(@NonNull T result);
}
