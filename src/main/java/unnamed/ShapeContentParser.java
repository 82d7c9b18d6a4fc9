/*
 * Parses one Lottie shape object: it reads keys until it finds the type tag ty, maps the tag to a
 * parser, lets that parser consume the rest of the object, then skips leftovers and closes the
 * object. ShapeGroupParser2 calls back here for each item of a group, so nested groups recurse
 * through both classes.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public abstract class ShapeContentParser {
   public static JsonReader.Options typeKeys = JsonReader.Options.of("ty", "d");

   @Nullable
   public static ContentModel parseShape(JsonReader jsonReader, LottieComposition composition) throws IOException {
      // Starting at 2 sends type gs to the gradient stroke parser, since that case leaves the
      // value unchanged.
      int typeIndex = 2;
      jsonReader.beginObject();
      String type = null;
      // Default direction handed to the ellipse parser when no d key appears before ty.
      int d = 2;
      while (true) {
         if (!jsonReader.hasNext()) {
            break;
         }
         int keyIndex = jsonReader.selectName(typeKeys);
         if (keyIndex == 0) {
            type = jsonReader.nextString();
            // Stopping at ty leaves the remaining keys for the chosen parser; keys before ty,
            // other than d, are skipped and never reach it.
            break;
         } else if (keyIndex != 1) {
            jsonReader.skipName();
            jsonReader.skipValue();
         } else {
            d = jsonReader.nextInt();
         }
      }
      if (type == null) {
         return null;
      }
      switch (type) {
         case "el":
            typeIndex = 7;
            break;
         case "fl":
            typeIndex = 3;
            break;
         case "gf":
            typeIndex = 4;
            break;
         case "gr":
            typeIndex = 0;
            break;
         case "gs":
            break;
         case "mm":
            typeIndex = 11;
            break;
         case "rc":
            typeIndex = 8;
            break;
         case "rp":
            typeIndex = 12;
            break;
         case "sh":
            typeIndex = 6;
            break;
         case "sr":
            typeIndex = 10;
            break;
         case "st":
            typeIndex = 1;
            break;
         case "tm":
            typeIndex = 9;
            break;
         case "tr":
            typeIndex = 5;
            break;
         default:
            // Unknown tags map to -1, which reaches the default branch: a warning is logged, the
            // object's values are skipped and null is returned.
            typeIndex = -1;
            break;
      }
      ContentModel model = null;
      switch (typeIndex) {
         case 0:
            model = ShapeGroupParser2.parseGroup(jsonReader, composition);
            break;
         case 1:
            model = StrokeParser.parseStroke(jsonReader, composition);
            break;
         case 2:
            model = GradientStrokeParser.a(jsonReader, composition);
            break;
         case 3:
            model = FillParser.parseFill(jsonReader, composition);
            break;
        case 4:
            model = GradientFillParser.a(jsonReader, composition);
            break;
         case 5:
            model = AnimatableTransformParser.a(jsonReader, composition);
            break;
         case 6:
            model = ShapePathParser.a(jsonReader, composition);
            break;
         case 7:
            model = EllipseParser.parseEllipse(jsonReader, composition, d);
            break;
         case 8:
            model = RectangleParser.parseRectangle(jsonReader, composition);
            break;
         case 9:
            model = TrimPathParser.parseTrimPath(jsonReader, composition);
            break;
         case 10:
            model = PolystarParser.parsePolystar(jsonReader, composition);
            break;
         case 11:
            model = MergePathsParser.a(jsonReader);
            // Merge paths still produce a model, but the composition records a warning about their
            // limited support.
            composition.addWarning("Animation contains merge paths. Merge paths are only supported on KitKat+ and must be manually enabled by calling enableMergePathsForKitKatAndAbove().");
            break;
         case 12:
            model = RepeaterModelParser.parseRepeater(jsonReader, composition);
            break;
         default:
            WarningLog.warn("Unknown shape type " + type);
            break;
      }
      // Skips whatever the chosen parser left unread so endObject can close the object; for an
      // unknown type that is everything after ty.
      while (jsonReader.hasNext()) {
         jsonReader.skipValue();
      }
      jsonReader.endObject();
      return model;
   }
}
