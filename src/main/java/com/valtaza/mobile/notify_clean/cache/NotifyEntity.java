package com.valtaza.mobile.notify_clean.cache;

import android.app.PendingIntent;

/**
 * One blocked notification as NotifyCache keeps it: its sender's package (the group name), when it
 * was posted, its texts and its key, tag and id. The content intent is kept in memory only.
 * Entities sort newest first; two are the same notification when key, title and text match.
 */
public class NotifyEntity implements Comparable<NotifyEntity> {
    public String groupName = "";
    public long postTime;
    public String title = "";
    public String text = "";
    public String ticker = "";
    public String pkgName = "";
    public String key = "";
    public String tag = "";
    public long id;
    public transient PendingIntent pendingIntent;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTicker() {
        return ticker;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    @Override
    public int compareTo(NotifyEntity other) {
        return Long.compare(other.postTime, postTime);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NotifyEntity)) {
            return false;
        }
        NotifyEntity e = (NotifyEntity) o;
        return key.equals(e.key) && title.equals(e.title) && text.equals(e.text);
    }

    @Override
    public int hashCode() {
        return (key + title + text).hashCode();
    }
}
