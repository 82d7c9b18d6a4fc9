package unnamed;

/**
 * One action run against a Composition; its single method allows lambdas.
 */
public interface Command {
  void onAction(Composition comp);
}
