/*
 * Makes a thumbnail bitmap for a file path. It first decodes the file as an image at a reduced
 * sample size and crops it to the requested size. When that gives null, it falls back to a video
 * frame. The ThumbnailUtils methods are called by reflection, and a failure there returns the last
 * bitmap obtained.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.lang.reflect.Method;

public abstract class ThumbnailLoader {

    public static Bitmap loadThumbnail(String path, int width, int height) {
        Bitmap bitmap = decodeThumbnail(path, width, height);
        if (bitmap == null) {
            bitmap = createVideoThumbnail(path, width, height, MediaStore.Images.Thumbnails.MINI_KIND);
        }
        return bitmap;
    }


    public static Bitmap decodeThumbnail(String file, int width, int height) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(file, options);
        int h = options.outHeight;
        int w = options.outWidth;

        // Takes the smaller ratio, at least 1: a 4000x3000 image for 200x200 gives 20 and 15, so
        // 15. width and height must be nonzero, or the division throws. An unreadable file reports
        // sizes of -1, so the ratio becomes 1 and the full decode returns null.
        int widthRatio = w / width;
        int heightRatio = h / height;
        if (widthRatio > heightRatio) {
            widthRatio = heightRatio;
        }
        if (widthRatio <= 0) {
            widthRatio = 1;
        }

        // BitmapFactory rounds inSampleSize down to a power of two, so 15 decodes at one eighth of
        // the size.
        options.inSampleSize = widthRatio;
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(file, options);

        try {

            Class cls = Class.forName("android.media.ThumbnailUtils");
            Method method = cls.getMethod("extractThumbnail", new Class[]{Bitmap.class, int.class, int.class, int.class});
            // OPTIONS_RECYCLE_INPUT lets ThumbnailUtils recycle the decoded bitmap when it makes a
            // new one; if reflection fails, the uncropped decode is returned.
            bitmap = (Bitmap) method.invoke(cls, new Object[]{bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT});

        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Creates a video thumbnail for a video. May return null if the video is
     * corrupt or the format is not supported.
     *
     * @param filePath the path of video file
     * @param kind     could be MINI_KIND or MICRO_KIND
     */

    public static Bitmap createVideoThumbnail(String filePath, int width, int height, int kind) {

        Bitmap bitmap = null;

        try {
            Class cls = Class.forName("android.media.ThumbnailUtils");
            Method method = cls.getMethod("createVideoThumbnail", new Class[]{String.class, int.class});
            bitmap = (Bitmap) method.invoke(cls, new Object[]{filePath, kind});

            method = cls.getMethod("extractThumbnail", new Class[]{Bitmap.class, int.class, int.class, int.class});
            // If reflection fails after the frame was taken, the uncropped frame is returned; a
            // failure before that returns null.
            bitmap = (Bitmap) method.invoke(cls, new Object[]{bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT});

        } catch (Exception e) {
        }

        return bitmap;
    }

}
