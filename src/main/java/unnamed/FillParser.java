/*
 * Builds a FillContent from one Lottie fill JSON object, reading its properties in any order. Each
 * key in KEYS maps by position to one local value. A missing key keeps its default, so an object
 * with no known keys yields an unnamed, disabled, not-hidden WINDING fill with null colour and
 * opacity.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class FillParser {
    /**
     * Order matters: selectName returns the index of the matched key here, and switch cases 0 to 5
     * depend on it.
     */
    public static final JsonReader.Options KEYS = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");

    public static FillContent parseFill(JsonReader reader, LottieComposition composition) throws IOException {
        Path.FillType fillType = Path.FillType.WINDING;
        String colorName = null;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        boolean fillEnabled = false;
        boolean hidden = false;

        while(reader.hasNext()) {
            switch(reader.selectName(KEYS)) {
                case 0:
                    colorName = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    // Only the value 1 gives WINDING; any other integer, such as 2, gives
                    // EVEN_ODD.
                    int fillTypeInt = reader.nextInt();
                    if (fillTypeInt == 1) {
                        fillType = Path.FillType.WINDING;
                    } else {
                        fillType = Path.FillType.EVEN_ODD;
                    }
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                // selectName does not consume an unmatched name, so both the name and its value
                // are skipped to keep the reader aligned for the next key.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new FillContent(colorName, fillEnabled, fillType, color, opacity, hidden);
    }
}
