package unnamed;

import android.graphics.Path;

/**
 * A content item that also supplies a Path.
 */
public interface ShapeContent extends ContentItem {
  // 返回用于绘制的路径
  Path getPath();
}
