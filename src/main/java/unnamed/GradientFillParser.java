package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class GradientFillParser {

    /**
     * Order matters: parseGradientFill switches on each key's index in this array.
     */
    public static final JsonKeyOptions propertyNames = JsonKeyOptions.of(new String[]{"nm", "g", "o", "t", "s", "e", "r", "hd"});
    public static final JsonKeyOptions gInnerNames = JsonKeyOptions.of(new String[]{"p", "k"});

    public static GradientFill parseGradientFill(JsonReader jsonReader, Composition composition) throws IOException {
        AnimatableIntegerValue opacity = null;
        String str = null;
        GradientType gradientType = null;
        Path.FillType fillType = Path.FillType.WINDING;
        AnimatableSize startPoint = null;
        AnimatableSize endPoint = null;
        GradientColorHolder gradientColor = null;
        boolean z = false;
        while (jsonReader.f()) {
            switch (jsonReader.a(propertyNames)) {
                case 0:
                    str = jsonReader.r();
                    break;
                case 1:
                    // The point count stays -1 unless "p" comes before "k" inside "g".
                    int i = -1;
                    jsonReader.b();
                    while (jsonReader.f()) {
                        switch (jsonReader.a(gInnerNames)) {
                            case 0:
                                i = jsonReader.p();
                                break;
                            case 1:
                                gradientColor = AnimatableParsers.parseGradientColor(jsonReader, composition, i);
                                break;
                            default:
                                jsonReader.t();
                                jsonReader.u();
                                break;
                        }
                    }
                    jsonReader.d();
                    break;
                case 2:
                    opacity = AnimatableParsers.parseInteger(jsonReader, composition);
                    break;
                case 3:
                    // Only 1 means linear; any other number gives radial. Without "t" the type
                    // stays null.
                    if (jsonReader.p() != 1) {
                        gradientType = GradientType.RADIAL;
                        break;
                    } else {
                        gradientType = GradientType.LINEAR;
                        break;
                    }
                case 4:
                    startPoint = AnimatableParsers.parsePoint(jsonReader, composition);
                    break;
                case 5:
                    endPoint = AnimatableParsers.parsePoint(jsonReader, composition);
                    break;
                case 6:
                    // Only 1 keeps winding; any other value gives even-odd. Winding is also the
                    // default when "r" is absent.
                    if (jsonReader.p() != 1) {
                        fillType = Path.FillType.EVEN_ODD;
                        break;
                    } else {
                        fillType = Path.FillType.WINDING;
                        break;
                    }
                case 7:
                    z = jsonReader.g();
                    break;
                // Keys not listed in propertyNames land here.
                default:
                    jsonReader.t();
                    jsonReader.u();
                    break;
            }
        }
        // Missing fields are passed as null. z holds the "hd" value and is false when absent.
        return new GradientFill(str, gradientType, fillType, gradientColor, opacity, startPoint, endPoint, null, null, z);
    }

}
