package unnamed;

/**
 * Receives rule entries one ApkEntry at a time.
 */
public interface RuleCallback {

   void accept(ApkEntry entry);
}
