package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class SessionFactory implements SessionRegistry.Factory {
    @NonNull
    @Override
    public Session create(@NonNull ImageLoader db, @NonNull StateListener viewStateListener, @NonNull SessionNode node, @NonNull Context context) {
        return new Session(db, viewStateListener, node, context);
    }
}
