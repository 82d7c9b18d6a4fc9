package unnamed;

import android.content.Context;

/**
 * Maps Linux users of ps output and uids to packages.
 */
public abstract class UidResolver {
    /**
     * "u0_a123" gives 10123 (user 0), "u10_a5" gives 1010005, "app_42" gives 10042; any other user
     * gives -1.
     */
    public static int getUidForUser(String user) {
        try {
            if (user.startsWith("app_")) {
                return 10000 + Integer.parseInt(user.substring(4));
            }
            if (user.startsWith("u")) {
                int sep = user.indexOf("_a");
                if (sep > 1) {
                    int userId = Integer.parseInt(user.substring(1, sep));
                    return userId * 100000 + 10000 + Integer.parseInt(user.substring(sep + 2));
                }
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return -1;
    }

    public static String[] getPackagesForUid(Context context, int uid) {
        return context.getPackageManager().getPackagesForUid(uid);
    }
}
