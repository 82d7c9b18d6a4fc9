/*
 * Applies a Bitmap transformation to GIF drawables. It runs the wrapped transformation on the
 * first frame and registers that transformation on the drawable, together with the transformed
 * first frame. Equality, hash code and the disk cache key all come from the wrapped
 * transformation, so two wrappers of equal transformations share cache entries.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifDrawableTransformation implements Transformation<GifDrawable> {
   public final Transformation<Bitmap> bitmapTransformation;

   public GifDrawableTransformation(Transformation<Bitmap> wrapped) {
      Preconditions.checkNotNull(wrapped);
      this.bitmapTransformation = wrapped;
   }

   @Override
   @NonNull
   public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
      GifDrawable drawable = resource.get();
      BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
      // The first frame is wrapped with the shared bitmap pool so the wrapped transformation can
      // treat it like any Glide bitmap resource.
      Resource<Bitmap> bitmapResource = new BitmapResource(drawable.getFirstFrame(), bitmapPool);
      Resource<Bitmap> transformed = this.bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
      // When the transformation returns a different resource, the temporary wrapper is recycled;
      // when it returns the same one, the wrapper must stay because its bitmap is used next.
      if (!bitmapResource.equals(transformed)) {
         bitmapResource.recycle();
      }

      Bitmap transformedBitmap = transformed.get();
      drawable.setFrameTransformation(this.bitmapTransformation, transformedBitmap);
      // The drawable is changed in place, so the same resource is returned rather than a new one.
      return resource;
   }

   @Override
   public boolean equals(Object o) {
      if (o instanceof GifDrawableTransformation) {
         GifDrawableTransformation other = (GifDrawableTransformation)o;
         return this.bitmapTransformation.equals(other.bitmapTransformation);
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.bitmapTransformation.hashCode();
   }

   @Override
   public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
      this.bitmapTransformation.updateDiskCacheKey(messageDigest);
   }
}
