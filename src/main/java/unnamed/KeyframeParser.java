/*
 * Reads a Lottie property object and collects keyframes from its "k" member through
 * KeyframeReader, then links neighbouring keyframes. If "k" is an array that starts with a number,
 * it is one static value. An array of objects is a keyframe list, and any other value is read as
 * one keyframe. A string in place of the object is an expression: it gives an empty list plus a
 * composition warning, and linking is skipped.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class KeyframeParser {
    public static JsonReader.Options keyframesKey = JsonReader.Options.of("k");

    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, LottieComposition composition, float scale, ValueParser<T> valueParser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        if (reader.peek() == JsonReader.Token.STRING) {
            composition.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }
        reader.beginObject();
        while (reader.hasNext()) {
            // Members other than "k" are skipped.
            if (reader.selectName(keyframesKey) != 0) {
                reader.skipValue();
            } else if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                reader.beginArray();
                // A leading number means the array itself is a single value such as [x, y] and not
                // a list of keyframes. Such a value and a non-array value get false as the last
                // argument, while list entries get true.
                if (reader.peek() == JsonReader.Token.NUMBER) {
                    keyframes.add(KeyframeReader.parse(reader, composition, scale, valueParser, false));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(KeyframeReader.parse(reader, composition, scale, valueParser, true));
                    }
                }
                reader.endArray();
            } else {
                keyframes.add(KeyframeReader.parse(reader, composition, scale, valueParser, false));
            }
        }
        reader.endObject();
        linkKeyframes(keyframes);
        return keyframes;
    }

    // Each keyframe ends where the next one starts; an incomplete last keyframe is dropped.
    public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes) {
        // Callers must pass a non-empty list, since the last element is read without a check.
        // Example with starts at 0, 10 and 20: the first keyframe ends at 10 and the second at 20.
        int size = keyframes.size();
        int i = 0;
        while (i < size - 1) {
            Keyframe<T> keyframe = keyframes.get(i);
            int i2 = i + 1;
            Keyframe<T> nextKeyframe = keyframes.get(i2);
            keyframe.endFrame = nextKeyframe.startFrame;
            // Only a missing end value is filled in. Path keyframes then rebuild their path so it
            // reflects the new end value.
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).updatePath();
                }
            }
            i = i2;
        }
        Keyframe<T> lastKeyframe = keyframes.get(size - 1);
        // A single keyframe is kept even when it is incomplete.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }
}
