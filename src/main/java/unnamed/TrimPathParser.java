package unnamed;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class TrimPathParser {
    public static JsonKeyOptions OPTION_NAMES = JsonKeyOptions.of("", "", "", "", "", "");

    public static ShapeTrimPath parseTrimPath(JsonReader reader, Composition composition) throws IOException {
        ShapeTrimPath.Type startValue = null;
        AnimatableFloatValue offsetValue = null;
        AnimatableFloatValue start = null;
        AnimatableFloatValue offsetName = null;
        String name = null;
        boolean hidden = false;

        while(reader.f()) {
            switch(reader.a(OPTION_NAMES)) {
                case 0:
                    start = AnimatableParsers.parseFloat(reader, composition, false);
                    break;
                case 1:
                    offsetValue = AnimatableParsers.parseFloat(reader, composition, false);
                    break;
                case 2:
                    offsetName = AnimatableParsers.parseFloat(reader, composition, false);
                    break;
                case 3:
                    name = reader.r();
                    break;
                case 4:
                    startValue = ShapeTrimPath.Type.forId(reader.p());
                    break;
                case 5:
                    hidden = reader.g();
                    break;
                default:
                    reader.u();
            }
        }

        return new ShapeTrimPath(name, startValue, start, offsetValue, offsetName, hidden);
    }
}
