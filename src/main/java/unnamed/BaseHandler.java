package unnamed;

/**
 * Declares no members of its own, so all behaviour comes from StringUtilsKt.
 */
public abstract class BaseHandler extends StringUtilsKt {
}
