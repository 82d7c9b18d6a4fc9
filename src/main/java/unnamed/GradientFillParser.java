/*
 * Reads one gradient-fill shape from a Lottie JSON object into a GradientFill. Keys are matched by
 * their position in propertyNames, so the switch's case numbers follow that array's order, and
 * unknown keys are skipped. A nested "g" object is read with gInnerNames, and the count taken from
 * its "p" entry is passed to the gradient-color parser for "k".
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class GradientFillParser {

    /**
     * Order matters: selectName returns the index of the matched name, and cases 0 to 7 in
     * parseGradientFill rely on this exact sequence.
     */
    public static final JsonReader.Options propertyNames = JsonReader.Options.of(new String[]{"nm", "g", "o", "t", "s", "e", "r", "hd"});
    public static final JsonReader.Options gInnerNames = JsonReader.Options.of(new String[]{"p", "k"});

    public static GradientFill parseGradientFill(JsonReader jsonReader, LottieComposition composition) throws IOException {
        AnimatableIntegerValue opacity = null;
        String str = null;
        GradientType gradientType = null;
        // Default that is kept when the "r" key is absent.
        Path.FillType fillType = Path.FillType.WINDING;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        GradientColorHolder gradientColor = null;
        // Flag read from "hd"; it stays false when the key is missing.
        boolean z = false;
        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(propertyNames)) {
                case 0:
                    str = jsonReader.nextString();
                    break;
                case 1:
                    // Stays -1 until "p" is read, so if "k" comes before "p" in the object, the
                    // color parser receives -1 as its count.
                    int i = -1;
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        switch (jsonReader.selectName(gInnerNames)) {
                            case 0:
                                i = jsonReader.nextInt();
                                break;
                            case 1:
                                gradientColor = AnimatableValueParser.parseGradientColor(jsonReader, composition, i);
                                break;
                            default:
                                // For an unknown inner key, both the name and the value must be
                                // skipped so the reader lands on the next key.
                                jsonReader.skipName();
                                jsonReader.skipValue();
                                break;
                        }
                    }
                    jsonReader.endObject();
                    break;
                case 2:
                    opacity = AnimatableValueParser.parseInteger(jsonReader, composition);
                    break;
                case 3:
                    // Only 1 maps to LINEAR; any other integer, for example 2 or 0, gives RADIAL.
                    if (jsonReader.nextInt() != 1) {
                        gradientType = GradientType.RADIAL;
                        break;
                    } else {
                        gradientType = GradientType.LINEAR;
                        break;
                    }
                case 4:
                    startPoint = AnimatableValueParser.parsePoint(jsonReader, composition);
                    break;
                case 5:
                    endPoint = AnimatableValueParser.parsePoint(jsonReader, composition);
                    break;
                case 6:
                    // Only 1 keeps WINDING; any other integer, for example 2, switches to
                    // EVEN_ODD.
                    if (jsonReader.nextInt() != 1) {
                        fillType = Path.FillType.EVEN_ODD;
                        break;
                    } else {
                        fillType = Path.FillType.WINDING;
                        break;
                    }
                case 7:
                    z = jsonReader.nextBoolean();
                    break;
                default:
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        // Fields whose keys never appeared are passed as null, except fillType and the hd flag,
        // which keep their defaults; the two trailing arguments are always null.
        return new GradientFill(str, gradientType, fillType, gradientColor, opacity, startPoint, endPoint, null, null, z);
    }

}
