/*
 * Reads the body of a shape group into a ShapeGroup: its name, hidden flag and the it array of
 * child shapes. It does not open or close the object; the caller, ShapeContentParser, has already
 * entered it and closes it afterwards.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ShapeGroupParser2 {

   public static JsonReader.Options groupKeys = JsonReader.Options.of("nm", "hd", "it");

   public static ShapeGroup parseGroup(JsonReader reader, LottieComposition composition) throws IOException {
      String name = null;
      List<ContentModel> items = new ArrayList<>();
      boolean hd = false;
      while (reader.hasNext()) {
         switch (reader.selectName(groupKeys)) {
            case 0:
               name = reader.nextString();
               break;
            case 1:
               hd = reader.nextBoolean();
               break;
            case 2:
               reader.beginArray();
               while (reader.hasNext()) {
                  // Each child goes back through ShapeContentParser, so nested groups recurse;
                  // null results from unknown or untyped shapes are dropped.
                  ContentModel item = ShapeContentParser.parseShape(reader, composition);
                  if (item != null) {
                     items.add(item);
                  }
               }
               reader.endArray();
               break;
            default:
               reader.skipValue();
         }
      }
      return new ShapeGroup(name, items, hd);
   }
}
