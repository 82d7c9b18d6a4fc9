package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Receives one request's lifecycle: a size query, a placeholder on start, an error drawable on
 * failure, the resource when ready, and a placeholder on clear.
 */
public interface ImageTarget<R> extends LifecycleCallbacks {
  void getSize(@NonNull SizeCallback cb);

  void removeCallback(@NonNull SizeCallback cb);

  void setRequest(@Nullable Request request);

  @Nullable
  Request getRequest();

  void onLoadStarted(@Nullable Drawable placeholder);

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onResourceReady(@NonNull R resource, @Nullable Acceptor<? super R> acceptor);

  void onLoadCleared(@Nullable Drawable placeholder);
}
