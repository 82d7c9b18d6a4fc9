/*
 * Parses Lottie position properties. parsePosition reads one object and returns the combined point
 * from "k" when that key appears; otherwise it returns a SplitPathAnimation built from "x" and
 * "y", either of which may be null. A string in "x" or "y" is treated as an expression: it is
 * skipped and one warning is added to the composition. parseKeyframes accepts either an array of
 * keyframes or a single static value.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class PositionParser {
  /**
   * Indexes 0, 1 and 2 are the switch cases in parsePosition.
   */
  public static JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("k", "x", "y");

  public static AnimatablePointValue parseKeyframes(
      JsonReader reader, LottieComposition composition) throws IOException {
    List keyframes = new ArrayList<>();

    // In the array form, each element is parsed with ShapeDataParser, and the finished list is
    // passed to KeyframeParser.linkKeyframes once all elements are read.
    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
      reader.beginArray();
      while (reader.hasNext()) {
        keyframes.add(ShapeDataParser.parse(reader, composition));
      }
      reader.endArray();
      KeyframeParser.linkKeyframes(keyframes);
    } else {
      // A non-array value becomes a single Keyframe holding one value parsed with the
      // FloatParserFactory instance.
      keyframes.add(new Keyframe(
          JsonValueParser.parseValue(reader, FloatParserFactory.getInstance())));
    }

    return new AnimatablePointValue(keyframes);
  }

  /**
   * Separate animatable values or a single animatable point.
   */
  public static KeyframeProvider<PointF, PointF> parsePosition(
      JsonReader reader, LottieComposition composition) throws IOException {
    AnimatablePointValue point = null;
    AnimatableFloatValue x = null;
    AnimatableFloatValue y = null;

    boolean hasExpression = false;

    reader.beginObject();
    // The loop stops on END_OBJECT, and endObject then consumes the closing brace.
    while (reader.peek() != JsonReader.Token.END_OBJECT) {
      switch (reader.selectName(PROPERTY_NAMES)) {
        case 0:
          point = parseKeyframes(reader, composition);
          break;
        case 1:
          if (reader.peek() == JsonReader.Token.STRING) {
            hasExpression = true;
            reader.skipValue();
          } else {
            x = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        case 2:
          if (reader.peek() == JsonReader.Token.STRING) {
            hasExpression = true;
            reader.skipValue();
          } else {
            y = AnimatableValueParser.parseFloat(reader, composition);
          }
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    // One warning is added even when both "x" and "y" are strings.
    if (hasExpression) {
      composition.addWarning("Lottie doesn't support expressions.");
    }

    // "k" takes precedence, so any parsed "x" or "y" are discarded when it is present.
    if (point != null) {
      return point;
    }

    return new SplitPathAnimation(x, y);
  }


}
