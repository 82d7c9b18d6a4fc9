package unnamed;

/**
 * Declares no members of its own, so all behaviour comes from StringUtils.
 */
public abstract class BaseHandler extends StringUtils {
}
