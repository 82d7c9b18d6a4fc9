package unnamed;

import java.util.List;

/**
 * One rule of the video source data: a folder (relative to a storage root) where an app or the
 * camera keeps videos, and how to recognise them. CameraPathLoader fills it from the data lines;
 * VideoScanner reads it while walking the folder.
 */
public class CameraPathRule {
    // as read from a data line
    public int type;
    public String path;
    public int depthLimit;
    public boolean recursive;
    public boolean selectable;
    public String dirName;
    public String fileName;
    public List<String> filterNames;
    public List<CameraPathFilter> filters;

    // as the scan reads it
    public String folderPath;
    public String subFolder;
    public int sourceType;
    public String source;
    public boolean isCamera;
    public boolean visible = true;
    public List<String> patterns;
}
