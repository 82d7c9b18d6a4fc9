package unnamed;

import com.bumptech.glide.Glide;
import android.content.Context;

import androidx.annotation.NonNull;

public class SessionFactory implements SessionRegistry.Factory {
    @NonNull
    @Override
    public Session create(@NonNull Glide db, @NonNull StateListener viewStateListener, @NonNull SessionNode node, @NonNull Context context) {
        return new Session(db, viewStateListener, node, context);
    }
}
