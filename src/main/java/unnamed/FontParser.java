/*
 * Reads one font object from a Lottie JSON stream into a Font, matching the four known keys by
 * their position in FIELD_NAMES.
 */
package unnamed;

import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class FontParser {
    /**
     * The order of these names fixes the selectName results 0 to 3 that the switch below handles.
     */
    public static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("fFamily", "fName", "fStyle", "ascent");

    public static Font parseFontFamily(JsonReader reader) throws IOException {
        reader.beginObject(); // Object.
        String family = null;
        String name = null;
        String style = null;
        // Any field missing from the JSON stays null, and a missing ascent stays 0.
        float ascent = 0.0F;

        while(reader.hasNext()) { // Object.
            switch(reader.selectName(FIELD_NAMES)) {
                case 0:
                    family = reader.nextString();
                    break;
                case 1:
                    name = reader.nextString();
                    break;
                case 2:
                    style = reader.nextString();
                    break;
                case 3:
                    ascent = (float)reader.nextDouble();
                    break;
                default:
                    // Unknown keys are skipped along with their values, so the reader stays
                    // positioned at the next name.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        reader.endObject();
        return new Font(family, name, style, ascent);
    }
}
