/*
 * Parses one glyph object from a Lottie JSON reader into a GlyphCharacter. The outer loop matches
 * keys by their index in NAMES, and the data key holds an object whose shapes array is parsed into
 * ShapeGroups. Unknown keys at either level are skipped along with their values, so the reader
 * ends past the closing brace.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class TextParser {
    /**
     * selectName returns the position in this list, so switch cases 0 to 5 must stay aligned with
     * its order.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("", "size", "", "style", "fFamily", "data");
    public static final JsonReader.Options SHAPE_NAMES = JsonReader.Options.of("shapes");

    public static GlyphCharacter parseText(JsonReader reader, LottieComposition composition) throws IOException {
        List<ShapeGroup> shapeGroups = new ArrayList();
        reader.beginObject();
        double size = 0.0;
        double width = 0.0;
        String style = null;
        String family = null;

        // Keeps the char 0 default if the key at position 0 never appears.
        char character = 0;
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    // Only the first char of the string is kept.
                    character = reader.nextString().charAt(0);
                    break;
                case 1:
                    size = reader.nextDouble();
                    break;
                case 2:
                    width = reader.nextDouble();
                    break;
                case 3:
                    style = reader.nextString();
                    break;
                case 4:
                    family = reader.nextString();
                    break;
                case 5:
                    reader.beginObject();
                    while (reader.hasNext()) {
                        if (reader.selectName(SHAPE_NAMES) != 0) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            // Each element is parsed by ShapeContentParser and cast to ShapeGroup,
                            // so any other shape type in this array raises ClassCastException.
                            reader.beginArray();

                            while (reader.hasNext()) {
                                shapeGroups.add(
                                        (ShapeGroup) ShapeContentParser.parseShape(reader, composition)
                                );
                            }

                            reader.endArray();
                        }
                    }
                    reader.endObject();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Size and width default to 0.0, and style and family to null, when their keys are absent.
        return new GlyphCharacter(shapeGroups, character, size, width, style, family);
    }
}
