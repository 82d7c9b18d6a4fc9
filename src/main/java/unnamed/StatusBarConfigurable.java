package unnamed;

/**
 * The choices of the guide's deep-clean dialog: close it, or go on to the deep clean.
 */
public interface StatusBarConfigurable {
    void onClickClose();

    void onClickDeepCleanGuide();
}
