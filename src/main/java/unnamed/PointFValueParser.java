/*
 * Shared stateless reader that turns a JSON point into a PointF scaled by the given factor, by
 * delegating to JsonValueParser.readPoint.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFValueParser implements ValueReader<PointF> {
  public static final PointFValueParser INSTANCE = new PointFValueParser();

  @Override public PointF parseValue(
      JsonReader reader, float scale) throws IOException {
    return JsonValueParser.readPoint(reader, scale);
  }
}
