package unnamed;

/**
 * RxFunctions' shared boolean instance.
 */
public class BooleanActionConsumer implements ActionConsumer<Boolean> {
}
