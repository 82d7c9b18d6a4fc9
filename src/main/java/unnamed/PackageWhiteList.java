/*
 * Decides whether a package name is allowed, using three lists stored in the private file
 * notification_u.dat (user, system and blocked) plus a default list read from an encrypted asset.
 * One shared instance is built through getInstance, and its constructor loads both sources. Every
 * list method is synchronized on the instance. Changes made by addToWhiteList stay in memory until
 * saveUserWhiteList writes them back.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class PackageWhiteList {

    public static PackageWhiteList instance = null;

    /**
     * Synchronized on the class so that concurrent first calls build only one instance; the
     * Context passed on later calls is ignored.
     */
    public synchronized static PackageWhiteList getInstance(Context context) {
        if (PackageWhiteList.instance == null)
            PackageWhiteList.instance = new PackageWhiteList(context);
        return PackageWhiteList.instance;
    }

    public PackageWhiteList(Context context) {
        this.context = context;
        loadUserWhiteList();
        loadDefaultWhiteList();
    }


    /**
     * Blocked wins over every whitelist, so a package in both blockedList and defaultWhiteList is
     * rejected.
     */
    public synchronized boolean isWhiteListed(String pkgName) {
        if (blockedList.contains(pkgName)) return false;
        if (systemWhiteList.contains(pkgName)) return true;
        if (userWhiteList.contains(pkgName)) return true;
        if (defaultWhiteList.contains(pkgName)) return true;
        return false;
    }

    /**
     * Each line reads "code;package": code 0 goes to the user list, 1 to blocked and 2 to system,
     * so "1;com.example.app" blocks that package. Lines with fewer than two fields or another code
     * are skipped. The three lists are replaced first, so a failed read leaves them all empty.
     */
    public synchronized void loadUserWhiteList() {
        userWhiteList = new ArrayList<>(5);
        blockedList = new ArrayList<>(5);
        systemWhiteList = new ArrayList<>(5);
        List<String> lines = FileUtils.readLines(context.getFileStreamPath("notification_u.dat").getPath());
        if (lines != null) {
            for (String line : lines) {
                if (line == null) continue;
                String[] contents = line.split(";");
                if (contents.length < 2) continue;
                if (contents[0].equals("0")) {
                    userWhiteList.add(contents[1]);
                } else if (contents[0].equals("1")) {
                    blockedList.add(contents[1]);
                } else if (contents[0].equals("2")) {
                    systemWhiteList.add(contents[1]);
                }
            }
        } else Logger.debug("loadUserWhiteList failed!");
    }


    public synchronized void saveUserWhiteList() {
        // Writes the same code;package format that loadUserWhiteList reads, in user, blocked,
        // system order.
        List<String> lines = new ArrayList<>(userWhiteList.size() + blockedList.size() + systemWhiteList.size());
        for (String pkg : userWhiteList) {
            lines.add("0;" + pkg);
        }
        for (String pkg : blockedList) {
            lines.add("1;" + pkg);
        }
        for (String pkg : systemWhiteList) {
            lines.add("2;" + pkg);
        }
        writeListFile(context, "notification_u.dat", lines);
    }


    public synchronized boolean isInDefaultOrUserList(String pkgName) {
        if (userWhiteList.contains(pkgName)) return true;
        if (defaultWhiteList.contains(pkgName)) return true;
        return false;
    }

    public synchronized void addToWhiteList(String pkgName, boolean isSystem) {
        // The package is unblocked even when the method then returns early. Only the default and
        // user lists are checked before adding.
        blockedList.remove(pkgName);
        if (defaultWhiteList.contains(pkgName)) {
            Logger.debug("pkg is already in default list! pkg = (" + pkgName + ")");
            return;
        }
        if (userWhiteList.contains(pkgName)) {
            Logger.debug("pkg is already in user list! pkg = (" + pkgName + ")");
            return;
        }
        if (isSystem) systemWhiteList.add(pkgName);
        else
            userWhiteList.add(pkgName);
    }

    public synchronized void loadDefaultWhiteList() {
        SecureKeyUtils.checkContext(context);
        // Field initializers run before the constructor body, so the list cleared here is never
        // null; a null read is replaced by an empty list.
        defaultWhiteList.clear();
        defaultWhiteList = readDefaultWhiteList(context);
        if (defaultWhiteList == null) {
            Logger.debug("loadDefaultWhiteList failed!");
            defaultWhiteList = new ArrayList<>(0);
        }
    }

    public synchronized void addLauncherAppsToWhiteList() {
        // The preference flag makes this run once, because it is set only after the launcher
        // system apps have been added and saved.
        if (PrefsStore.get("byteww_llqql_function_st").getBoolean("K_NO_W_L_O_L_ONCE_NEW", false)) return;
        Logger.debug("addAllLauncherSystemAppToFilter");
        List<ApplicationInfo> apps = PackageUtils.getSystemApplications(context);
        List<String> launchApps = PackageUtils.getInstalledLauncherPackages(context);
        for (ApplicationInfo app : apps) {
            if (launchApps.contains(app.packageName)) addToWhiteList(app.packageName, true);
        }
        saveUserWhiteList();
        PrefsStore.get("byteww_llqql_function_st").putBoolean("K_NO_W_L_O_L_ONCE_NEW", true);
    }

    public final List<String> readDefaultWhiteList(Context context) {
        // A missing asset or a failed decryption yields null, which loadDefaultWhiteList turns
        // into an empty list.
        InputStream in = (ArrayOps.openAsset(context, "notification_d.dat"));
        if (in == null) return null;
        in = (ArrayOps.decryptStream(in, SecureKeyUtils.getKey(context)));
        if (in == null) return null;
        return ArrayOps.readLines(new InputStreamReader(in));
    }


    public static boolean writeListFile(Context context, String
            fileName, List<String> config) {
        Logger.debug("Save config file: " + fileName);
        BufferedWriter file = null;
        File f = context.getFileStreamPath(fileName);
        // A null list counts as success and leaves the file untouched; otherwise the file is
        // overwritten, not appended, with one entry per line.
        if (config == null) {
            Logger.debug("config null");
            return true;
        }

        try {
            file = new BufferedWriter(new FileWriter(f), 512);
            for (String line : config) {
                file.write(line);
                file.newLine();
            }
        } catch (Exception e) {
            Logger.debug("save config file failed: " + fileName + e.getMessage());
            // Returns false on a write error, and the finally block still closes the writer.
            return false;
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e) {
                    // do nothing
                }
            }
        }
        Logger.debug("Save config file Done: " + fileName);
        return true;
    }

    public final Context context;
    public List<String> defaultWhiteList = new ArrayList<>();

    public List<String> userWhiteList = new ArrayList<>();
    public List<String> systemWhiteList = new ArrayList<>();
    public List<String> blockedList = new ArrayList<>();
}
