package unnamed;

/**
 * Whether the first-run guide belongs to this build: it does in the app itself, not where its
 * code runs inside another package (AuthGuideManager's external-app case).
 */
public final class PackageChecker {

    private PackageChecker() {
    }

    public static boolean isGuideEnabled(String packageName) {
        return "com.sofo.ttclean".equals(packageName);
    }
}
