package com.dratetor.cleandroid.sdk.i.videoclear;

/**
 * One video file found by the video scan.
 */
public class VideoInfo {
    public String path;
    public String source;
    public long size;
    public long duration;
    public long dateAdded;
}
