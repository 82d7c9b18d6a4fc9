/*
 * Parses one value of type V from a Lottie JSON reader, applying the given scale.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface ValueParser<V> {
    V parseValue(JsonReader reader, float scale) throws IOException;
}
