/*
 * Maps lowercase file extensions to drawable icon ids, filled once in the static initializer from
 * FileCategoryHelper's category arrays plus apk; getIconFor looks an extension up
 * case-insensitively and falls back to the text icon.
 */
package unnamed;

import com.valtaza.mobile.library.R;
import com.valtaza.mobile.library.clean.util.FileCategoryHelper;

import java.util.HashMap;

public abstract class FileIconMap {
    public static HashMap<String, Integer> AppLabelMap;
    
    
    static {
        new HashMap<String, Integer>();
        FileIconMap.AppLabelMap = new HashMap<String, Integer>();
        // Later calls overwrite earlier ones, so an extension listed in two categories gets the
        // icon of the later category.
        putIcons(FileCategoryHelper.MUSIC_EXTENSIONS, R.drawable.common_icon_music);
        putIcons(FileCategoryHelper.VIDEO_EXTENSIONS, R.drawable.common_icon_video);
        putIcons(FileCategoryHelper.PICTURE_EXTENSIONS, R.drawable.common_icon_picture);
        putIcons(FileCategoryHelper.DOCUMENT_EXTENSIONS, R.drawable.common_icon_txt);
        putIcons(FileCategoryHelper.ZIP_EXTENSIONS, R.drawable.common_icon_zip);
        putIcons(new String[] { "apk" }, R.drawable.common_icon_apk);
    }
    
    public static void putIcons(final String[] array, final int n) {
        if (array != null) {
            final int length = array.length;
            int i = 0;
            while (i < length) {
                final String s = array[i];
                FileIconMap.AppLabelMap.put(s.toLowerCase(), n);
                ++i;
            }
        }
    }
    
    public static int getIconFor(final String s) {
        // s must not be null because it is lowercased before the lookup.
        final Integer n = FileIconMap.AppLabelMap.get(s.toLowerCase());
        if (n != null) {
            return n;
        }
        return R.drawable.common_icon_txt;
    }
}
