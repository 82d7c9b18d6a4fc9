package com.dratetor.cleandroid.sdk.i.videoclear;

import java.util.List;

/**
 * The videos of one source (app or folder).
 */
public class VideoCategory {
    public String name;
    public long totalSize;
    public List<VideoInfo> videoList;
}
