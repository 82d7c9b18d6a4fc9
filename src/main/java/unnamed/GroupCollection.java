/*
 * Marker type for a Kotlin-mapped collection of regex match groups.
 */
package unnamed;

import java.util.Collection;
import kotlin.text.MatchGroup;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface GroupCollection extends Collection<MatchGroup>, KMappedMarker {
}
