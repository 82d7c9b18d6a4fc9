/*
 * Loads cleaning rules from the "ctw.dat" asset when it is constructed, filling system-cache
 * levels, trash-package flags and two lists of lower-cased path prefixes. Package queries combine
 * a package's system-cache level with an ignore check. When AppConfig is enabled, that check
 * treats non-system packages as ignored unless a record from the rule reader says otherwise. Path
 * queries match prefixes, and the static filterNode uses them to drop an entry or prune its direct
 * children. A section missing from the asset leaves its table null, and queries treat null as no
 * match.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class CleanWhitelist {

    public final Context context;


    /**
     * Created only when AppConfig is enabled. While it is null, isPackageIgnored skips the record
     * lookup.
     */
    public CacheLocker ruleReader = null;


    public PackageManager packageManager;

    /**
     * 系统缓存规则表
     */
    public HashMap<String, Integer> sysCacheRules;

    /**
     * 垃圾列表
     */
    public HashMap<String, Integer> trashRules;


    public ArrayList<String> trashPathPrefixes1;


    public ArrayList<String> trashPathPrefixes2;

    public CleanWhitelist(Context context) {
        this.context = context;

        loadRules();

        if (AppConfig.isEnabled())
            ruleReader = CacheDirLoader.createLocker(this.context);

        packageManager = context.getPackageManager();
    }


    /**
     * An ignored package gets 1 if its system-cache level is 1 and 3 otherwise. Any other package
     * gets its raw level. Examples: ignored with level 2 gives 3, and not ignored with no entry
     * gives -1.
     */
    public int getRuleType(String packageName) {

        if (isPackageIgnored(packageName)) {
            if (1 == getSysCacheLevel(packageName))
                return 1;
            else
                return 3;
        } else {
            return getSysCacheLevel(packageName);
        }
    }

    /**
     * Returns -1 both when no [appSysCache] section was loaded and when the package has no entry.
     */
    public final Integer getSysCacheLevel(String packageName) {
        if (sysCacheRules == null) return -1;

        Integer r = sysCacheRules.get(packageName);
        if (r == null)
            return -1;
        return r;
    }

    /**
     * 是否白名单
     *
     * @param packageName 包名
     * @return boolean
     */
    public boolean isKept(String packageName) {
        // Ignored packages always resolve to 1 or 3, so every ignored package is kept. Other
        // packages are kept only when their level is 1 or 3.
        Integer ruleType = getRuleType(packageName);

        return 1 == ruleType || 3 == ruleType;
    }

    /**
     * 是否为垃圾包
     *
     * @param packageName 包名
     * @return boolean
     */
    public boolean isTrashPackage(String packageName) {
        // Only the value 1 marks a trash package. A missing table, a missing entry or any other
        // value gives false.
        if (trashRules == null)
            return false;

        Integer r = trashRules.get(packageName);
        if (r == null)
            return false;

        return 1 == r;
    }

    /**
     * 是否为忽略的包
     *
     * @param packageName 包名
     * @return boolean
     */
    public final boolean isPackageIgnored(String packageName) {
        // With AppConfig disabled, no package is ever ignored and the rule reader is never
        // consulted.
        if (!AppConfig.isEnabled()) {
            return false;
        }
        // 非系统应用
        boolean result = !PackageUtils2.isSystemPackageByName(packageName, packageManager);
        if (ruleReader != null) {
            try {
                CacheDataMessage info = ruleReader.readItemByName(packageName);
                // A record found by name overrides the system check: type 2 means not ignored, and
                // any other type means ignored. Errors from the lookup are swallowed, which keeps
                // the system-based value.
                if (null != info) {
                    result = info.header.type != 2;
                }
            } catch (Throwable e) {
            }
        }


        return result;
    }

    /**
     * 是否为垃圾路径
     *
     * @param path 路径
     * @return boolean
     */
    public boolean isTrashPath(String path) {
        // The stored prefixes are lower-case, so the caller must pass a lower-cased path for a
        // match, as shouldRemove does.
        return startsWithAny(path, trashPathPrefixes1);
    }

    /**
     * 是否为安全路径
     *
     * @param path path
     * @return boolean
     */
    public boolean isSafePath(String path) {
        return startsWithAny(path, trashPathPrefixes2);
    }

    /**
     * 获取安全路径
     */
    public ArrayList<String> getTrashPathPrefixes2() {
        return trashPathPrefixes2;
    }


    /**
     * Only releases the rule reader. The tables parsed from ctw.dat are not re-read or cleared
     * here.
     */
    public void reloadRules() {
        if (ruleReader != null) {
            ruleReader.release();
        }
    }


    public ArrayList<String> getTrashPathPrefixes1() {
        return trashPathPrefixes1;
    }

    public final void loadRules() {
        // A missing asset, or a null result from wrapping it with the app id, leaves all tables
        // unset. An exception during reading keeps whatever was parsed before it, and the stream
        // is closed in finally.
        InputStream is = ArrayOps.openAsset(context, "ctw.dat");
        if (is == null) return;
        try {
            is = AppUtils2.wrapStream(is, AppUtils2.getAppId(context));
            if(is == null) {
                return;
            }
            List<String> lines = ArrayOps.readLines(new InputStreamReader(is));
            parseRules(lines);
        } catch (Exception e) {
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * A line starting with "[" switches the current section. Lines that come before any header, or
     * under an unknown header, are ignored. Each line is parsed inside its own try, so a bad
     * number such as "com.a=x" skips only that line.
     */
    public final void parseRules(List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            return;
        }
        String fk = null;
        String[] keyValue;
        for (String l : lines) {
            try {
                if (TextUtils.isEmpty(l)) continue;
                if (l.startsWith("[")) {
                    fk = l;
                    continue;
                }

                if ("[appSysCache]".equals(fk)) {
                    // Key=value lines need at least two parts, and only the first two are used.
                    // For example, "com.a=1" under [appSysCache] stores com.a→1. A repeated key
                    // keeps the last value.
                    keyValue = l.split("=");
                    if (keyValue != null && keyValue.length > 1) {
                        if (sysCacheRules == null)
                            sysCacheRules = new HashMap<>();
                        sysCacheRules.put(keyValue[0], Integer.parseInt(keyValue[1]));
                    }
                } else if ("[appTrash]".equals(fk)) {
                    keyValue = l.split("=");
                    if (keyValue != null && keyValue.length > 1) {
                        if (trashRules == null)
                            trashRules = new HashMap<>();
                        trashRules.put(keyValue[0], Integer.parseInt(keyValue[1]));
                    }
                } else if ("[trashPath1]".equals(fk)) {
                    if (trashPathPrefixes1 == null) {
                        trashPathPrefixes1 = new ArrayList<>();
                    }
                    // Prefixes are stored lower-cased with Locale.US so that matching against
                    // lower-cased paths ignores case.
                    trashPathPrefixes1.add(l.toLowerCase(Locale.US));
                } else if ("[trashPath2]".equals(fk)) {
                    if (trashPathPrefixes2 == null) {
                        trashPathPrefixes2 = new ArrayList<>();
                    }
                    trashPathPrefixes2.add(l.toLowerCase(Locale.US));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false for a null path or a null list. The match is a plain string prefix, so the
     * prefix "/sdcard/a" also matches "/sdcard/ab".
     */
    public static final boolean startsWithAny(String path, List<String> paths) {
        if (paths == null || path == null) return false;
        for (String s : paths) {
            if (path.startsWith(s))
                return true;
        }
        return false;
    }

    public static final boolean shouldRemove(PathFilter pathFilter, CleanWhitelist whitelist,
                                             ApkEntry node) {
        // The parent path is lower-cased to match the stored prefixes. A node whose depth is 33
        // skips the safe-path check and is removed only by the trash-path list or the PathFilter.
        String cpath = node.parentPath.toLowerCase(Locale.US);

        if (33 != node.depth) {
            if (whitelist.isSafePath(cpath)) {
                return true;
            }
        }

        //垃圾文件目录
        if (whitelist.isTrashPath(cpath)) {
            return true;
        }
        return pathFilter.matchesPrefixWhitelist(cpath);

    }


    /**
     * Returns null when the node itself is removed. Otherwise it keeps only the direct children
     * that survive shouldRemove; this is one level deep and not recursive. If a node has children
     * and all of them are removed, it returns null, while a node with no children survives. The
     * node's children list is replaced in place.
     */
    public static final ApkEntry filterNode(PathFilter pathFilter, CleanWhitelist whitelist,
                                            ApkEntry node) {
        if (shouldRemove(pathFilter, whitelist, node)) {
            return null;
        }
        if (node.children != null && node.children.size() > 0) {
            List<ApkEntry> filterChildren = new ArrayList<>();
            for (ApkEntry cft : node.children) {
                if (!shouldRemove(pathFilter, whitelist, cft)) {
                    filterChildren.add(cft);
                }
            }
            if (filterChildren.isEmpty()) {
                return null;
            }
            //只保留未被过滤的子节点
            node.children = filterChildren;
        }
        return node;
    }


}
