package unnamed;

import android.graphics.BitmapFactory;

import com.valtaza.mobile.library.clean.util.FileCategoryHelper;

import java.io.File;
import java.util.Locale;

/**
 * Kind of a file by its extension.
 */
public abstract class FileTypeDetector {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_MUSIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_APK = 3;
    public static final int TYPE_DOCUMENT = 4;
    public static final int TYPE_FONT = 5;
    public static final int TYPE_UNKNOWN = -1;

    public static final String[] FONT_EXTENSIONS = {"ttf", "otf", "ttc", "fon"};

    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf(File.separatorChar);
        if (dot < 0 || dot < slash) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static boolean hasExtension(String name, String[] extensions) {
        String ext = getExtension(name);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0 image, 1 music, 2 video, 3 APK, 4 document, 5 font, -1 anything else.
     */
    public static int detectType(String path) {
        if (hasExtension(path, FileCategoryHelper.PICTURE_EXTENSIONS)) {
            return TYPE_IMAGE;
        }
        if (hasExtension(path, FileCategoryHelper.MUSIC_EXTENSIONS)) {
            return TYPE_MUSIC;
        }
        if (hasExtension(path, FileCategoryHelper.VIDEO_EXTENSIONS)) {
            return TYPE_VIDEO;
        }
        if ("apk".equals(getExtension(path))) {
            return TYPE_APK;
        }
        if (hasExtension(path, FileCategoryHelper.DOCUMENT_EXTENSIONS)) {
            return TYPE_DOCUMENT;
        }
        if (hasExtension(path, FONT_EXTENSIONS)) {
            return TYPE_FONT;
        }
        return TYPE_UNKNOWN;
    }

    /** Image, music and video files, which the media store indexes. */
    public static boolean isMediaFile(File file) {
        int type = detectType(file.getName());
        return type == TYPE_IMAGE || type == TYPE_MUSIC || type == TYPE_VIDEO;
    }

    public static boolean isAudio(File file) {
        return detectType(file.getName()) == TYPE_MUSIC;
    }

    /** True when the file's content decodes as an image. */
    public static boolean isImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** True when the file's name is that of an image. */
    public static boolean isImageExtension(File file) {
        return detectType(file.getName()) == TYPE_IMAGE;
    }
}
