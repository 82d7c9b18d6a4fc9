/*
 * Stores one sub-menu entry: a title, a resource int, a total size, a checked flag, a file type, a
 * path, four string lists and long sizes for three of them. Every constructor first calls
 * realm$injectObjectContext when the instance is a RealmProxy, then writes values through the
 * realmSet$ methods instead of the fields, so a subclass that overrides those setters receives
 * them. The realmGet$ and realmSet$ methods implement ChildItemInfoRealmProxyInterface and here
 * just read or write the public fields. ChildIInfo reads an instance through these getters to
 * build its display copy.
 */
package com.valtaza.mobile.entity;

import java.io.Serializable;

import unnamed.ChildItemInfoRealmProxyInterface;
import unnamed.RealmEntity2;
import unnamed.RealmProxy;
import unnamed.StringList;

public class ChildItemInfo extends RealmEntity2 implements Serializable, ChildItemInfoRealmProxyInterface {

    //子菜单名称
    public String title;
    //资源
    public int resource;
    //总大小
    public long size;

    /**
     * False unless set by a constructor that takes isCheck or by realmSet$isCheck.
     */
    public boolean isCheck;

    //文件类型

    public String fileType;

    public String otherPath;

    /**
     * The lists may stay null; only the constructors taking commoms set one, and
     * ChildIInfo.getLists turns null into an empty list.
     */
    public StringList<String> commoms;

    public StringList<String> rubbishs;

    public StringList<String> smallPros;

    public StringList<String> friends;

    /**
     * Kept as long values. ChildIInfo turns them into text with SizeFormatter.format.
     */
    public long rubbishSize;

    public long friendsSize;

    public long smallProsSize;

    /**
     * Leaves every field at its Java default: null, 0 or false.
     */
    public ChildItemInfo() {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each constructor sets only the values it takes and the rest keep their defaults; this one,
     * for example, leaves isCheck false and commoms null.
     */
    public ChildItemInfo(String title, int resource, long size) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$resource(resource);
        realmSet$size(size);
    }

    public ChildItemInfo(String title, int resource, StringList<String> commoms) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$resource(resource);
        realmSet$commoms(commoms);
    }

    public ChildItemInfo(String title, int resource, long size, StringList<String> commoms) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$resource(resource);
        realmSet$size(size);
        realmSet$commoms(commoms);
    }

    public ChildItemInfo(String title, int resource, long size, boolean isCheck) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$resource(resource);
        realmSet$size(size);
        realmSet$isCheck(isCheck);
    }

    public ChildItemInfo(String title, int resource, long size, boolean isCheck, String fileType) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$resource(resource);
        realmSet$size(size);
        realmSet$isCheck(isCheck);
        realmSet$fileType(fileType);
    }

    /**
     * The widest constructor; otherPath, the three other lists and the three extra sizes still
     * need their setters.
     */
    public ChildItemInfo(String title, int resource, long size, boolean isCheck, String fileType, StringList<String> commoms) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);
        realmSet$resource(resource);
        realmSet$size(size);
        realmSet$isCheck(isCheck);
        realmSet$fileType(fileType);
        realmSet$commoms(commoms);
    }

    /**
     * Sets only title and resource; size stays 0, which SizeFormatter.format receives as it is
     * when ChildIInfo copies it.
     */
    public ChildItemInfo(String title, int resource) {
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$title(title);

        realmSet$resource(resource);
    }

    @Override
    public StringList<String> realmGet$commoms() {
        // Returns the stored list itself, not a copy, so callers that change it change this
        // entity.
        return commoms;
    }

    @Override
    public String realmGet$fileType() {
        return fileType;
    }

    @Override
    public StringList realmGet$friends() {
        return friends;
    }

    @Override
    public long realmGet$friendsSize() {
        return friendsSize;
    }

    @Override
    public boolean realmGet$isCheck() {
        return isCheck;
    }

    @Override
    public String realmGet$otherPath() {
        return otherPath;
    }

    @Override
    public int realmGet$resource() {
        return resource;
    }

    @Override
    public long realmGet$rubbishSize() {
        return rubbishSize;
    }

    @Override
    public StringList realmGet$rubbishs() {
        return rubbishs;
    }

    @Override
    public long realmGet$size() {
        // Stored as given; the total is not derived here from the three other sizes.
        return size;
    }

    @Override
    public StringList realmGet$smallPros() {
        return smallPros;
    }

    @Override
    public long realmGet$smallProsSize() {
        return smallProsSize;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$commoms(StringList commoms) {
        // Keeps the reference passed in, so later changes to that list show through this entity.
        this.commoms = commoms;
    }

    @Override
    public void realmSet$fileType(String fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$friends(StringList friends) {
        this.friends = friends;
    }

    @Override
    public void realmSet$friendsSize(long friendsSize) {
        this.friendsSize = friendsSize;
    }

    @Override
    public void realmSet$isCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public void realmSet$otherPath(String otherPath) {
        this.otherPath = otherPath;
    }

    @Override
    public void realmSet$resource(int resource) {
        this.resource = resource;
    }

    @Override
    public void realmSet$rubbishSize(long rubbishSize) {
        this.rubbishSize = rubbishSize;
    }

    @Override
    public void realmSet$rubbishs(StringList rubbishs) {
        this.rubbishs = rubbishs;
    }

    @Override
    public void realmSet$size(long size) {
        // No range check: any long, negative included, is stored as given.
        this.size = size;
    }

    @Override
    public void realmSet$smallPros(StringList smallPros) {
        this.smallPros = smallPros;
    }

    @Override
    public void realmSet$smallProsSize(long smallProsSize) {
        this.smallProsSize = smallProsSize;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
