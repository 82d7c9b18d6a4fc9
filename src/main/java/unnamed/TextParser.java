package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class TextParser {
    public static final JsonKeyOptions NAMES = JsonKeyOptions.of("", "size", "", "style", "fFamily", "data");
    public static final JsonKeyOptions SHAPE_NAMES = JsonKeyOptions.of("shapes");

    public static GlyphCharacter parseText(JsonReader reader, Composition composition) throws IOException {
        List<ShapeGroup> shapeGroups = new ArrayList();
        reader.b();
        double size = 0.0;
        double width = 0.0;
        String style = null;
        String family = null;

        char character = 0;
        while (reader.f()) {
            switch (reader.a(NAMES)) {
                case 0:
                    character = reader.r().charAt(0);
                    break;
                case 1:
                    size = reader.o();
                    break;
                case 2:
                    width = reader.o();
                    break;
                case 3:
                    style = reader.r();
                    break;
                case 4:
                    family = reader.r();
                    break;
                case 5:
                    reader.b();
                    while (reader.f()) {
                        if (reader.a(SHAPE_NAMES) != 0) {
                            reader.t();
                            reader.u();
                        } else {
                            reader.a();

                            while (reader.f()) {
                                shapeGroups.add(
                                        (ShapeGroup) ContentFactory.parseShape(reader, composition)
                                );
                            }

                            reader.c();
                        }
                    }
                    reader.d();
                    break;
                default:
                    reader.t();
                    reader.u();
            }
        }
        reader.d();
        return new GlyphCharacter(shapeGroups, character, size, width, style, family);
    }
}
