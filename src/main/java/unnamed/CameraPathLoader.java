/*
 * Turns an encrypted asset of semicolon-separated lines into camera path rules and a list of
 * ignored paths. readConfigLines opens the asset, decrypts it with a key obtained from the native
 * helper, and returns its lines. loadCameraPaths walks those lines and uses the first field to
 * choose between recording an ignored path and building one CameraPathRule. Results build up in
 * the two public lists, and getCameraRules hands out the rule list directly, so loadCameraPaths
 * has to run before the rules are read. A line that fails to parse is logged and skipped, and the
 * loop goes on to the next line.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.valtaza.mobile.library.jni.NativeToolUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CameraPathLoader {
    /**
     * Filled by loadCameraPaths in file order. Nothing here clears it, so every call appends
     * another copy of each rule.
     */
    public final List<CameraPathRule> cameraRules = new ArrayList<>();
    /**
     * Holds the second field of every line whose type field is "0". Any later fields on such a
     * line are ignored.
     */
    public final List<String> ignoredPaths = new ArrayList<>();
    /**
     * Used both to open the asset and to derive the decryption key in readConfigLines.
     */
    public final Context context;

    public CameraPathLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns the loader's own list, not a copy, so callers see later additions and can change it.
     * It stays empty until loadCameraPaths has run.
     */
    public List<CameraPathRule> getCameraRules() {
        return cameraRules;
    }

    /**
     * Each config line yields at most one entry: an ignored path or a rule. If readConfigLines
     * returns null, both lists stay as they were.
     */
    public void loadCameraPaths() {
        List<String> paths = new ArrayList<>();
        List<String> lines = readConfigLines(context);
        if (lines == null) {
            return;
        }
        for (String line : lines) {
            // A line with too few fields raises ArrayIndexOutOfBoundsException, and a non-numeric
            // count raises NumberFormatException. Both are caught per line by the handler at the
            // end of the loop.
            try {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                // String.split drops trailing empty strings. For example,
                // "1;/DCIM;2;1;0;Camera;IMG;" gives seven fields, so reading rules[7] throws and
                // the line is dropped. By contrast, "0;/x" needs only its two fields.
                String[] rules = line.split(";");
                if (rules == null || rules.length < 2) {
                    continue;
                }
                // For types 1 to 14, the fields are: path, depth limit, recursive flag, selectable
                // flag, dir name, file name, and for some types a pipe-separated list at index 7.
                // A flag is true only when its integer equals 1.
                if (rules[0].equals("0")) {
                    ignoredPaths.add(rules[1]);
                } else if (rules[0].equals("1")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    // Types 1, 3, 4 and 6 are parsed identically and differ only in the stored
                    // type value.
                    cameraPathRule.type = 1;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    // The pipe is escaped because split takes a regular expression. Splitting a
                    // string never yields an empty array (an empty field gives one empty token),
                    // so the filter list is created for every line that reaches this point.
                    String[] fileNames = rules[7].split("\\|");
                    if (fileNames.length > 0) {
                        cameraPathRule.filters = new ArrayList<>(5);
                        for (String fileName : fileNames) {
                            CameraPathFilter filter = new CameraPathFilter();
                            // A leading "<" gives matchChildren true and a trailing ">" gives
                            // false. For example, "<cache|thumb>" yields {cache, true} and {thumb,
                            // false}. "<a>" takes the first branch and keeps the ">", giving the
                            // name "a>". A token with neither marker is still added, with its
                            // fields left at their defaults.
                            if (fileName.startsWith("<")) {
                                filter.name = fileName.substring(1);
                                filter.matchChildren = true;

                            } else if (fileName.endsWith(">")) {
                                filter.name = fileName.substring(0, fileName.length() - 1);
                                filter.matchChildren = false;

                            }
                            cameraPathRule.filters.add(filter);
                        }
                    }
                    // The rule is added only after every field has been parsed, so a line that
                    // throws partway through adds nothing.
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("2")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    // Types 2, 5 and 7 keep the index-7 tokens as plain strings in filterNames,
                    // with no marker handling.
                    cameraPathRule.type = 2;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    String[] macros = rules[7].split("\\|");
                    if (macros.length > 0) {
                        cameraPathRule.filterNames = new ArrayList<>(2);
                        for (String macro : macros) {
                            cameraPathRule.filterNames.add(macro);
                        }
                    }
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("3")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 3;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    String[] fileNames = rules[7].split("\\|");
                    if (fileNames.length > 0) {
                        cameraPathRule.filters = new ArrayList<>(5);
                        for (String fileName : fileNames) {
                            CameraPathFilter filter = new CameraPathFilter();
                            if (fileName.startsWith("<")) {
                                filter.name = fileName.substring(1);
                                filter.matchChildren = true;

                            } else if (fileName.endsWith(">")) {
                                filter.name = fileName.substring(0, fileName.length() - 1);
                                filter.matchChildren = false;

                            }
                            cameraPathRule.filters.add(filter);
                        }
                    }
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("4")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 4;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    String[] fileNames = rules[7].split("\\|");
                    if (fileNames.length > 0) {
                        cameraPathRule.filters = new ArrayList<>(5);
                        for (String fileName : fileNames) {
                            CameraPathFilter filter = new CameraPathFilter();
                            if (fileName.startsWith("<")) {
                                filter.name = fileName.substring(1);
                                filter.matchChildren = true;

                            } else if (fileName.endsWith(">")) {
                                filter.name = fileName.substring(0, fileName.length() - 1);
                                filter.matchChildren = false;

                            }
                            cameraPathRule.filters.add(filter);
                        }
                    }
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("5")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 5;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    String[] macros = rules[7].split("\\|");
                    if (macros.length > 0) {
                        cameraPathRule.filterNames = new ArrayList<>(2);
                        for (String macro : macros) {
                            cameraPathRule.filterNames.add(macro);
                        }
                    }
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("6")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 6;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    String[] fileNames = rules[7].split("\\|");
                    if (fileNames.length > 0) {
                        cameraPathRule.filters = new ArrayList<>(5);
                        for (String fileName : fileNames) {
                            CameraPathFilter filter = new CameraPathFilter();
                            if (fileName.startsWith("<")) {
                                filter.name = fileName.substring(1);
                                filter.matchChildren = true;

                            } else if (fileName.endsWith(">")) {
                                filter.name = fileName.substring(0, fileName.length() - 1);
                                filter.matchChildren = false;

                            }
                            cameraPathRule.filters.add(filter);
                        }
                    }
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("7")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 7;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    String[] macros = rules[7].split("\\|");
                    if (macros.length > 0) {
                        cameraPathRule.filterNames = new ArrayList<>(2);
                        for (String macro : macros) {
                            cameraPathRule.filterNames.add(macro);
                        }
                    }
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("8")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    // Types 8, 9 and 10 stop after the file name and ignore any index-7 field, so
                    // their lines need only seven fields.
                    cameraPathRule.type = 8;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("9")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 9;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    cameraRules.add(cameraPathRule);

                } else if (rules[0].equals("10")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 10;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5];
                    cameraPathRule.fileName = rules[6];
                    cameraRules.add(cameraPathRule);
                } else if (rules[0].equals("11")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 11;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    // Types 11 to 13 lowercase the dir and file names with Locale.US, so the
                    // result does not depend on the device locale. Under a Turkish locale, for
                    // instance, "I" would otherwise become a dotless i.
                    cameraPathRule.dirName = rules[5].toLowerCase(Locale.US);
                    cameraPathRule.fileName = rules[6].toLowerCase(Locale.US);
                    cameraRules.add(cameraPathRule);
                } else if (rules[0].equals("12")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 12;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5].toLowerCase(Locale.US);
                    cameraPathRule.fileName = rules[6].toLowerCase(Locale.US);
                    cameraRules.add(cameraPathRule);
                } else if (rules[0].equals("13")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 13;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    cameraPathRule.dirName = rules[5].toLowerCase(Locale.US);
                    cameraPathRule.fileName = rules[6].toLowerCase(Locale.US);
                    cameraRules.add(cameraPathRule);
                } else if (rules[0].equals("14")) {
                    CameraPathRule cameraPathRule = new CameraPathRule();
                    cameraPathRule.type = 14;
                    cameraPathRule.path = rules[1];
                    cameraPathRule.depthLimit = Integer.parseInt(rules[2]);
                    cameraPathRule.recursive = Integer.parseInt(rules[3]) == 1;
                    cameraPathRule.selectable = Integer.parseInt(rules[4]) == 1;
                    // Type 14 lowercases the dir and file names like types 11 to 13 and also
                    // builds marker filters. The filter names themselves are not lowercased.
                    cameraPathRule.dirName = rules[5].toLowerCase(Locale.US);
                    cameraPathRule.fileName = rules[6].toLowerCase(Locale.US);
                    String[] fileNames = rules[7].split("\\|");
                    if (fileNames.length > 0) {
                        cameraPathRule.filters = new ArrayList<>(5);
                        for (String fileName : fileNames) {
                            CameraPathFilter filter = new CameraPathFilter();
                            if (fileName.startsWith("<")) {
                                filter.name = fileName.substring(1);
                                filter.matchChildren = true;

                            } else if (fileName.endsWith(">")) {
                                filter.name = fileName.substring(0, fileName.length() - 1);
                                filter.matchChildren = false;

                            }
                            cameraPathRule.filters.add(filter);
                        }
                    }
                    cameraRules.add(cameraPathRule);
                }
            } catch (Exception e) {
                // Any exception drops only the current line. Only its message is logged, not the
                // stack trace.
                Logger.error("getCamaraPathList:" + e.getMessage());
            }
        }
        Logger.verbose("getCamaraPathList" + paths);
    }

    /**
     * Returns null, not an empty list, when the asset cannot be opened or decrypted.
     * loadCameraPaths treats null as nothing to load.
     */
    public final List<String> readConfigLines(Context context) {
        InputStream is = ArrayOps.openAsset(context, "vd.dat");
        if (is == null) {
            return null;
        }
        is = ArrayOps.decryptStream(is, NativeToolUtils.a(context));
        if (is == null) {
            return null;
        }
        // InputStreamReader is built without a charset, so the lines are decoded with the platform
        // default charset.
        return ArrayOps.readLines(new InputStreamReader(is));
    }
}
