/*
 * Record of one file built on RealmEntity2: type, path, size text, name, creation time, date
 * category, checked flag and long file size. Each constructor calls realm$injectObjectContext when
 * the instance is a RealmProxy, then writes values through the realmSet$ methods so an overriding
 * subclass receives them. The realmGet$ and realmSet$ methods read and write the public fields
 * directly.
 */
package com.valtaza.mobile.entity;

import unnamed.RealmEntity2;
import unnamed.RealmFileObjectRealmProxyInterface;
import unnamed.RealmProxy;

public class RealmFileObject extends RealmEntity2 implements RealmFileObjectRealmProxyInterface {
    public  String type;
    public  String path;
    /**
     * size is text and fileSize a long; no constructor derives one from the other, so the two can
     * disagree.
     */
    public  String size;
    public  String name;
    public long creatDate;
    public String fileDateType;
    public boolean isCheck;
    public long fileSize;

    /**
     * Leaves every field at its Java default: null, 0 or false.
     */
    public RealmFileObject(){
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
    }
    /**
     * Sets the six shared values; isCheck stays false and fileSize 0.
     */
    public  RealmFileObject(String type, String path, String size, String name, long creatDate, String fileDateType){
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$type(type);
        realmSet$path(path);
        realmSet$size(size);
        realmSet$name(name);
        realmSet$creatDate(creatDate);
        realmSet$fileDateType(fileDateType);
    }

    /**
     * Adds isCheck but leaves fileSize at 0.
     */
    public  RealmFileObject(String type, String path, String size, String name, long creatDate, String fileDateType,boolean isCheck){
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$type(type);
        realmSet$path(path);
        realmSet$size(size);
        realmSet$name(name);
        realmSet$creatDate(creatDate);
        realmSet$fileDateType(fileDateType);
        realmSet$isCheck(isCheck);
    }

    /**
     * Adds fileSize but leaves isCheck false; no constructor sets both, so a caller needing both
     * calls realmSet$isCheck after this one.
     */
    public  RealmFileObject(String type, String path, String size, String name, long creatDate, String fileDateType,long fileSize){
        if (this instanceof RealmProxy) {
            ((RealmProxy) this).realm$injectObjectContext();
        }
        realmSet$type(type);
        realmSet$path(path);
        realmSet$size(size);
        realmSet$name(name);
        realmSet$creatDate(creatDate);
        realmSet$fileDateType(fileDateType);
        realmSet$fileSize(fileSize);
    }

    @Override
    public long realmGet$creatDate() {
        return creatDate;
    }

    @Override
    public String realmGet$fileDateType() {
        return fileDateType;
    }

    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public boolean realmGet$isCheck() {
        return isCheck;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    /**
     * The setters store values without checks; null strings and negative longs are kept as given.
     */
    public void realmSet$creatDate(long creatDate) {
        this.creatDate = creatDate;
    }

    public void realmSet$fileDateType(String fileDateType) {
        this.fileDateType = fileDateType;
    }

    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void realmSet$isCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$path(String path) {
        this.path = path;
    }

    public void realmSet$size(String size) {
        this.size = size;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

}
