/*
 * Caches per-directory scan records keyed by path, in a static map shared by every instance and
 * guarded by one static lock. ensureLoaded fills the map from a text file in the app's files
 * directory only when the map is empty; put, getEntry and remove work on the map, and nothing is
 * persisted until saveToFile writes it back. The lock is reentrant, so ensureLoaded can call
 * loadFromFile while holding it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class DirCacheManager {
	public static HashMap<String, CacheEntry> cacheMap = new HashMap<>();
	public static ReentrantLock cacheLock = new ReentrantLock();
	public final Context context;

	public DirCacheManager(Context context) {
		this.context = context;
	}

	public boolean ensureLoaded() {
		cacheLock.lock();
		try {
			// A non-empty map counts as loaded, so an empty or missing file makes every call read
			// the file again.
			if (!cacheMap.isEmpty()) {
				return true;
			}

			return loadFromFile();
		} catch (Exception e) {
		} finally {
			cacheLock.unlock();
		}
		return false;
	}

	public final boolean loadFromFile() {
		cacheLock.lock();
		try {
			// Clearing first means a parse error part way leaves only the entries read before the
			// bad line, and the method returns false.
			cacheMap.clear();

			List<String> lines = FileStore.readLines(new File(context.getFilesDir().getAbsolutePath(), "o_c_b_f_f_s").getAbsolutePath());
			if (lines != null) {
				for (String item : lines) {
					if (TextUtils.isEmpty(item) || item.startsWith("#")) {
						continue;
					}
					// Each line is hex path;lastModified;size;maxAge;type;valid, numbers in base
					// 10 and valid as 1 or 0, matching saveToFile; fields past the sixth are
					// ignored.
					String[] items = item.split(";");
					if (items == null || items.length < 6) {
						continue;
					}
					CacheEntry entry = new CacheEntry();
					entry.path = new String(HexCodec.fromHex(items[0]));
					entry.lastModified = Long.valueOf(items[1], 10);
					entry.size = Long.valueOf(items[2], 10);
					entry.maxAge = Long.valueOf(items[3], 10);
					entry.type = Integer.valueOf(items[4], 10);
					entry.valid = Integer.valueOf(items[5], 10) == 1;
					cacheMap.put(entry.path, entry);
				}
			}
		} catch (Exception e) {
			return false;
		} finally {
			cacheLock.unlock();
		}
		return true;
	}

	public void saveToFile() {
		cacheLock.lock();
		try {
			ArrayList<String> data = new ArrayList<>();
			String item = null;
			for (Map.Entry<String, CacheEntry> entry : cacheMap.entrySet()) {
				CacheEntry cacheEntry = entry.getValue();
				if (cacheEntry == null || TextUtils.isEmpty(cacheEntry.path)) {
					continue;
				}
				// Hex-encoding the path keeps a semicolon inside it from breaking the field split
				// in loadFromFile.
				item = HexCodec.toHex(cacheEntry.path.getBytes());
				item += ";";
				item += Long.toString(cacheEntry.lastModified, 10);
				item += ";";
				item += Long.toString(cacheEntry.size, 10);
				item += ";";
				item += Long.toString(cacheEntry.maxAge, 10);
				item += ";";
				item += Integer.toString(cacheEntry.type, 10);
				item += ";";
				item += cacheEntry.valid ? "1" : "0";
				data.add(item);
			}

			FileStore.writeLines(new File(context.getFilesDir().getAbsolutePath(), "o_c_b_f_f_s").getAbsolutePath(), data);
		} catch (Exception e) {
		} finally {
			cacheLock.unlock();
		}
	}

	public void put(String path, long size, long maxAge, int type, boolean isValid) {
		cacheLock.lock();
		try {
			if (path != null) {
				CacheEntry entry = cacheMap.get(path);
				if (entry == null) {
					entry = new CacheEntry();
				}

				// Only existing directories are recorded; lastModified is read from the directory
				// now, and an existing entry is updated in place.
				File cacheFile = new File(path);
				if (!cacheFile.isDirectory()) {
					return;
				}

				entry.path = path;
				entry.lastModified = cacheFile.lastModified();
				entry.size = size;
				entry.maxAge = maxAge;
				entry.type = type;
				entry.valid = isValid;
				cacheMap.put(path, entry);
			}
		} catch (Exception e) {
		} finally {
			cacheLock.unlock();
		}
	}

	public CacheEntry getEntry(String dirPath) {
		cacheLock.lock();
		try {
			if (dirPath != null) {
				return cacheMap.get(dirPath);
			}
		} catch (Exception e) {
		} finally {
			cacheLock.unlock();
		}
		return null;
	}

	public void remove(String path) {
		cacheLock.lock();
		try {
			cacheMap.remove(path);
		} catch (Exception e) {
		} finally {
			cacheLock.unlock();
		}
	}
}
