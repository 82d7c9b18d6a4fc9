/*
 * Supplies a runtime instance of the Marker annotation and a helper that puts it into an
 * annotation array.
 */
package unnamed;

import java.lang.annotation.Annotation;

public final class MarkerAnnotation implements Marker {
   public static final Marker INSTANCE = new MarkerAnnotation();

   public static Annotation[] withMarker(Annotation[] annotations) {
      // If a Marker is already present, the input array is returned unchanged. Otherwise a new
      // array one longer is built with INSTANCE first, so [A, B] becomes [Marker, A, B].
      if (TypeUtils.containsAnnotation(annotations, Marker.class)) {
         return annotations;
      } else {
         Annotation[] newAnnotations = new Annotation[annotations.length + 1];
         newAnnotations[0] = INSTANCE;
         System.arraycopy(annotations, 0, newAnnotations, 1, annotations.length);
         return newAnnotations;
      }
   }

   @Override
   public Class<? extends Annotation> annotationType() {
      return Marker.class;
   }

   @Override
   public boolean equals(Object o) {
      // Equal to any Marker, as annotations without members are, and hashCode 0 fits the same
      // rule.
      return o instanceof Marker;
   }

   @Override
   public int hashCode() {
      return 0;
   }

   @Override
   public String toString() {
      return "@" + Marker.class.getName() + "()";
   }
}
