package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.professionalclear.ProfessionalApp;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ProfessionalConfigLoader {
	public final List<ProfessionalApp> professionalApps = new ArrayList<>();
	public final List<ConfigEntry> configItems = new ArrayList<>();
	public final List<ProcessRule> ruleList = new ArrayList<>();
	
	public final Context context;
	
	public ProfessionalConfigLoader(Context context) {
		this.context = context;
	}
	
	public List<ProfessionalApp> getProfessionalApps() {
		return professionalApps;
	}

	/**
	 * Matches on the progress field. Returns an empty list, never null, when nothing matches.
	 */
	public List<ProcessRule> getRulesByType(int progress) {
		List<ProcessRule> rules = new ArrayList<>();
		if (ruleList.size() > 0) {
			for (ProcessRule rule : ruleList) {
				if (rule.progress == progress) {
					rules.add(rule);
				}
			}
		}
		return rules;
	}
	
	/**
	 * Matches on the count field and returns the first hit, or null.
	 */
	public ConfigEntry findConfigById(int id) {
		Iterator<ConfigEntry> iterator = configItems.iterator();
		while (iterator.hasNext()) {
			ConfigEntry item = iterator.next();
			if (item.count == id) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Lists are appended to, never cleared, so loading twice duplicates entries.
	 */
	public void loadConfig(Set<Integer> targets) {
		List<String> records = new ArrayList<>();

		String channel = AppChannel.getLanguage();
		String name = buildDataFileName(channel);

		List<String> list = openConfigLines(context, name);
		if (list != null) {
			for (String content : list) {
				// A line with too few fields or a non-numeric number throws and is silently
				// skipped. Items are added only after every field has parsed.
				try {
					if (TextUtils.isEmpty(content)) {
						continue;
					}

					String[] parts = content.split(";");
					if (parts == null || parts.length < 2) {
						continue;
					}

					if (parts[0].equals("0")) {
						ProfessionalApp item = new ProfessionalApp();
						item.appID = Integer.parseInt(parts[1]);
						item.desc = parts[2];
						item.packageName = parts[3];
						professionalApps.add(item);
					} else if (parts[0].equals("1")) {
						ConfigEntry item = new ConfigEntry();
						item.count = Integer.parseInt(parts[1]);
						item.label = parts[2];
						if (parts.length >= 4) {
							item.level = Integer.parseInt(parts[3]);
						}
						configItems.add(item);

						// targets collects every entry level and rule flags value.
						if (targets != null) {
							targets.add(item.level);
						}
					} else if (parts[0].equals("2")) {
						ProcessRule rule = new ProcessRule();
						rule.status = 1;
						rule.progress = Integer.parseInt(parts[1]);
						rule.count = Integer.parseInt(parts[2]);
						// Counts above 2 are capped at 2.
						if (rule.count > 2) {
							rule.count = 2;
						}

						rule.total = Integer.parseInt(parts[3]);

						rule.path = parts[4];
						rule.selected = Integer.parseInt(parts[5]) == 1;
						rule.name = parts[6];
						rule.flags = Integer.parseInt(parts[7]);
						String[] children = null;
						// "*" means no children. Otherwise entries split on '|': "<x" gives
						// selected title x, "y>" gives unselected title y, and any other entry is
						// added with default fields.
						if (!parts[8].equals("*")) {
							children = parts[8].split("\\|");
						}

						int length = (children != null) ? children.length : 0;
						if (length > 0) {
							rule.children = new ArrayList<>(5);
							for (int i = 0; i < length; i++) {
								SelectableItem child = new SelectableItem();
								if (children[i].startsWith("<")) {
									child.title = children[i].substring(1);
									child.selected = true;
								} else if (children[i].endsWith(">")) {
									child.title = children[i].substring(0, children[i].length() - 1);
									child.selected = false;
								}
								rule.children.add(child);
							}
						}

						rule.level = Integer.parseInt(parts[9]);

						// value is given in days, stored in seconds
						if (parts.length >= 11) {
							if (!parts[10].equals("*")) {
								// The long multiply avoids int overflow: 7 days gives 604800.
								rule.size = Integer.parseInt(parts[10]) * 86400L;
							} else {
								rule.size = 0L;
							}
						} else {
							rule.size = 0L;
						}

						ruleList.add(rule);
						if (targets != null) {
							targets.add(rule.flags);
						}
					}
				} catch (Exception ignored) {
				}
			}
		}
	}

	public static String getDataFileName() {
		String lang = AppChannel.getLanguage();
		if (TextUtils.isEmpty(lang) || "zh_CN".equals(lang)) {
			return "pf.dat";
		}
		return "pf.dat." + lang;
	}

	/**
	 * An empty channel or zh_CN maps to "pf.dat". Otherwise the channel is appended, for example
	 * "en" gives "pf.dat.en".
	 */
	public static String buildDataFileName(String channel) {
		if (TextUtils.isEmpty(channel) || "zh_CN".equals(channel)) {
			return "pf.dat";
		}
		return "pf.dat." + channel;
	}

	/**
	 * Tries the named file, then the language file, then base "pf.dat". Returns null if none opens
	 * or decryption fails.
	 */
	public static List<String> openConfigLines(Context context, String fileName) {
		InputStream is = ArrayOps.openAsset(context, fileName);
		if (is == null) {
			is = ArrayOps.openAsset(context, getDataFileName());
		}
		if (is == null && !"pf.dat".equalsIgnoreCase(fileName)) {
			is = ArrayOps.openAsset(context, "pf.dat");
		}
		if (is == null) {
			return null;
		}

		String appId = AppUtils2.getAppId(context);
		is = ArrayOps.decryptStream(is, appId);
		if (is == null) {
			return null;
		}

		return ArrayOps.readLines(new InputStreamReader(is));
	}

}
