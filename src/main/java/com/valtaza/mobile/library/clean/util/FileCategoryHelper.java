package com.valtaza.mobile.library.clean.util;

/**
 * File extensions (without the dot) of each kind of file.
 */
public class FileCategoryHelper {
    public static final String[] MUSIC_EXTENSIONS = {"mp3", "wma", "wav", "mid", "midi", "ogg", "aac", "amr", "flac", "ape", "m4a"};
    public static final String[] VIDEO_EXTENSIONS = {"mp4", "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "asf", "avi", "mkv", "mov", "flv", "rmvb", "rm", "ts", "webm"};
    public static final String[] PICTURE_EXTENSIONS = {"jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp", "heic"};
    public static final String[] DOCUMENT_EXTENSIONS = {"txt", "log", "xml", "ini", "lrc", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "wps", "rtf"};
    public static final String[] ZIP_EXTENSIONS = {"zip", "rar", "7z", "tar", "gz", "bz2", "iso"};
}
