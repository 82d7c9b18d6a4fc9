package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ShapeGroupParser2 {

   /**
    * Indices follow this order: 0 name, 1 hidden flag, 2 item list.
    */
   public static JsonKeyOptions groupKeys = JsonKeyOptions.of("nm", "hd", "it");

   public static ShapeGroup parseGroup(JsonReader reader, Composition composition) throws IOException {
      String name = null;
      List<ContentModel2> items = new ArrayList<>();
      boolean hd = false;
      while (reader.f()) {
         switch (reader.a(groupKeys)) {
            case 0:
               name = reader.r();
               break;
            case 1:
               hd = reader.g();
               break;
            case 2:
               reader.a();
               while (reader.f()) {
                  ContentModel2 item = ShapeContentParser.parseShape(reader, composition);
                  // Items with a missing or unknown type come back null and are dropped, so the
                  // list can be shorter than the JSON array.
                  if (item != null) {
                     items.add(item);
                  }
               }
               reader.c();
               break;
            default:
               reader.u();
         }
      }
      // items is never null; without an "it" key the group is empty.
      return new ShapeGroup(name, items, hd);
   }
}
