/*
 * Queries MediaStore through the context's ContentResolver for videos and APK files, reads a
 * line-based APK cache file from internal storage, and deletes files on disk together with their
 * MediaStore rows. Both batch deletes work the same way: they delete each file first and drop
 * failed entries from the caller's list. Then one ContentResolver.delete, with a where clause that
 * ORs the _ID values, removes the rows of the successful entries. Afterwards the caller's list
 * holds exactly the entries counted in the return value. The query and parse methods log failures
 * and return whatever they gathered before them.
 */
package com.valtaza.mobile.video_clean.model;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dratetor.cleandroid.sdk.i.JniFileInfo;
import com.valtaza.mobile.library.jni.NativeToolUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Logger;
import unnamed.VideoScanner;

public class MediaStoreEngine {

    public final Context context;
    /**
     * Taken once from the context and used by every query and delete.
     */
    public final ContentResolver contentResolver;

    public MediaStoreEngine(Context context) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
    }

    public enum FileCategory {
        All,        //  所有文件
        Music,      //  音乐
        Video,      //  视频
        Picture,    //  图片
        Theme,      //  主题
        Doc,        //  文档
        Zip,        //  压缩包
        Apk,        //  安装包
        Custom,     //  自定义
        Other,      //  其他
        Favorite
    }

    /**
     * Only Apk yields a clause, which matches paths ending in ".apk". Every other category returns
     * null, and the query treats null as no filter.
     */
    public final String getCategorySelection(FileCategory fileCategory) {
        String selection = null;
        switch (fileCategory) {
            case Apk:
                selection = MediaStore.Files.FileColumns.DATA + " LIKE '%.apk'";
                break;
        }
        return selection;
    }

    /**
     * 搜索Apk.
     */
    public List<ApkInfo2> getApkList() {
        List<ApkInfo2> apkList = new ArrayList<>();

        String[] columns = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE
        };
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(getFilesContentUri(), columns, getCategorySelection(FileCategory.Apk), null, null);
            while (cursor != null && cursor.moveToNext()) {
                ApkInfo2 apkInfo = new ApkInfo2();
                // Columns are read by index, so the order must match the columns array.
                apkInfo.id = cursor.getInt(0);
                apkInfo.path = cursor.getString(1);
                apkInfo.size = cursor.getLong(2);
                File file = new File(apkInfo.path);
                if (file.exists()) {
                    // A row is kept only when its file exists, its recorded size is positive and
                    // its path is not under /data.
                    if (apkInfo.size > 0 && !TextUtils.isEmpty(apkInfo.path) && !(apkInfo.path.startsWith("/data"))) {
                        apkInfo.lastModified = file.lastModified();
                        // The stored path is replaced by its canonical form, which resolves
                        // symlinks and ".." segments.
                        apkInfo.path = file.getCanonicalPath();
                        apkList.add(apkInfo);
                    }
                }
                Logger.info("getApkList, mID:" + apkInfo.id + ",mTitle:" + apkInfo.title + ",mPath:" + apkInfo.path);
            }
        } catch (Exception e) {
            // Any failure, including one from getCanonicalPath, ends the scan but keeps the APKs
            // already collected.
            Logger.warn("getApkList, Exception:" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }

        return apkList;
    }

    /**
     * Parse cache.
     *
     * @return the list
     */
    public List<ApkInfo2> getApkParsedCache() {
        // The pipe is escaped because split takes a regular expression, in which a bare "|"
        // matches the empty string.
        String regex = "\\|";
        List<ApkInfo2> cacheApks = new ArrayList<>();
        String savefilepath = context.getFilesDir().getAbsolutePath() + File.separator + "o_c_s_h_pf";
        File savefile = new File(savefilepath);
        // No cache file means an empty result.
        if (!savefile.exists()) return cacheApks;

        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(savefile), 1024);
            String line = null;
            while (true) {
                line = br.readLine();
                // Reading stops at end of file or at the first empty line.
                if (TextUtils.isEmpty(line)) break;
                Logger.warn("getApkParsedCache,line:" + line);
                String[] cons = line.split(regex);
                // A line needs exactly ten fields. split drops trailing empty strings, so a line
                // whose last fields are empty comes out shorter and is skipped. Field 0 is the
                // path, 1 the title, 2 the size, 3 versionCode, 4 packageName and 8 lastModified.
                if (cons.length != 10 || TextUtils.isEmpty(cons[0])) {
                    continue;
                }

                ApkInfo2 apki = new ApkInfo2();
                if (!TextUtils.isEmpty(cons[0])) {
                    apki.path = cons[0];
                    File temp = new File(apki.path);
                    // Entries whose file no longer exists are skipped.
                    if (!temp.exists()) {
                        continue;
                    } else {
                        apki.path = temp.getCanonicalPath();
                    }
                }
                if (!TextUtils.isEmpty(cons[1])) apki.title = cons[1];
                // A non-numeric size, versionCode, field 5 or lastModified throws and ends the
                // whole read. Entries parsed before that line are still returned.
                apki.size = Long.parseLong(cons[2]);
                apki.versionCode = Integer.parseInt(cons[3]);
                if (!TextUtils.isEmpty(cons[4])) apki.packageName = cons[4];
                // 第6列只做格式校验，解析失败时结束读取
                Integer.parseInt(cons[5]);
                if (!TextUtils.isEmpty(cons[7])) {
                    String extra = cons[7];
                }
                apki.lastModified = Long.parseLong(cons[8]);
                cacheApks.add(apki);
            }
        } catch (Exception e) {
            Logger.error("getApkParsedCache failed" + e.getMessage());
        } finally {
            try {
                br.close();
            } catch (Exception e2) {
            }
        }
        return cacheApks;
    }

    public final Uri getFilesContentUri() {
        Uri contentUri;
        // HONEYCOMB is API 11; from that level on, the generic external files table is queried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            contentUri = Uri.parse("content://media/external/file");
        } else {
            contentUri = Uri.parse("content://media/external/otherfile/media");
        }
        Logger.warn("getFilesContentUri" + contentUri);
        return contentUri;
    }

    public List<VideoScanner.VideoInfo2> getVideoList() {
        List<VideoScanner.VideoInfo2> videoList = new ArrayList<>();
        // Columns are read by index below, so this order fixes which getter reads which column.
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.DATE_MODIFIED};
        Cursor cursor = null;
        try {
            cursor = this.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                VideoScanner.VideoInfo2 videoInfo = new VideoScanner.VideoInfo2();
                videoInfo.id = cursor.getInt(0);
                videoInfo.title = cursor.getString(1);
                if (videoInfo.title != null) {
                    videoInfo.title = videoInfo.title.trim();
                }
                videoInfo.folderPath = cursor.getString(2);
                videoInfo.duration = cursor.getLong(3);
                videoInfo.size = cursor.getLong(4);
                long addedTime = cursor.getLong(5);
                long updateTime = cursor.getLong(6);
                //有些视频获取不到date modified,那就以date added为显示时间
                videoInfo.dateTime = addedTime > updateTime ? updateTime : addedTime;
                if (videoInfo.dateTime == 0) {
                    videoInfo.dateTime = addedTime;
                }
                // Rows without a DATA path are dropped, because deletion later works from this
                // path.
                if (videoInfo.folderPath != null) {
                    videoList.add(videoInfo);
                }
            }
        } catch (Exception e) {
            Logger.warn("getVideoList, Exception:" + e.getMessage());
        } catch (Error e) {
            // Errors as well as exceptions end the scan, keeping the videos already read.
            Logger.warn("getVideoList, Exception:" + e.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }
        return videoList;
    }

    /**
     * Reports File.delete's result, which is false when the file is missing or could not be
     * removed.
     */
    public boolean deleteFile(File file) {
        boolean reseult = true;
        try {
            reseult = file.delete();
        } catch (Exception e) {
        }
        return reseult;
    }

    /**
     * Treats folderPath as a directory of video files. A missing path counts as deleted, and a
     * directory has its plain files deleted. A regular file is left in place and reported as
     * deleted. Any exception gives false.
     */
    public boolean deleteVideoFile(VideoScanner.VideoInfo2 videoInfo) {
        boolean result = false;
        try {
            File folder = new File(videoInfo.folderPath);
            if (!folder.exists()) {
                result = true;
                // already deleted
            } else {
                String folderPath = folder.getAbsolutePath();
                boolean isDir = folder.isDirectory();
                if (isDir) {
                    boolean allDeleted = true;
                    // Entries come from the native listing helper. Only entries reporting isFile
                    // are deleted, so subdirectories remain.
                    List<JniFileInfo> filesInFolder = NativeToolUtils.listFiles(folderPath);
                    if (filesInFolder != null && filesInFolder.size() > 0) {
                        for (JniFileInfo current : filesInFolder) {
                            if (current == null)
                                continue;
                            if (current.isFile()) {
                                boolean isDeleteSuccess = deleteFile(new File(videoInfo.folderPath + File.separator + current.mName));
                                if (!isDeleteSuccess) {
                                    allDeleted = false;
                                }
                                Logger.debug("deleteFolder " + current.mName, new Object[0]);
                            }
                        }
                    }
                    // The folder's own delete result is ignored; it fails while anything, such as
                    // a subdirectory, is still inside. The return value reflects only the file
                    // deletions.
                    deleteFile(folder);
                    result = allDeleted;
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    public int deleteApks(List<ApkInfo2> apks) {
        // An empty list returns 0 without calling MediaStore.
        if (apks.size() == 0) {
            return 0;
        }
        int result = 0;
        StringBuffer whereStringBuffer = new StringBuffer();
        for (Iterator<MediaStoreEngine.ApkInfo2> iterator = apks.iterator(); iterator.hasNext(); ) {
            MediaStoreEngine.ApkInfo2 apk = iterator.next();
            boolean isDeleteSucess = false;
            File file = new File(apk.path);
            if (file.exists()) {
                isDeleteSucess = deleteFile(file);
            } else {
                // A file that is already gone counts as deleted, so its row is still removed.
                isDeleteSucess = true;
            }
            if (isDeleteSucess) {
                result++;
            } else {
                Logger.info("deleteApk,it.remove()");
                // Failed entries leave the caller's list, so afterwards the list holds only what
                // was deleted.
                iterator.remove();
                continue;
            }
            if (whereStringBuffer.length() == 0) {
                // Example: ids 12 and 40 give "_id=12 or _id=40".
                whereStringBuffer.append(MediaStore.Files.FileColumns._ID + "=" + apk.id);
            } else {
                whereStringBuffer.append(" or ").append(MediaStore.Files.FileColumns._ID + "=" + apk.id);
            }
        }
        try {
            String whereSQL = whereStringBuffer.toString();
            Logger.info("deleteApk,whereSQL:" + whereSQL);
            // When every delete failed, the clause is empty and the provider is not called.
            if (TextUtils.isEmpty(whereSQL)) return 0;
            contentResolver.delete(getFilesContentUri(), whereStringBuffer.toString(), null);
        } catch (Exception e) {
            Logger.info("deleteApk,Exception:" + e.getMessage());
        }

        return result;
    }

    public int deleteVideos(List<VideoScanner.VideoInfo2> deletedVideos) {
        if (deletedVideos.size() == 0) {
            return 0;
        }

        int result = 0;
        StringBuffer whereStringBuffer = new StringBuffer();
        for (Iterator<VideoScanner.VideoInfo2> iterator = deletedVideos.iterator(); iterator.hasNext(); ) {
            VideoScanner.VideoInfo2 current = iterator.next();
            boolean isDeleteSucess = false;
            // Type 7 entries delete the path and a sibling file named path plus ".cfg". They add
            // nothing to the where clause, so no MediaStore row is removed for them.
            if (current.type == 7) {
                File parentFile = new File(current.folderPath);
                isDeleteSucess = deleteFile(parentFile);
                if (isDeleteSucess) {
                    result++;
                    File cfg = new File(current.folderPath + ".cfg");
                    if (cfg.exists()) {
                        deleteFile(cfg);
                    }
                    continue;
                } else {
                    iterator.remove();
                    continue;
                }
            }
            // Entries not flagged visible go through deleteVideoFile and also skip the MediaStore
            // delete.
            if (!current.visible) {
                boolean isDeleteFolderSuc = deleteVideoFile(current);
                File file = new File(current.folderPath);
                boolean isExist = file.exists();
                // The entry is kept as deleted when the path is gone or deleteVideoFile reported
                // success, even if the path still exists.
                if (isExist && !isDeleteFolderSuc) {
                    iterator.remove();
                    continue;
                }
                isDeleteSucess = true;
                result++;
                Logger.info("deleteVideo deleteFolder ok");
                continue;
            }
            File file = new File(current.folderPath);
            if (file.exists()) {
                isDeleteSucess = deleteFile(file);
            } else {
                isDeleteSucess = true;
            }
            if (isDeleteSucess) {
                result++;
            } else {
                iterator.remove();
                continue;
            }

            // Only positive ids go into the clause. Other entries are counted, but their rows stay
            // in place.
            if (current.id > 0) {
                if (whereStringBuffer.length() == 0) {
                    whereStringBuffer.append(MediaStore.Video.Media._ID + "=" + current.id);
                } else {
                    whereStringBuffer.append(" or ").append(MediaStore.Video.Media._ID + "=" + current.id);
                }
            }
        }
        try {
            String whereSQL = whereStringBuffer.toString();
            Logger.info("deleteVideo,whereSQL:" + whereSQL);
            if (!TextUtils.isEmpty(whereSQL)) {
                // Uses the video table, not the files table that deleteApks uses.
                contentResolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, whereStringBuffer.toString(), null);
            }
        } catch (Exception e) {
            Logger.info("deleteVideo,Exception:" + e.getMessage());
        }

        return result;
    }

    /**
     * Holds nothing to release; the fragment calls it from onDestroy.
     */
    public void close() {
    }

    /**
     * 安装包信息
     */
    public static class ApkInfo2 {
        /**
         * Filled by getApkList (id, path, size, lastModified) or by the cache reader (path, title,
         * size, versionCode, packageName, lastModified). The remaining fields are not set in this
         * class.
         */
        public int id;            //  信息id
        public String title;         //  apk名称
        public String path;       //  apk路径
        public Drawable thumbnail = null;   //  apk图标
        public long size;          //  apk大小
        public boolean checked = false;
        public int versionCode;
        public String packageName;
        public String versionName;
        public long lastModified;
        public boolean hidden = false;
    }
}
