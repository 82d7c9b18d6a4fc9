/*
 * Abstract base that combines BaseProgression with the coroutine NotCompleted marker interface and
 * adds no members.
 */
package unnamed;

import kotlinx.coroutines.NotCompleted;

public abstract class CancelHandler extends BaseProgression implements NotCompleted {

}
