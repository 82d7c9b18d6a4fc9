package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 文件、存储相关
 */
public class RuleStore implements RuleSource {
    /**
     * This is the only map created eagerly. The others stay null until a line of their kind is
     * parsed, which is why the getters null-check.
     */
    public final Map<String, List<TaggedCounter>> pathRules = new HashMap<>();
    public Context context = null;
    public Map<String, List<ApkEntry>> deleteRules;
    public List<String> patterns;
    public List<RuleItem> cleanItems = new ArrayList<>();
    public Map<String, List<String>> endingMap;
    public Map<String, List<ApkEntry>> cleanRules;
    public Map<String, List<ApkEntry>> cacheRules;
    public Map<String, List<CloneableEntry>> packageRules;
    public Map<String, List<String>> keywordMap;

    public RuleStore(Context context) {
        super();
        this.context = context;
        // Parsing runs inside the constructor, so the store is fully filled, or left empty, once
        // construction returns.
        loadRules();
    }

    @Override
    public List<ApkEntry> getDeleteRules(String key) {
        List<ApkEntry> list = null;
        if (this.deleteRules != null) {
            list = this.deleteRules.get(key);
        }

        return list;
    }

    @Override
    public List<ApkEntry> getCacheRules(String key) {
        List<ApkEntry> list = null;
        if (cacheRules != null) {
            list = cacheRules.get(key);
        }
        return list;
    }

    @Override
    public List<TaggedCounter> getPathRules(String key) {
        List<TaggedCounter> list = null;
        if (pathRules != null) {
            list = pathRules.get(key);
        }
        return list;
    }

    @Override
    public List<ApkEntry> getCleanRules(String key) {
        List<ApkEntry> list = null;
        if (cleanRules != null) {
            list = cleanRules.get(key);
        }
        return list;
    }

    /**
     * Code 2. Lines with fewer than 7 fields are ignored. parentPath joins fields 1 and 2 with the
     * separator, so "a" and "b" give "a/b". The optional field 7 sets index, which falls back to 1
     * if it does not parse. Entries under one key accumulate in line order.
     */
    public final void addCleanRule(String path, String[] fields) {
        if (cleanRules == null) {
            cleanRules = new HashMap<>();
        }
        if (fields.length >= 7) {
            ApkEntry definition = new ApkEntry();
            definition.parentPath = (fields[1] + File.separator + fields[2]);
            definition.pathPart = (fields[3]);
            definition.order = (ArrayOps.parse(fields[4], 0));
            definition.position = (ArrayOps.parse(fields[5], 0));
            definition.ensureStateValid();
            definition.kind = (fields[6]);

            if (fields.length > 7) {
                definition.index = (ArrayOps.parse(fields[7], 1));
            }

            List<ApkEntry> list = cleanRules.get(path);
            if (list == null) {
                list = new ArrayList<>(1);
            }
            list.add(definition);
            cleanRules.put(path, list);
        }
    }

    /**
     * Code 4. The layout matches clean rules, except that parentPath is field 2 alone. Field 6 is
     * kept both as kind text and as versionCode, which is 0 when not numeric.
     */
    public final void addCacheRule(String path, String[] fields) {
        if (cacheRules == null) {
            cacheRules = new HashMap<>();
        }
        if (fields.length >= 7) {
            ApkEntry rule = new ApkEntry();
            rule.parentPath = (fields[2]);
            rule.pathPart = (fields[3]);
            rule.depth = (321);
            rule.order = (ArrayOps.parse(fields[4], 0));
            rule.position = (ArrayOps.parse(fields[5], 0));
            rule.ensureStateValid();
            rule.kind = (fields[6]);
            rule.versionCode = (ArrayOps.parse(fields[6], 0));

            if (fields.length > 7) {
                rule.index = (ArrayOps.parse(fields[7], 1));
            }

            List<ApkEntry> list = cacheRules.get(path);
            if (list == null) {
                list = new ArrayList<>(1);
            }
            list.add(rule);
            cacheRules.put(path, list);
        }
    }

    @Override
    public void setPatterns(List<String> patterns) {
        this.patterns = patterns;
    }

