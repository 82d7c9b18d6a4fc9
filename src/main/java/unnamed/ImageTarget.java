/*
 * Callback contract for an image-loading target that is Glide-style and lifecycle-aware. The
 * target reports its size through SizeReadyCallback, holds the current Request, and is told about
 * load start, failure, readiness and clearing. onResourceReady receives the loaded resource
 * together with an optional acceptor for it.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.manager.LifecycleListener;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ImageTarget<R> extends LifecycleListener {
  void getSize(@NonNull SizeReadyCallback cb);

  void removeCallback(@NonNull SizeReadyCallback cb);

  void setRequest(@Nullable Request request);

  @Nullable
  Request getRequest();

  void onLoadStarted(@Nullable Drawable placeholder);

  void onLoadFailed(@Nullable Drawable errorDrawable);

  void onResourceReady(@NonNull R resource, @Nullable Acceptor<? super R> acceptor);

  void onLoadCleared(@Nullable Drawable placeholder);
}
