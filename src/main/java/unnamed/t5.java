/*
 * Reads one mask object from a Lottie JsonReader into a Mask. It takes the mode, pt (path), o
 * (opacity) and inv (inverted) keys and skips any other key.
 */
package unnamed;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class t5 {

  public static Mask a(JsonReader reader, u composition) throws IOException {
    String name = null;
    Mask.MaskMode maskMode = null;
    r3 maskPath = null;
    n3 opacity = null;
    boolean inverted = false;
    reader.beginObject();
    while (reader.hasNext()) {
        name = reader.nextName();
      // Keys may come in any order. A missing key leaves its value null, or false for inv, and a
      // repeated key overwrites the earlier value.
      switch (name) {
        case "mode":
          String modeString = reader.nextString();
          // The letter a maps to add, s to subtract and n to none. i becomes intersect after a
          // message is passed to composition.a, and any other string falls back to add.
          switch (modeString) {
            case "a":
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
              break;
            case "s":
              maskMode = Mask.MaskMode.MASK_MODE_SUBTRACT;
              break;
            case "n":
              maskMode = Mask.MaskMode.MASK_MODE_NONE;
              break;
            case "i":
              composition.a(
                  "Animation contains intersect masks. They are not supported but will be treated"
                      + " like add masks.");
              maskMode = Mask.MaskMode.MASK_MODE_INTERSECT;
              break;
            default:
                r6.b("Unknown mask mode " + modeString + ". Defaulting to Add.");
              maskMode = Mask.MaskMode.MASK_MODE_ADD;
          }
          break;
        case "pt":
          maskPath = b5.g(reader, composition);
          break;
        case "o":
          opacity = b5.d(reader, composition);
          break;
        case "inv":
          inverted = reader.nextBoolean();
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return new Mask(maskMode, maskPath, opacity, inverted);
  }

}
