/*
 * Samples the folders behind a TrashInfo and reports one category of example files to an
 * ArrayResultCallback. scan resets the shared counters and arrays when external storage is
 * mounted. extractPaths then takes up to two relative paths, and resolveCandidateFiles maps them
 * onto up to two storage roots as four candidate folders. dispatchResults walks these with
 * deepTraverseDirectory until one yields a thumbnail; otherwise the last walk's findings are
 * reported in priority order: thumbnails, audio, other files, image files, hidden files, empty
 * folders. resetState allocates the arrays the walk fills, so it must run before any walk.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.dratetor.cleandroid.sdk.i.trashclear.TrashInfo;
import com.valtaza.mobile.library.jni.NativeToolUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 垃圾文件查询器
 */
public class TrashFileScanner {

    public Context context;
    public ArrayResultCallback listener;

    /**
     * Each array is filled in order by its counter below; once a counter reaches the array's
     * length, later finds of that kind are dropped.
     */
    public Bitmap[] thumbnails;// 缩略图数组;容量为4.
    public File[] normalFiles;// 可疑文件数组;容量为2.
    public File[] audioFiles;// 可疑文件数组;容量为2.
    public File[] badImageFiles;//无法显示的图片文件;
    public File[] hiddenFiles;//疑似隐藏文件;
    public File[] emptyDirs;//空文件夹;

    /**
     * checkIsNeedScan matches these as lower-case substrings of a description.
     */
    public String keywords[] = new String[]{"video", "mv", "flash",//动画
		"image", "images", "wallpapers", "photos",//图片
        "screenshots", "cartoons", "thumbnails", "front cover", "previews", "backgrounds", //
        "profile pictures", "skin", "stickers", "icons",//
        "music", "铃音", "ringtone", "audio", "recorder","songs",//音乐
        "voice", "album", "gallery", "贴图", "movies", "emoticons"};

    public int imageCount = 0;
    public int audioCount = 0;
    public int normalCount = 0;
    public int badImageCount = 0;
    public int hiddenCount = 0;
    public int emptyDirCount = 0;
    /**
     * Set by any image file seen, whether or not its thumbnail loads.
     */
    public boolean foundBadImage = false;

    public TrashFileScanner(Context context) {
        this.context = context;
    }

    public void setListener(ArrayResultCallback listener) {
        this.listener = listener;
    }

    public void scan(TrashInfo info) {
        // State is reset only while external storage is mounted; otherwise the counters and arrays
        // stay as they were.
        resetIfMounted();
        traverseTrash(info);
    }

    /**
     * 重置状态值
     */
    public final void resetState() {
        imageCount = 0;
        audioCount = 0;
        normalCount = 0;
        badImageCount = 0;
        hiddenCount = 0;
        emptyDirCount = 0;
        foundBadImage = false;
        thumbnails = new Bitmap[4];
        normalFiles = new File[2];
        audioFiles = new File[2];
        badImageFiles = new File[2];
        hiddenFiles = new File[2];
        emptyDirs = new File[2];
    }

    /**
     * Each notify method reports its category only when that category holds at least one file. It
     * returns true even without a listener, so the caller's fallback chain still stops there.
     */
    public final boolean notifyHiddenFiles(String desc) {
        if (hiddenCount > 0) {
            Logger.debug("find hidden files only.");
            if (listener != null) {
                listener.onFilesReady(hiddenFiles);
            }
            return true;
        }
        return false;
    }

    public final boolean notifyImages(String desc) {
        // thumbnails fills from slot 0, so a non-null first slot means at least one thumbnail
        // loaded.
        if (thumbnails[0] != null) {
            Logger.debug("find image");
            if (listener != null) {
                listener.onBitmapsReady(thumbnails);
            }
            return true;
        }
        return false;
    }

    public final boolean notifyNormalFiles(String desc) {
        if (normalCount > 0) {
            Logger.debug("can't find image,get normal files");
            if (listener != null) {
                listener.onFilesReady(normalFiles);
            }
            return true;
        }
        return false;
    }

    public final boolean notifyBadImages(String desc) {
        // badImageFiles holds the first two image files met, including ones whose thumbnail did
        // load.
        if (foundBadImage && badImageCount > 0) {
            Logger.debug("find images only,but file is bad.");
            if (listener != null) {
                listener.onFilesReady(badImageFiles);
            }
            return true;
        }
        return false;
    }


    public final boolean notifyAudioFiles(String desc) {
        if (audioCount > 0) {
            Logger.debug("can't find image,get audio files");
            if (listener != null) {
                listener.onFilesReady(audioFiles);
            }
            return true;
        }
        return false;
    }

    public final boolean notifyEmptyDirs(String desc) {
        if (emptyDirCount > 0) {
            Logger.debug("find empty dirs only.");
            if (listener != null) {
                listener.onFilesReady(emptyDirs);
            }
            return true;
        }
        return false;
    }

