package unnamed;

import com.bumptech.glide.load.Options;
import androidx.annotation.NonNull;

import java.io.File;

/**
 * Writes data of a given type to a {@link File} using the given options.
 *
 * @param <T> The type of data we wish to write.
 */
public interface ResultProvider<T> {
  /**
   * All three arguments are annotated non-null for every implementation.
   */
  boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
