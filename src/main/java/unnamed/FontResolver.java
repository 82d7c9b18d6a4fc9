/*
 * Abstract hooks that map a font family name and load a Typeface.
 */
package unnamed;

import android.graphics.Typeface;

public abstract class FontResolver {
  public abstract String mapFontName(String fam);
  public abstract Typeface loadTypeface(String name);
}
