package unnamed;

/**
 * The outcome of an ad load as the load callbacks receive it.
 */
public abstract class AdResult {
}
