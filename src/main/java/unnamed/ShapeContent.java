/*
 * Lottie content type that can return its geometry as a Path.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import android.graphics.Path;

public interface ShapeContent extends Content {
  // 返回用于绘制的路径
  Path getPath();
}
