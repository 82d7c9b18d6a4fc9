/*
 * Abstract subclass of WebClientChain that declares no members of its own.
 */
package unnamed;

public abstract class AbstractCommonBase extends WebClientChain {
}
