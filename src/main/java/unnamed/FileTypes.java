package unnamed;

/**
 * Names of the WeChat clean's file types and file ages. A scanned file's age (FileSizeUtils) is
 * what an age tab of a detail page asks for, so each age has one value under both names.
 */
public abstract class FileTypes {
    public static final String withinWeek = "seven_days";
    public static final String withinHalfYear = "half_year";
    public static final String older = "long_ago";
    public static final String SEVEN_DAYS = withinWeek;
    public static final String HALF_YEAR = withinHalfYear;
    public static final String LONG_AGO = older;

    /** The junk item; its children are junk, Moments cache and mini-program cache. */
    public static final String RUBBISH = "WxRubbish";
    public static final String WX_RUBBISH = RUBBISH;
    public static final String WX_FRIENDS = "WxFriends";
    public static final String WX_SMALL_PROGRAMS = "WxSmallPrograms";
    /** Photos taken and saved: listed on the second page of the image and video details, not as a group. */
    public static final String IMAGE = "WxSave";
    public static final String WX_SAVE = IMAGE;
    public static final String WX_EXCLUDED = IMAGE;
    public static final String FOLDER = "Folder";
}
