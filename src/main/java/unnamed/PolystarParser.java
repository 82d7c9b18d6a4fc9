/*
 * Reads the fields of one polystar shape from a Lottie JSON stream into a PolystarShape. The
 * reader must already be inside the shape object, because the loop runs on hasNext and never calls
 * beginObject or endObject. Each key is matched by its index in SHAPE_PROPERTY_NAMES and stored in
 * the corresponding local, and unrecognized keys are skipped. Keys that never appear leave their
 * value null, or false for hidden.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class PolystarParser {
    /**
     * The positions of these names are the switch cases below, 0 through 9, so reordering or
     * inserting names requires renumbering the cases.
     */
    public static final JsonReader.Options SHAPE_PROPERTY_NAMES = JsonReader.Options.of(
            "nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd");

    public static PolystarShape parsePolystar(
            JsonReader reader, LottieComposition composition) throws IOException {
        String name = null;
        PolystarShape.Type type = null;
        AnimatableFloatValue points = null;
        KeyframeProvider<PointF, PointF> position = null;
        AnimatableFloatValue rotation = null;
        AnimatableFloatValue innerRadius = null;
        AnimatableFloatValue outerRadius = null;
        AnimatableFloatValue innerRoundedness = null;
        AnimatableFloatValue outerRoundedness = null;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(SHAPE_PROPERTY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    // "sy" holds an integer that PolystarShape.Type.forValue converts to a type.
                    type = PolystarShape.Type.forValue(reader.nextInt());
                    break;
                case 2:
                    // Points, rotation and both roundness values call parseFloat with false, while
                    // the two radii use the two-argument overload. Keep this split when adding
                    // keys.
                    points = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 3:
                    // The position may come back as one animated point or as separate x and y
                    // values, depending on the keys in its object.
                    position = PositionParser.parsePosition(reader, composition);
                    break;
                case 4:
                    rotation = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 5:
                    outerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 6:
                    outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 7:
                    innerRadius = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 8:
                    innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
                    break;
                case 9:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Both name and value are skipped so the reader stays aligned on the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
                innerRoundedness, outerRoundedness, hidden);
    }
}
