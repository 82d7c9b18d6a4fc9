/*
 * Reads a trim-path object from Lottie JSON into a ShapeTrimPath. Keys are mapped by their index
 * in OPTION_NAMES to three animated floats, a name, a type id and a hidden flag. It consumes
 * members only, so the reader must already be inside the object.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class TrimPathParser {
    public static JsonReader.Options OPTION_NAMES = JsonReader.Options.of("", "", "", "", "", "");

    public static ShapeTrimPath parseTrimPath(JsonReader reader, LottieComposition composition) throws IOException {
        ShapeTrimPath.Type startValue = null;
        AnimatableFloatValue offsetValue = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue offsetName = null;
        String name = null;
        boolean hidden = false;

        while(reader.hasNext()) {
            switch(reader.selectName(OPTION_NAMES)) {
                case 0:
                    start = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 1:
                    offsetValue = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offsetName = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    name = reader.nextString();
                    break;
                case 4:
                    // The integer id is converted by ShapeTrimPath.Type.forId.
                    startValue = ShapeTrimPath.Type.forId(reader.nextInt());
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Arguments go as name, type, then the floats from cases 0, 1 and 2. Values for absent
        // keys stay null, and hidden defaults to false.
        return new ShapeTrimPath(name, startValue, start, offsetValue, offsetName, hidden);
    }
}