    @Override
    public String matchPattern(String key, int mode) {
        if (patterns == null) return null;
        if (mode == 1) {
            Pattern pattern = Pattern.compile(key);
            for (String curr : patterns) {
                if (pattern.matcher(curr).matches()) {
                    return curr;
                }
            }
        } else if (mode == 2) {
            for (String curr : this.patterns) {
                if (curr.startsWith(key)) {
                    return curr;
                }
            }
        } else if (mode == 3) {
            for (String curr : this.patterns) {
                if (curr.equalsIgnoreCase(key)) {
                    return curr;
                }
            }
        }
        return null;
    }

    /**
     * Any failure in the external-storage file steps is caught and ignored, so they never stop
     * parsing of the asset. If the asset is missing or the wrapped stream is null, nothing is
     * parsed and the tables stay empty.
     */
    public final void loadRules() {
        List<String> lines = null;
        InputStream is = ArrayOps.openAsset(context, "ru.dat");
        try {
            File f3 = new File(Environment.getExternalStorageDirectory(), "ru3.dat");
            if (!f3.exists()) {
                f3.createNewFile();
            }
            String loc1 = Environment.getExternalStorageDirectory() + "/ru.dat";
            ArrayOps.transferFile(new File(loc1), new File(Environment.getExternalStorageDirectory(), "/ru2.dat"), "*#13o-69");
            loc1 = Environment.getExternalStorageDirectory() + "/ru2.dat";
            ArrayOps.transferFile(new File(loc1), f3, "l@l#q-q-l@");
            ArrayOps.transferFile(new File(Environment.getExternalStorageDirectory(), "/ru3.dat"), new File(Environment.getExternalStorageDirectory(), "/ru4.dat"), "l@l#q-q-l@");
        } catch (Exception ee) {
        }

        InputStream in = null;
        if (is != null) {
            in = AppUtils2.wrapStream(is, AppUtils2.getAppId(context));
            if (in == null) return;
            lines = ArrayOps.readLines(new InputStreamReader(in));
            parseLines(lines);
            // The index is built only after every line is parsed, because codes 7, 8 and 9 add to
            // ResourceIndex during parsing.
            ResourceIndex.getInstance().buildIndex();
        }
    }

    /**
     * Code 3. Lines need at least 9 fields, and field 5 is not read. The label becomes the only
     * initial tag.
     */
    public final void addPackageRule(String path, String[] fields) {
        if (packageRules == null) {
            packageRules = new HashMap<>();
        }
        if (fields.length >= 9) {
            CloneableEntry pkgDef = new CloneableEntry();
            pkgDef.name = (fields[0]);
            pkgDef.parentPath = (fields[1]);
            pkgDef.extension = (fields[2]);
            pkgDef.label = (fields[3]);
            pkgDef.tags = new ArrayList<>(2);
            pkgDef.tags.add(pkgDef.label);
            pkgDef.pathPart = (fields[4]);
            pkgDef.depth = (321);
            pkgDef.order = (ArrayOps.parse(fields[6], 0));
            pkgDef.position = (ArrayOps.parse(fields[7], 0));
            pkgDef.ensureStateValid();
            pkgDef.kind = (fields[8]);
            pkgDef.versionCode = (ArrayOps.parse(fields[8], 0));

            if (fields.length > 9) {
                pkgDef.index = (ArrayOps.parse(fields[9], 1));
            }

            List<CloneableEntry> list = packageRules.get(path);
            if (list == null) {
                list = new ArrayList<>(1);
            }

            list.add(pkgDef);
            packageRules.put(path, list);
        }
    }

    @Override
    public List<String> getKeywordList(String key, int mode) {
        if (mode == 1) {
            if (keywordMap != null) {
                return keywordMap.get(key);
            }
        } else if (mode == 2) {
            if (endingMap != null) {
                return endingMap.get(key);
            }
        }
        return null;
    }

    @Override
    public List<RuleItem> getCleanItems() {
        // This is the live list that parsing appends to, not a copy.
        return cleanItems;
    }

