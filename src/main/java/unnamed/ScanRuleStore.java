/*
 * Loads package rules from a locked rule file into a whitelist and a blacklist. loadRules reads
 * the payload through the parent reader. If the payload is missing, it asks RuleFileLoader to
 * create the file and reads again. Then it parses each "kind;package" line into the matching set.
 * The constructor sets the file path, which loadRules depends on.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Locale;
import java.util.TreeSet;

public class ScanRuleStore extends LockerFileReader {
    public final FileLock locker = new FileLock("o_c_p_l.locker");
    public final Context context;
    /**
     * Static, so each constructor overwrites it. loadRules passes on the name given to this
     * store's constructor.
     */
    public static String fileName;
    private final String ruleFileName;
    public TreeSet<String> whitelist = new TreeSet();
    public TreeSet<String> blacklist = new TreeSet();

    @Override
    public FileLock getLockerFile() {
        return this.locker;
    }

    @Override
    public int getFormatVersion() {
        return 30000;
    }

    public TreeSet<String> getBlacklist() {
        return this.blacklist;
    }

    public TreeSet<String> getWhitelist() {
        return this.whitelist;
    }

    /**
     * Both sets are cleared first, so a failed load leaves them empty or holding only the lines
     * parsed before the failure.
     */
    public boolean loadRules() {
        try {
            this.whitelist.clear();
            this.blacklist.clear();
            byte[] bytes = super.readPayload();
            if (bytes == null) {
                // If the loader fails, the file at the path is deleted and the load reports false.
                if (!RuleFileLoader.load(this.context, this.ruleFileName, this.filePath, this.getLockerFile(), false, this.getFormatVersion())) {
                    (new File(this.filePath)).delete();
                    return false;
                }

                bytes = super.readPayload();
                if (bytes == null) {
                    return false;
                }
            }

            String content = new String(bytes, "UTF-8");
            content.replace("\r\n", "\n");
            // Lines are split on "\n", and the trim below removes any trailing "\r", so CRLF files
            // parse the same way.
            String[] datas = content.split("\\n");
            if (datas == null) {
                return false;
            } else {
                for (String data : datas) {
                    data = data.trim();
                    // Blank lines and lines starting with "#" are skipped.
                    if (data.length() == 0 || data.startsWith("#")) {
                        continue;
                    }

                    String[] pkg = data.split(";");
                    // Any line without exactly two ";"-separated fields fails the whole load. For
                    // example, "2;a;b" returns false.
                    if (pkg == null || pkg.length != 2 || pkg[0] == null || pkg[1] == null) {
                        return false;
                    }

                    // Names are lowercased with the US locale, so "1;Com.Example.App" adds
                    // "com.example.app" to the whitelist. Kind "2" goes to the blacklist, and any
                    // other kind is ignored.
                    pkg[1] = pkg[1].toLowerCase(Locale.US);
                    if ("1".equals(pkg[0])) {
                        this.whitelist.add(pkg[1]);
                    } else if ("2".equals(pkg[0])) {
                        this.blacklist.add(pkg[1]);
                    }
                }

                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public ScanRuleStore(Context context, String fileName, String filePath) {
        this.context = context;
        this.fileName = fileName;
        this.ruleFileName = fileName;
        // With no path given, the file lives in the app's files directory under the given name.
        setFilePath(filePath == null ? this.context.getFilesDir().getAbsolutePath() + File.separator + fileName : filePath);
    }
}
