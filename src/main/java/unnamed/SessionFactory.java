/*
 * Glide request-manager factory that builds a plain RequestManager from the Glide instance,
 * lifecycle, tree node and context it is given, adding no behavior of its own.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import android.content.Context;

import androidx.annotation.NonNull;

public class SessionFactory implements RequestManagerRetriever.RequestManagerFactory {
    @NonNull
    @Override
    public RequestManager build(@NonNull Glide db, @NonNull Lifecycle viewStateListener, @NonNull RequestManagerTreeNode node, @NonNull Context context) {
        return new RequestManager(db, viewStateListener, node, context);
    }
}
