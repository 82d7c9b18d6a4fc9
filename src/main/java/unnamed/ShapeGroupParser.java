/*
 * Reads a JSON object's name, two float properties, transform and hidden flag into a Repeater,
 * leaving absent keys null and hidden false.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.Repeater;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class ShapeGroupParser {
  /**
   * Key order sets the case numbers below, from "nm" as 0 through "hd" as 4.
   */
  public static JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("nm", "c", "o", "tr", "hd");

  public static Repeater parseShapeGroup(JsonReader reader, LottieComposition comp)
      throws IOException {
    String name = null;
    AnimatableFloatValue color = null;
    AnimatableFloatValue opacity = null;
    AnimatableTransform transform = null;
    boolean hidden = false;

    // There is no beginObject or endObject here, so the caller must already be inside the object
    // and must close it afterwards.
    while (reader.hasNext()) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = AnimatableValueParser.parseFloat(reader, comp, false);
          break;
        case 2:
          opacity = AnimatableValueParser.parseFloat(reader, comp, false);
          break;
        case 3:
          // The transform is parsed by the library's AnimatableTransformParser imported above,
          // which shadows the one in this package.
          transform = AnimatableTransformParser.parse(reader, comp);
          break;
        case 4:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    return new Repeater(name, color, opacity, transform, hidden);
  }
}
