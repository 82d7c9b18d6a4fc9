/*
 * Reads a colour as four JSON numbers in red, green, blue, alpha order, with or without a
 * surrounding array, and packs them into an ARGB int; the scale argument is unused.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer parseValue(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        double a = reader.nextDouble();
        if (isArray) {
            reader.endArray();
        }
        // Values up to 1 are treated as fractions: [0.5, 0.25, 1, 1] becomes r 127, g 63, b 255, a
        // 255 after truncation. If any colour channel exceeds 1, no channel is scaled, and alpha
        // is scaled only together with them.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0;
            g *= 255.0;
            b *= 255.0;
            if (a <= 1.0) {
                a *= 255.0;
            }
        }
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