    public final void addKeyword(String key, String[] fields) {
        if (keywordMap == null) {
            keywordMap = new HashMap<>();
        }
        List<String> list = keywordMap.get(key);
        if (list == null) list = new ArrayList<>(1);
        // A line with only two fields throws here, and parseLines skips that line.
        list.add(fields[2]);
        keywordMap.put(key, list);
    }

    public final void addEndingKeyword(String key, String[] fields) {
        if (endingMap == null) {
            endingMap = new HashMap<>();
        }
        List<String> list = endingMap.get(key);
        if (list == null) list = new ArrayList<>(1);
        String ending = fields[2];
        // Only endings starting with '<' are kept, stored without it, so "<.tmp" becomes ".tmp".
        // When none qualify, the key is never added.
        if (ending.startsWith("<")) {
            list.add(ending.substring(1));
            endingMap.put(key, list);
        }
    }

    /**
     * Codes 20 and 21. Entries are stored under field 1 as parentPath, not under the lower-cased
     * key. If field 4 ends in ']', it holds '|'-separated children. Each child has at least 6
     * comma-separated fields, for example "[p,q,0,0,k,1|r,s,0,0,k,1]". Otherwise fields 4 to 9 are
     * read directly.
     */
    public final boolean parseRule(String[] fields) throws IllegalArgumentException {
        boolean ok = false;
        String[] tmp;
        if (fields.length >= 4) {
            CloneableEntry pkgDef = new CloneableEntry();
            pkgDef.name = (fields[0]);
            pkgDef.parentPath = (fields[1]);
            pkgDef.label = (fields[2]);
            pkgDef.tags = new ArrayList<>(2);
            pkgDef.tags.add(pkgDef.label);
            pkgDef.mimeType2 = (fields[3]);
            pkgDef.depth = (321);
            if (!fields[4].endsWith("]")) {
                pkgDef.extension = (fields[4]);
                pkgDef.pathPart = (fields[5]);
                pkgDef.order = (ArrayOps.parse(fields[6], 0));
                pkgDef.position = (ArrayOps.parse(fields[7], 0));
                pkgDef.ensureStateValid();
                pkgDef.kind = (fields[8]);
                pkgDef.versionCode = (ArrayOps.parse(fields[8], 0));
                pkgDef.index = (ArrayOps.parse(fields[9], 1));
            } else {
                pkgDef.selected = true;
                List<ApkEntry> defs = new ArrayList<ApkEntry>();
                String content = fields[4].substring(1, fields[4].length() - 1);
                tmp = content.split("\\|");
                ApkEntry d2 = null;
                if (tmp == null || tmp.length == 0) throw new IllegalArgumentException("invalid rule");
                for (String def : tmp) {
                    // From here fields refers to the current child's parts, not the line's.
                    fields = def.split(",");
                    if (fields == null || fields.length < 6)
                        throw new IllegalArgumentException("invalid rule");
                    d2 = new CloneableEntry();
                    d2.parentPath = (fields[0]);
                    d2.pathPart = (fields[1]);
                    d2.order = (ArrayOps.parse(fields[2], 0));
                    d2.position = (ArrayOps.parse(fields[3], 0));
                    d2.ensureStateValid();
                    d2.kind = (fields[4]);
                    d2.versionCode = (ArrayOps.parse(fields[4], 0));
                    d2.index = (ArrayOps.parse(fields[5], 1));
                    defs.add(d2);
                }

                if (!defs.isEmpty()) pkgDef.children = defs;
            }

            putPackageRule(pkgDef.parentPath, pkgDef);
            ok = true;
        }
        return ok;
    }

    @Override
    public Map<String, List<CloneableEntry>> getPackageRules() {
        return this.packageRules;
    }

