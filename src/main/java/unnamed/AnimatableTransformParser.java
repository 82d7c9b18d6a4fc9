/*
 * Reads a Lottie transform from JSON into an AnimatableTransform. parseTransform walks the
 * transform's keys and hands each property to PositionParser or ShapeFactory. It then passes the
 * parts to the AnimatableTransform constructor. On the way, the is-default checks turn an anchor,
 * position, scale, rotation or skew that holds only its neutral static value into null. The three
 * opacity values pass through as read.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.animatable.AnimatablePointValue;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class AnimatableTransformParser {
  /**
   * The order of these keys fixes the case numbers in parseTransform's switch: "a" is 0 and "sa"
   * is 9, so adding or reordering keys means renumbering the cases.
   */
  public static JsonReader.Options NAMES = JsonReader.Options.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk",
      "sa");
  public static JsonReader.Options KEYFRAME_NAMES = JsonReader.Options.of("k");

  public static AnimatableTransform parseTransform(JsonReader reader, LottieComposition composition)
      throws IOException {
    AnimatablePointValue anchor = null;
    KeyframeProvider<PointF, PointF> position = null;
    KeyframeAnimationFactory scale = null;
    AnimatableFloatValue rotation = null;
    AnimatableIntegerValue opacity = null;
    AnimatableFloatValue startOpacity = null;
    AnimatableFloatValue endOpacity = null;
    AnimatableFloatValue skew = null;
    AnimatableFloatValue skewAngle = null;

    // The transform may arrive as a fresh object or with the caller already inside it; only in the
    // first case does this method open and close the object itself.
    boolean isObject = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
    if (isObject) {
      reader.beginObject();
    }
    while (reader.hasNext()) {

      switch (reader.selectName(NAMES)) {
        case 0:
          reader.beginObject();
          while (reader.hasNext()) {
            // The anchor is an object of its own and only its "k" value is parsed. Any other key
            // is skipped by name and then value, because an unmatched selectName leaves the name
            // unread.
            if (reader.selectName(KEYFRAME_NAMES) != 0) {
              reader.skipName();
              reader.skipValue();
            } else {
              anchor = PositionParser.parseKeyframes(reader, composition);
            }
          }
          reader.endObject();
          break;
        case 1:
          position = PositionParser.parsePosition(reader, composition);
          break;
        case 2:
          scale = ShapeFactory.parseScale(reader, composition);
          break;
        case 3:
          composition.addWarning("Lottie doesn't support 3D layers.");
          // falls through: "rz" is read as the rotation
        case 4:
          // Since "rz" and "r" both land here, whichever comes later in the object wins.
          rotation = ShapeFactory.parseFloat(reader, composition, false);
          // Use a static zero keyframe when none or none with a start value was parsed.
          if (rotation.getKeyframes().isEmpty()) {
            rotation.getKeyframes().add(new Keyframes<>(composition, 0f, 0f, null, 0f,
                composition.getEndFrame()));
          } else if (rotation.getKeyframes().get(0).startValue == null) {
            rotation.getKeyframes().set(0, new Keyframes<>(composition, 0f, 0f, null, 0f,
                composition.getEndFrame()));
          }
          break;
        case 5:
          opacity = ShapeFactory.parseInteger(reader, composition);
          break;
        case 6:
          startOpacity = ShapeFactory.parseFloat(reader, composition,
              false);
          break;
        case 7:
          endOpacity = ShapeFactory.parseFloat(reader, composition,
              false);
          break;
        case 8:
          skew = ShapeFactory.parseFloat(reader, composition, false);
          break;
        case 9:
          skewAngle = ShapeFactory.parseFloat(reader, composition, false);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    if (isObject) {
      reader.endObject();
    }

    // Neutral values become null here; for example, a rotation that received the inserted static 0
    // keyframe passes isDefaultScalar and is dropped.
    return new AnimatableTransform(isDefaultAnchor(anchor) ? null : anchor,
        isDefaultPosition(position) ? null : position,
        isDefaultScale(scale) ? null : scale,
        isDefaultScalar(rotation) ? null : rotation,
        opacity,
        startOpacity,
        endOpacity,
        isZeroSkew(skew) ? null : skew,
        isZeroRotation(skewAngle) ? null : skewAngle);
  }

  public static boolean isZeroRotation(AnimatableFloatValue skewAngle) {
    // Null, or a static first keyframe of exactly 0, counts as no skew angle; an animated value is
    // kept even if it starts at 0.
    return skewAngle == null || (skewAngle.isStatic() && skewAngle.getKeyframes().get(0).startValue == 0);
  }

  public static boolean isZeroSkew(AnimatableFloatValue skew) {
    return skew == null || (skew.isStatic() && skew.getKeyframes().get(0).startValue == 0);
  }

  public static boolean isDefaultAnchor(AnimatablePointValue anchor) {
    return anchor == null || (anchor.isStatic() && anchor.getKeyframes().get(0).startValue.equals(0, 0));
  }

  public static boolean isDefaultPosition(KeyframeProvider<PointF, PointF> position) {
    // A SplitPathAnimation position is always kept, even at (0, 0); any other position is default
    // only when static at (0, 0).
    return position == null || (!(position instanceof SplitPathAnimation) &&
        position.isStatic() && position.getKeyframes().get(0).startValue.equals(0, 0));
  }

  public static boolean isDefaultScalar(AnimatableFloatValue scalar) {
    return scalar == null || (scalar.isStatic() && scalar.getKeyframes().get(0).startValue == 0f);
  }

  public static boolean isDefaultScale(KeyframeAnimationFactory scale) {
    // The neutral scale is (1, 1) rather than (0, 0), so only a static scale of (1, 1) is dropped.
    return scale == null || (scale.isStatic() && scale.getKeyframes().get(0).startValue.equals(1f, 1f));
  }
}
