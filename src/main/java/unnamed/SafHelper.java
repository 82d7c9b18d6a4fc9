/*
 * Reaches the Storage Access Framework through reflection to create, delete and write documents on
 * storage volumes addressed by filesystem path. initialize resolves DocumentsContract and its
 * createDocument and deleteDocument methods once, recording the outcome in initState. The probe,
 * delete and open-stream paths check it through isSupported before using those Method fields. A
 * path is mapped to a StorageVolumeItem by label prefix, then to a content URI of the
 * com.android.externalstorage.documents authority. All state is static, and most methods lock
 * SafHelper.class; the lock is reentrant, so these methods can call one another.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class SafHelper {
    /**
     * 0 before the first initialize and 1 once an attempt has started without succeeding. 2 means
     * every reflective lookup and the package check passed. It never returns to 0, so a failed
     * initialization is not retried.
     */
    public static int initState = 0;
    /**
     * Set by initialize and null until then or when the lookup failed. The methods here use these
     * after isSupported has returned true.
     */
    public static volatile Class<?> documentsContractClass = null;
    public static volatile Method createDocumentMethod = null;
    public static volatile Method deleteDocumentMethod = null;
    /**
     * Volume list from VolumeLoader, replaced whenever getVolumes is called with useCache false.
     */
    public static volatile List<StorageVolumeItem> volumes;

    /**
     * Does the lookups once under the class lock; later calls only report whether initState
     * reached 2. Each early return leaves initState at 1. For example, on an API level below 21
     * every call returns false without retrying.
     */
    public static boolean initialize(Context context) {
        boolean ready = false;
        synchronized (SafHelper.class) {
            if (initState == 0) {
                initState = 1;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return false;
                }
                documentsContractClass = ReflectUtils2.forName("android.provider.DocumentsContract");
                if (documentsContractClass == null) {
                    return false;
                }
                createDocumentMethod = ReflectUtils2.getMethod(documentsContractClass, "createDocument", ContentResolver.class, Uri.class, String.class, String.class);
                if (createDocumentMethod == null) {
                    return false;
                }
                deleteDocumentMethod = ReflectUtils2.getMethod(documentsContractClass, "deleteDocument", ContentResolver.class, Uri.class);
                if (deleteDocumentMethod == null) {
                    return false;
                }
                // This package provides the documents authority that every URI built below uses.
                if (!ArrayOps.isPackageInstalled(context, "com.android.externalstorage")) {
                    return false;
                }
                initState = 2;
            }
            if (initState == 2) {
                ready = true;
            }
        }
        return ready;
    }

    /**
     * Locks the class and delegates to initialize; the nested lock on the same monitor is
     * reentrant.
     */
    public static synchronized boolean isSupported(Context context) {
        boolean initialize;
        synchronized (SafHelper.class) {
            initialize = initialize(context);
        }
        return initialize;
    }

    public static synchronized List<StorageVolumeItem> getVolumes(Context context, boolean useCache) {
        List<StorageVolumeItem> list;
        synchronized (SafHelper.class) {
            // The cached list is only reused when the caller asks for it
            if (volumes == null || !useCache) {
                volumes = VolumeLoader.load(context);
            }
            // Callers in this class check the result for both null and an empty list.
            list = volumes;
        }
        return list;
    }

    /**
     * Not synchronized itself; it takes the class lock only inside getVolumes, and it does not
     * check isSupported.
     */
    public static StorageVolumeItem findVolumeForPath(Context context, String path, boolean useCache) {
        List<StorageVolumeItem> volumes2 = getVolumes(context, useCache);
        if (volumes2 == null || volumes2.size() == 0 || TextUtils.isEmpty(path)) {
            return null;
        }
        // Both the path and the label are lowercased, so the match ignores case.
        String pathLower = path.toLowerCase(Locale.US);
        // Adding the separator lets a path equal to a label match it. For example, label
        // "/storage/X" matches "/storage/x" and "/storage/X/a" but not "/storage/X2/a".
        if (!pathLower.endsWith(File.separator)) {
            pathLower = pathLower + File.separator;
        }
        StorageVolumeItem bestMatch = null;
        // The first matching volume in list order wins, not the longest label.
        Iterator<StorageVolumeItem> it = volumes2.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            StorageVolumeItem volume = it.next();
            if (pathLower.startsWith((volume.label + File.separator).toLowerCase(Locale.US))) {
                bestMatch = volume;
                break;
            }
        }
        if (bestMatch == null) {
            return null;
        }
        return bestMatch;
    }

    /**
     * Compares the whole label with volumeName, ignoring case, instead of doing a prefix match.
     * Returns null for a null context, an empty name, an unsupported device or no match.
     */
    public static synchronized StorageVolumeItem findVolumeByName(Context context, String volumeName, boolean useCache) {
        StorageVolumeItem result;
        synchronized (SafHelper.class) {
            result = null;
            if (context != null) {
                if (!TextUtils.isEmpty(volumeName) && isSupported(context)) {
                    List<StorageVolumeItem> volumes2 = getVolumes(context, useCache);
                    if (volumes2 == null || volumes2.size() == 0) {
                        result = null;
                    } else {
                        Iterator<StorageVolumeItem> it = volumes2.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                result = null;
                                break;
                            }
                            StorageVolumeItem volume = it.next();
                            if (volume.label.equalsIgnoreCase(volumeName)) {
                                result = volume;
                                break;
                            }
                        }
                        if (result == null) {
                            result = null;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Treats the first entry of a freshly loaded list as primary, so the result follows
     * VolumeLoader's ordering.
     */
    public static synchronized StorageVolumeItem getPrimaryVolume(Context context) {
        StorageVolumeItem volume;
        synchronized (SafHelper.class) {
            volume = null;
            if (!isSupported(context)) {
                return null;
            }
            List<StorageVolumeItem> volumes2 = getVolumes(context, false);
            if (volumes2 != null && volumes2.size() != 0) {
                volume = volumes2.get(0);
            }
        }
        return volume;
    }

    /**
     * The result is whether a probe file can be created in the given directory and deleted again.
     * Returns false for a null context, an
     * empty path, an unsupported device or a path that is not a directory.
     */
    public static synchronized boolean isSafWritable(Context context, String volume, boolean accessCheck) {
        boolean deleteDocument;
        synchronized (SafHelper.class) {
            deleteDocument = false;
            if (context != null) {
                if (!TextUtils.isEmpty(volume) && isSupported(context)) {
                    File path = new File(volume);
                    if (path.isDirectory()) {
                        // With accessCheck set, ApkInfoUtils.isAccessRestricted can reject the
                        // directory before any document is created.
                        if (accessCheck && ApkInfoUtils.isAccessRestricted(path, 1, 5)) {
                            return false;
                        }
                        StorageVolumeItem item = findVolumeForPath(context, volume, false);
                        if (item != null) {
                            try {
                                ContentResolver contentResolver = context.getContentResolver();
                                Uri folderUri = buildPathUri(path.getAbsolutePath(), item);
                                // True requires both steps: the create must return a URI and
                                // deleteDocument must return true. A null URI, a null or false
                                // delete result, or any throwable leaves false.
                                Uri probeUri = (Uri) ReflectUtils2.invoke(createDocumentMethod, documentsContractClass, contentResolver, folderUri, "text/plain", System.currentTimeMillis() + ".txt");
                                if (probeUri != null) {
                                    Boolean success = (Boolean) ReflectUtils2.invoke(deleteDocumentMethod, documentsContractClass, contentResolver, probeUri);
                                    deleteDocument = success != null && success.booleanValue();
                                }
                            } catch (Throwable t) {
                                deleteDocument = false;
                            }
                        }
                    }
                }
            }
        }
        return deleteDocument;
    }

    public static synchronized boolean hasPersistedPermission(Context context, String volumePath) {
        synchronized (SafHelper.class) {
            StorageVolumeItem volume = findVolumeForPath(context, volumePath, false);
            if (volume == null) {
                return false;
            }
            try {
                Uri treeUri = buildTreeUri("com.android.externalstorage.documents", volume.uuid + ":");
                Class<?> uriPermissionClass = Class.forName("android.content.UriPermission");
                Method getUriMethod = uriPermissionClass.getMethod("getUri", new Class[0]);
                Method isWritePermissionMethod = uriPermissionClass.getMethod("isWritePermission", new Class[0]);
                ContentResolver contentResolver = context.getContentResolver();
                Method getPersistedUriPermissionsMethod = contentResolver.getClass().getMethod("getPersistedUriPermissions", new Class[0]);
                Object persistedUriPermissions = getPersistedUriPermissionsMethod.invoke(contentResolver, new Object[0]);
                // The permission list is also walked reflectively, through size and get(int) on
                // its runtime class.
                Method listSizeMethod = persistedUriPermissions.getClass().getMethod("size", new Class[0]);
                Method listGetMethod = persistedUriPermissions.getClass().getMethod("get", Integer.TYPE);
                int count = ((Integer) listSizeMethod.invoke(persistedUriPermissions, new Object[0])).intValue();
                for (int i = 0; i < count; i++) {
                    Object uriPermission = listGetMethod.invoke(persistedUriPermissions, Integer.valueOf(i));
                    Uri existingTreeUri = (Uri) getUriMethod.invoke(uriPermission, new Object[0]);
                    Boolean writable = (Boolean) isWritePermissionMethod.invoke(uriPermission, new Object[0]);
                    if (treeUri.equals(existingTreeUri) && writable != null && writable.booleanValue()) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable t) {
                return false;
            }
        }
    }

    /**
     * Persists read and write grants for a picked tree URI. Its decoded path must not end with
     * "/primary:" and must end with "/<uuid>:" of the primary volume, ignoring case. For example,
     * with primary uuid 1A2B-3C4D, a path ending "/tree/1A2B-3C4D:" is taken. Null arguments, a
     * missing URI or path, or no primary volume give false.
     */
    public static synchronized boolean takePersistablePermission(Context context, Intent data) {
        boolean taken;
        synchronized (SafHelper.class) {
            taken = false;
            if (context != null && data != null) {
                Uri treeUri = data.getData();
                if (treeUri == null) {
                    return false;
                }
                String path = treeUri.getPath();
                if (path == null) {
                    return false;
                }
                String lowerPath = path.toLowerCase(Locale.US);
                if (lowerPath.endsWith("/primary:")) {
                    return false;
                }
                StorageVolumeItem primaryVolume = getPrimaryVolume(context);
                if (primaryVolume == null) {
                    return false;
                }
                String primarySuffix = ("/" + primaryVolume.uuid + ":").toLowerCase(Locale.US);
                if (!path.toLowerCase(Locale.US).endsWith(primarySuffix)) {
                    return false;
                }
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    Method method = contentResolver.getClass().getMethod("takePersistableUriPermission", Uri.class, Integer.TYPE);
                    // Any exception leaves the result false.
                    method.invoke(contentResolver, treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    taken = true;
                } catch (Throwable th) {
                }
            }
            return taken;
        }
    }

    /**
     * Deletes the document at fullPath through the provider. Returns false for a null context, an
     * empty path, an unsupported device, a path outside every known volume, a null result or any
     * throwable.
     */
    public static synchronized boolean deleteDocument(Context context, String fullPath) {
        boolean deleted;
        synchronized (SafHelper.class) {
            if (context == null || TextUtils.isEmpty(fullPath)) {
                return false;
            }
            boolean succeeded = false;
            if (isSupported(context)) {
                StorageVolumeItem volume = findVolumeForPath(context, fullPath, false);
                if (volume == null) {
                    return false;
                }
                try {
                    Uri uri = buildPathUri(fullPath, volume);
                    ContentResolver contentResolver = context.getContentResolver();
                    Boolean success = (Boolean) ReflectUtils2.invoke(deleteDocumentMethod, documentsContractClass, contentResolver, uri);
                    if (success != null) {
                        succeeded = success.booleanValue();
                    }
                    deleted = succeeded;
                } catch (Throwable t) {
                    deleted = false;
                }
                return deleted;
            }
            return false;
        }
    }

    /**
     * volumePath is matched as a whole volume label by findVolumeByName, using the cached list,
     * and as a path by hasPersistedPermission. Only a value equal to a volume's label passes both,
     * e.g. "/storage/1A2B-3C4D". The probe then runs at the root document of that volume's tree,
     * and the result is the delete's boolean.
     */
    public static synchronized boolean createFile(Context context, String volumePath) {
        synchronized (SafHelper.class) {
            StorageVolumeItem volume = findVolumeByName(context, volumePath, true);
            if (volume == null) {
                return false;
            }
            if (!hasPersistedPermission(context, volumePath)) {
                return false;
            }
            // Probes write access by creating a temporary file and deleting it again
            try {
                Uri treeUri = buildTreeUri("com.android.externalstorage.documents", volume.uuid + ":");
                Uri baseUri = buildDocumentUri(treeUri, getTreeDocumentId(treeUri));
                ContentResolver contentResolver = context.getContentResolver();
                Uri resultUri = (Uri) ReflectUtils2.invoke(createDocumentMethod, documentsContractClass, contentResolver, baseUri, "text/plain", System.currentTimeMillis() + ".txt");
                if (resultUri == null) {
                    return false;
                }
                Boolean success = (Boolean) ReflectUtils2.invoke(deleteDocumentMethod, documentsContractClass, contentResolver, resultUri);
                if (success == null) {
                    return false;
                }
                return success.booleanValue();
            } catch (Throwable t) {
                return false;
            }
        }
    }

    /**
     * Copies from a plain FileInputStream into a stream from openOutputStream. An existing target
     * is first removed through deleteDocument, whose result is ignored. A missing source, a null
     * stream or an Exception gives false. Other throwables are rethrown after both streams are
     * closed.
     */
    public static boolean copyFile(Context context, File sourceFile, File targetFile) {
        InputStream is = null;
        OutputStream os = null;
        boolean success = false;
        if (sourceFile.exists()) {
            try {
                if (targetFile.exists()) {
                    deleteDocument(context, targetFile.getAbsolutePath());
                }
                is = new FileInputStream(sourceFile);
                os = openOutputStream(context, targetFile);
                if (os == null) {
                    IoUtils.closeQuietly(os);
                    IoUtils.closeQuietly(is);
                    return false;
                }
                byte[] buffer = new byte[2048];
                int totalSize = 0;
                while (true) {
                    int read = is.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    os.write(buffer, 0, read);
                    totalSize += read;
                }
                os.flush();
                // Success means the bytes written equal the source length. For example, a
                // 5000-byte source read as 2048 + 2048 + 904 gives true.
                success = totalSize == sourceFile.length();
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(is);
            } catch (Exception e) {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(is);
            } catch (Throwable th) {
                IoUtils.closeQuietly(os);
                IoUtils.closeQuietly(is);
                throw th;
            }
        } else {
            IoUtils.closeQuietly((Closeable) null);
            IoUtils.closeQuietly((Closeable) null);
        }
        return success;
    }

    /**
     * Creates a new document named after targetFile in its parent folder, creating missing folders
     * first, and opens an output stream on it. The document's MIME type is the empty string.
     * Returns null for null arguments, an unsupported device, an unknown volume, a parent that is
     * still not a directory, or any throwable from the create or open.
     */
    public static OutputStream openOutputStream(Context context, File targetFile) {
        OutputStream stream = null;
        if (context != null && targetFile != null) {
            String volumePath = targetFile.getAbsolutePath();
            if (!isSupported(context)) {
                return null;
            }
            StorageVolumeItem volume = findVolumeForPath(context, volumePath, false);
            if (volume == null) {
                return null;
            }
            File targetFolder = targetFile.getParentFile();
            if (!targetFolder.isDirectory()) {
                createDirectories(context, volume, targetFolder);
            }
            // Checked again after createDirectories: the folder must be visible as a directory
            // through the filesystem before the document is created.
            if (!targetFolder.isDirectory()) {
                return null;
            }
            try {
                ContentResolver contentResolver = context.getContentResolver();
                Uri targetFolderUri = buildPathUri(targetFolder.getAbsolutePath(), volume);
                Uri targetUri = (Uri) ReflectUtils2.invoke(createDocumentMethod, documentsContractClass, contentResolver, targetFolderUri, "", targetFile.getName());
                if (targetUri != null) {
                    stream = contentResolver.openOutputStream(targetUri);
                }
            } catch (Throwable th) {
            }
        }
        return stream;
    }

    /**
     * Returns true at once for an existing directory and false when folder exists but is not a
     * directory. Otherwise it creates each missing level from the nearest existing ancestor down.
     * For example, for /v/a/b/c with only /v/a present, missingParts is [b, c]: b is created under
     * /v/a, then c under /v/a/b.
     */
    public static boolean createDirectories(Context context, StorageVolumeItem volume, File folder) {
        if (folder == null) {
            return false;
        }
        if (folder.isDirectory()) {
            return true;
        }
        if (folder.exists()) {
            return false;
        }
        try {
            LinkedList<String> missingParts = new LinkedList<>();
            // Walks up to the nearest existing directory, collecting the missing names
            for (; !folder.isDirectory(); folder = folder.getParentFile()) {
                missingParts.addFirst(folder.getName());
            }
            ContentResolver contentResolver = context.getContentResolver();
            boolean isSuccess = true;
            Iterator<String> it = missingParts.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String u = it.next();
                Uri folderUri = buildPathUri(folder.getAbsolutePath(), volume);
                Uri documentUri = (Uri) ReflectUtils2.invoke(createDocumentMethod, documentsContractClass, contentResolver, folderUri, "vnd.android.document/directory", u);
                // Stops at the first failed level; levels already created are kept.
                if (documentUri == null) {
                    isSuccess = false;
                    break;
                }
                // Moving folder down one level makes the next parent URI point at the directory
                // just created.
                folder = new File(folder, u);
            }
            return isSuccess;
        } catch (Throwable th) {
            return false;
        }
    }

    public static Uri buildTreeUri(String provider, String documentId) {
        Uri.Builder builder = new Uri.Builder();
        return builder.scheme("content").authority(provider).appendPath("tree").appendPath(documentId).build();
    }

    public static Uri buildDocumentUri(Uri treeUri, String documentId) {
        Uri.Builder builder = new Uri.Builder();
        String authority = treeUri.getAuthority();
        return builder.scheme("content").authority(authority).appendPath("tree").appendPath(getTreeDocumentId(treeUri)).appendPath("document").appendPath(documentId).build();
    }

    /**
     * Returns the decoded segment after "tree", or an empty string when the URI does not start
     * with a tree segment.
     */
    public static String getTreeDocumentId(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() >= 2 && "tree".equals(pathSegments.get(0))) {
            return pathSegments.get(1);
        }
        return "";
    }

    /**
     * Strips the label plus "/" from path to get the part below the volume root. For example,
     * label /storage/1A2B-3C4D, uuid 1A2B-3C4D and path /storage/1A2B-3C4D/Music/a.mp3 give
     * document id 1A2B-3C4D:Music/a.mp3. The cut is by length only, so path must start with the
     * label, as findVolumeForPath ensures.
     */
    public static Uri buildPathUri(String path, StorageVolumeItem volume) {
        Uri documentUri;
        String volumeMask = volume.label + "/";
        // A path no longer than the label plus "/" maps to the tree's root document.
        if (path.length() <= volumeMask.length()) {
            Uri treeUri = buildTreeUri("com.android.externalstorage.documents", volume.uuid + ":");
            documentUri = buildDocumentUri(treeUri, getTreeDocumentId(treeUri));
        } else {
            String subPath = path.substring(volumeMask.length());
            String documentId = volume.uuid + ":" + subPath;
            return buildDocumentUri(buildTreeUri("com.android.externalstorage.documents", volume.uuid + ":"), documentId);
        }
        return documentUri;
    }
}