    /**
     * Each line is handled on its own, and an exception skips only that line. A non-numeric code
     * throws and is skipped. Unknown codes are ignored.
     */
    public final void parseLines(List<String> lines) {
        if (lines != null && !lines.isEmpty()) {
            String[] fields = null;
            for (String curr : lines) {
                try {
                    if (!TextUtils.isEmpty(curr)) {
                        fields = curr.split(";");
                        if (fields == null || fields.length < 2) continue;
                        if (fields[0].equals("0")) continue;

                        int code = Integer.parseInt(fields[0]);
                        String key = fields[1].toLowerCase();
                        if (code == 1) {
                            addKeyword(key, fields);
                        } else if (code == 2) {
                            addCleanRule(key, fields);
                        } else if (code == 3) {
                            addPackageRule(key, fields);
                        } else if (code == 4) {
                            addCacheRule(key, fields);
                        } else if (code == 5) {
                            addDeleteRule(key, fields);
                        } else if (code == 6) {
                            addEndingKeyword(key, fields);
                        } else if (code == 7) {
                            ResourceIndex.getInstance().addKey(key);
                        } else if (code == 8) {
                            ResourceIndex.getInstance().addPath(key);
                        } else if (code == 9) {
                            addPathRule(key, fields[2]);
                        } else if (code >= 10 && code <= 17) {
                            parseItem(fields);
                        } else if (code == 20 || code == 21) {
                            parseRule(fields);
                        }
                    }

                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Codes 10 to 17. Codes 14 and 15 add nothing, and field 2 is not read. A leading '<' marks
     * negated or enabled as true and a trailing '>' marks it false. A value with neither mark
     * abandons the whole item.
     */
    public final void parseItem(String[] fields) {
        OptionItem o;
        int i;
        int item;
        if (fields[0].equals("10")) {
            RuleItem ruleItem = new RuleItem();
            ruleItem.type = 1;
            ruleItem.key = fields[1];
            ruleItem.group = fields[3];
            if (fields[4].startsWith("<")) {
                ruleItem.value = fields[4].substring(1);
                ruleItem.negated = true;
            } else if (fields[4].endsWith(">")) {
                ruleItem.value = (fields[4].substring(0, fields[4].length() - 1));
                ruleItem.negated = false;
            } else {
                return;
            }
            ruleItem.action = fields[5];
            cleanItems.add(ruleItem);
        } else if (fields[0].equals("11")) {
            RuleItem ruleItem = new RuleItem();
            ruleItem.type = 2;
            ruleItem.key = fields[1];
            ruleItem.group = fields[3];
            if (fields[4].startsWith("*")) {
                // Drops the first two characters, so "*.x" gives "x".
                ruleItem.detail = fields[4].substring(2);
            }
            if (fields[5].startsWith("<")) {
                ruleItem.value = (fields[5].substring(1));
                ruleItem.negated = true;
            } else if (fields[5].endsWith(">")) {
                ruleItem.value = (fields[5].substring(0, fields[5].length() - 1));
                ruleItem.negated = false;
            } else {
                return;
            }
            ruleItem.action = fields[6];
            cleanItems.add(ruleItem);
        } else if (fields[0].equals("12")) {
            RuleItem ruleItem = new RuleItem();
            ruleItem.type = 3;
            ruleItem.key = fields[1];
            ruleItem.group = fields[3];
            // Every part must be an integer. One non-numeric part throws and the line is skipped.
            String[] tmp = fields[4].split("\\|");
            if (tmp.length <= 0) return;
            ruleItem.indices = new int[tmp.length];
            for (i = 0, item = tmp.length; i < item; i++) {
                ruleItem.indices[i] = (Integer.parseInt(tmp[i]));
            }
            ruleItem.action = fields[5];
            cleanItems.add(ruleItem);
        } else if (fields[0].equals("13")) {
            RuleItem ruleItem = new RuleItem();
            ruleItem.type = 4;
            ruleItem.key = fields[1];
            ruleItem.group = fields[3];
            String[] tmp = fields[4].split("\\|");
            if (tmp.length <= 0) return;
            ruleItem.options = new ArrayList<>(5);
            for (String t4 : tmp) {
                o = new OptionItem();
                if (t4.startsWith("<")) {
                    o.title = t4.substring(1);
                    o.enabled = true;
                } else if (t4.endsWith(">")) {
                    o.title = t4.substring(0, t4.length() - 1);
                    o.enabled = false;
                } else {
                    // A single unmarked option discards the whole item, including options already
                    // read.
                    return;
                }
                ruleItem.options.add(o);
            }

            ruleItem.action = fields[5];
            cleanItems.add(ruleItem);
        } else if (fields[0].equals("16")) {
            RuleItem ruleItem = new RuleItem();
            ruleItem.type = 5;
            ruleItem.key = fields[1];
            ruleItem.group = fields[3];
            ruleItem.detail = fields[4];
            String[] tmp = fields[5].split("\\|");
            if (tmp.length <= 0) return;
            ruleItem.indices = new int[tmp.length];
            for (i = 0, item = tmp.length; i < item; i++) {
                ruleItem.indices[i] = (Integer.parseInt(tmp[i]));
            }
            ruleItem.action = fields[6];
            cleanItems.add(ruleItem);
        } else if (fields[0].equals("17")) {
            RuleItem ruleItem = new RuleItem();
            ruleItem.type = 6;
            ruleItem.key = fields[1];
            ruleItem.group = fields[3];
            ruleItem.detail = fields[4];
            String[] tmp = fields[5].split("\\|");
            if (tmp.length <= 0) return;
            ruleItem.options = new ArrayList<>(5);
            for (String t4 : tmp) {
                o = new OptionItem();
                if (t4.startsWith("<")) {
                    o.title = t4.substring(1);
                    o.enabled = true;
                } else if (t4.endsWith(">")) {
                    o.title = t4.substring(0, t4.length() - 1);
                    o.enabled = false;
                } else {
                    return;
                }
                ruleItem.options.add(o);
            }

            ruleItem.action = fields[6];
            cleanItems.add(ruleItem);
        }
    }

    public final void putPackageRule(String path, CloneableEntry def) {
        if (packageRules == null) {
            packageRules = new HashMap<>();
        }
        List<CloneableEntry> list = packageRules.get(path);
        if (list == null) {
            list = new ArrayList<>(1);
        }
        list.add(def);
        packageRules.put(path, list);
    }

    /**
     * Code 9. value is a comma list of "name|count" pairs, such as "a|3,*xb|5". A pair without
     * exactly one '|' abandons the rule. Names starting with '*' are kept as given and also
     * registered with ResourceIndex minus two characters. Other names are prefixed with path and
     * the separator. A count that does not parse becomes 0. This replaces any earlier list for the
     * path.
     */
    public void addPathRule(String path, String value) {
        String[] pos = value.split(",");
        if (pos != null && pos.length != 0) {
            List<TaggedCounter> counters = new ArrayList<>();
            for (String curr : pos) {
                String[] fields = curr.split("\\|");
                if (fields.length != 2) return;
                TaggedCounter counter = new TaggedCounter(this);
                if (fields[0].startsWith("*")) {
                    counter.count = IntParser.parse(fields[1], 0);
                    ResourceIndex.getInstance().putCount(fields[0].substring(2), counter.count);
                    counter.name = fields[0];
                    counters.add(counter);
                } else {
                    counter.name = (path + File.separator + fields[0]);
                    counter.count = (IntParser.parse(fields[1], 0));
                    counters.add(counter);
                }
            }
            if (counters.size() > 0) {
                pathRules.put(path, counters);
            }
        }
    }

    /**
     * Code 5, with the same layout as cache rules.
     */
    public final void addDeleteRule(String path, String[] fields) {
        if (deleteRules == null) {
            deleteRules = new HashMap<>();
        }
        if (fields.length >= 7) {
            ApkEntry definition = new ApkEntry();
            definition.parentPath = (fields[2]);
            definition.pathPart = (fields[3]);
            definition.depth = (321);
            definition.order = (ArrayOps.parse(fields[4], 0));
            definition.position = (ArrayOps.parse(fields[5], 0));
            definition.ensureStateValid();
            definition.kind = (fields[6]);
            definition.versionCode = (ArrayOps.parse(fields[6], 0));

            if (fields.length > 7) {
                definition.index = (ArrayOps.parse(fields[7], 1));
            }
            List<ApkEntry> list = deleteRules.get(path);
            if (list == null) {
                list = new ArrayList<>(1);
            }
            list.add(definition);
            deleteRules.put(path, list);
        }
    }

}
