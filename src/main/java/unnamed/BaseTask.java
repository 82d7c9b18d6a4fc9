package unnamed;

/**
 * Declares no members of its own. All behaviour comes from FallbackTaskBase.
 */
public abstract class BaseTask extends FallbackTaskBase {
}
