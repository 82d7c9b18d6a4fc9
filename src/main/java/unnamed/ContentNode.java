/*
 * Interface that extends Lottie's KeyPathElementContent and adds no members.
 */
package unnamed;

import com.airbnb.lottie.animation.content.KeyPathElementContent;

public interface ContentNode extends KeyPathElementContent {
}
