/*
 * Immutable glyph description: the shape groups that draw one character, plus its size, font
 * family and style.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class GlyphCharacter {
   public final List<ShapeGroup> shapes;
   public final char character;
   public final double size;
   public final String fontFamily;
   public final String style;

   public GlyphCharacter(List<ShapeGroup> shapes, char character, double size, double width, String fontFamily, String style) {
      this.shapes = shapes;
      this.character = character;
      this.size = size;
      this.fontFamily = fontFamily;
      this.style = style;
   }

   public List<ShapeGroup> getShapes() {
      return shapes;
   }

   public double getSize() {
      return size;
   }

   @Override
   public int hashCode() {
      // Glyphs sharing character, style and family hash alike; size and shapes do not affect the
      // hash.
      return hash(character, style, fontFamily);
   }

   /**
    * Static so a lookup key can be computed without building a glyph; style and fontFamily must be
    * non-null because their hashCode is called directly.
    */
   public static int hash(char character, String style, String fontFamily) {
      int result = 0;
      result = 31 * result + character;
      result = 31 * result + style.hashCode();
      result = 31 * result + fontFamily.hashCode();

      return result;
   }
}