    public final void resetIfMounted() {
        if (!isExternalStorageMounted()) {
            return;
        }
        resetState();
    }

    /**
     * 生成缩略图
     *
     * @param file 文件
     * @return bitmap
     */
    public final Bitmap loadThumbnail(File file) {
        // Thumbnails are requested at 56 by 56.
        return ThumbnailLoader.loadThumbnail(file.getAbsolutePath(), 56, 56);
    }

    /**
     * 深度递归文件夹
     *
     * @param dir   路径
     * @param level 深度
     */
    public final void deepTraverseDirectory(File dir, int level) {
        Logger.debug("deepTraverseDirectory,dir = " + dir.getAbsolutePath() + ",levle = " + level);
        // The level is raised before the check. A walk started at 0 lists the start folder at
        // level 1 and two nested levels below it at 2 and 3; a folder reached at level 4 returns
        // without being listed.
        if (++level >= 4) {
            return;
        }
        // Once four thumbnails are held, no further folder is opened. The break below ends only
        // the current folder's loop, so ancestors still classify their remaining files but return
        // at once from their remaining subfolders.
        if (imageCount >= 4) {
            return;
        }
        File files[] = dir.listFiles();
        // A folder whose listing is null counts as empty as well.
        if (files == null || files.length == 0) {
            if (emptyDirCount < 2) {
                emptyDirs[emptyDirCount] = dir;
                emptyDirCount++;
            }
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                deepTraverseDirectory(file, level);
            } else {
                // Hidden files are collected only as hidden and are never tested for type;
                // directories never reach this test.
                if (!file.isHidden()) {//非隐藏
                    if (isImageFile(file)) {
                        foundBadImage = true;
                        if (badImageCount < 2) {//坏文件
                            badImageFiles[badImageCount] = file;
                            badImageCount++;
                        }

                        Bitmap bitmap = loadThumbnail(file);
                        if (bitmap != null) {
                            if (imageCount < 4) {//好图片
                                thumbnails[imageCount] = bitmap;
                                imageCount++;
                                if (imageCount == 4) {
                                    break;
                                }
                            }

                        }
                    } else if (isAudioFile(file)) {
                        if (audioCount < 2) {
                            audioFiles[audioCount] = file;
                            audioCount++;
                        }
                    } else {
                        if (normalCount < 2) {
                            normalFiles[normalCount] = file;
                            normalCount++;
                        }
                    }
                } else {
                    if (hiddenCount < 2) {
                        hiddenFiles[hiddenCount] = file;
                        hiddenCount++;
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive substring test. For example, the description "Pictures/Screenshots"
     * contains "screenshots", so the method returns true. A null desc throws.
     */
    public boolean checkIsNeedScan(String desc) {
        Logger.debug("checkIsNeedScan, desc: " + desc);
        desc = desc.toLowerCase();
        for (String keyword : keywords) {
            keyword = keyword.toLowerCase();
            if (desc.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public final File[] resolveCandidateFiles(String[] paths) {
        // Slots 0 and 1 are paths[0] and paths[1] under the first root; slots 2 and 3 are the same
        // paths under the second root. Roots after the second are not used.
        File[] files = new File[4];

        List<String> storagePathList = FileUtils.getStorageRoots(context);
        int storageCount = storagePathList.size();
        // With a single root, the files are built without checking that they exist, and null paths
        // leave their slot null. An empty root list reaches the else branch, where get(0) throws
        // and traverseTrash logs the error.
        if (storageCount == 1) {
            if (paths[0] != null) {
                files[0] = new File(storagePathList.get(0), paths[0]);
            }
            if (paths[1] != null) {
                files[1] = new File(storagePathList.get(0), paths[1]);
            }
        } else {
            //遍历卡1
            String path10 = storagePathList.get(0) + File.separator + paths[0];
            File file10 = new File(path10);
            // With several roots, a slot is filled only if the folder exists and the native
            // listing returns at least one name.
            if (file10.exists()) {
                List<String> list10 = NativeToolUtils.listFileNames(path10);
                if(list10.size() > 0){
                    files[0] = file10;
                }
            }

            String path11 = storagePathList.get(0) + File.separator + paths[1];
            File file11 = new File(path11);
            if (file11.exists()) {
                List<String> list11 = NativeToolUtils.listFileNames(path11);
                if(list11.size() > 0){
                    files[1] = file11;
                }
            }

            String path20 = storagePathList.get(1) + File.separator + paths[0];
            File file20 = new File(path20);
            if (file20.exists()) {
                List<String> list20 = NativeToolUtils.listFileNames(path20);
                if(list20.size() > 0){
                    files[2] = file20;
                }
            }

            String path21 = storagePathList.get(1) + File.separator + paths[1];
            File file21 = new File(path21);
            if (file21.exists()) {
                List<String> list11 = NativeToolUtils.listFileNames(path21);
                if(list11.size() > 0){
                    files[3] = file21;
                }
            }
        }
        return files;
    }

    public final boolean dispatchResults(File[] files, String desc) {
        // Walks the non-null slots in order 0 to 3 and returns as soon as a walk yields a
        // thumbnail. Every walk after the first one performed begins with resetState, which
        // discards prior findings; the first walk relies on the reset done by scan.
        File file0 = files[0];
        File file1 = files[1];
        File file2 = files[2];
        File file3 = files[3];
        if (file0 != null) {
            deepTraverseDirectory(file0, 0);
            if (notifyImages(desc)) {
                return true;
            }
            if (file1 != null) {
                resetState();
                deepTraverseDirectory(file1, 0);
                if (notifyImages(desc)) {
                    return true;
                }
                if (file2 != null) {
                    resetState();
                    deepTraverseDirectory(file2, 0);
                    if (notifyImages(desc)) {
                        return true;
                    }
                    if (file3 != null) {
                        resetState();
                        deepTraverseDirectory(file3, 0);
                    }
                }
            } else {
                if (file2 != null) {
                    resetState();
                    deepTraverseDirectory(file2, 0);
                    if (notifyImages(desc)) {
                        return true;
                    }
                    if (file3 != null) {
                        resetState();
                        deepTraverseDirectory(file3, 0);
                    }

                } else {
                    if (file3 != null) {
                        resetState();
                        deepTraverseDirectory(file3, 0);
                    }
                }
            }
        } else {
            if (file1 != null) {
                deepTraverseDirectory(file1, 0);
                if (notifyImages(desc)) {
                    return true;
                }
                if (file2 != null) {
                    resetState();
                    deepTraverseDirectory(file2, 0);
                    if (notifyImages(desc)) {
                        return true;
                    }
                    if (file3 != null) {
                        resetState();
                        deepTraverseDirectory(file3, 0);
                    }

                }
            } else {
                if (file2 != null) {
                    deepTraverseDirectory(file2, 0);
                    if (notifyImages(desc)) {
                        return true;
                    }
                    if (file3 != null) {
                        resetState();
                        deepTraverseDirectory(file3, 0);
                    }
                } else {
                    if (file3 != null) {
                        deepTraverseDirectory(file3, 0);
                    }
                }
            }
        }

        // Reached with the findings of the last folder walked. For example, if only slot 1 is set
        // and holds just audio files, no thumbnail exists and notifyAudioFiles reports them,
        // returning true.
        if (notifyImages(desc)) {
            return true;
        }
        if (notifyAudioFiles(desc)) {
            return true;
        }
        if (notifyNormalFiles(desc)) {
            return true;
        }
        if (notifyBadImages(desc)) {
            return true;
        }
        if (notifyHiddenFiles(desc)) {
            return true;
        }
        if (notifyEmptyDirs(desc)) {
            return true;
        }
        return false;
    }

    /**
     * 遍历当前系统文件夹
     */
    public final void traverseTrash(TrashInfo trashInfo) {
        try {
            String[] multiPaths = extractPaths(trashInfo);
            // The description joins the first path and the package name; any exception from the
            // steps below is logged and swallowed.
            String desc = multiPaths[0] + trashInfo.packageName;

            File[] files = resolveCandidateFiles(multiPaths);
            dispatchResults(files, desc);
        } catch (Exception e) {
            Logger.error("traveseFile error." + e.getMessage());
        }
    }

    /**
     * 多个路径检测
     */
    public final String[] extractPaths(TrashInfo trashInfo) {
        ArrayList<String> multiPathList = trashInfo.bundle.getStringArrayList("multiPathList");
        String[] multiPaths = new String[2];
        // Without a usable list, trashInfo.path fills slot 0 and slot 1 stays null. Otherwise only
        // the first two list entries are used, and a null entry leaves its slot null.
        if (multiPathList == null || multiPathList.size() == 0) {
            multiPaths[0] = trashInfo.path;
        } else {
            if (multiPathList.get(0) != null) {
                multiPaths[0] = multiPathList.get(0);
            }
            if (multiPathList.size() >= 2) {
                if (multiPathList.get(1) != null) {
                    multiPaths[1] = multiPathList.get(1);
                }
            }
        }
        return multiPaths;
    }


    public final boolean isAudioFile(File file) {
        return FileTypeDetector.isAudio(file);
    }

    public final boolean isImageFile(File file) {
        // A file counts as an image if either the content check or the extension check passes.
        return FileTypeDetector.isImage(file) || FileTypeDetector.isImageExtension(file);
    }


    public boolean isExternalStorageMounted() {
        String stage = Environment.getExternalStorageState();
        return stage.equals(Environment.MEDIA_MOUNTED);
    }
}
