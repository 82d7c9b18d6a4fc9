/*
 * Plain holder for a file entry with the same fields as RealmFileObject but no base class or
 * setters; its public fields are set directly.
 */
package com.valtaza.mobile.entity;

public class RealmFileInfo  {
    public String type;
    public String path;
    public String size;
    public String name;
    public long creatDate;
    public String fileDateType;
    public boolean isCheck;
    public long fileSize;

    public RealmFileInfo(){

    }
    /**
     * Leaves isCheck false and fileSize 0; size here is text, while fileSize is the long value.
     */
    public  RealmFileInfo(String type, String path, String size, String name, long creatDate, String fileDateType){
        this.type=type;
        this.path=path;
        this.size=size;
        this.name=name;
        this.creatDate=creatDate;
        this.fileDateType=fileDateType;
    }

    public  RealmFileInfo(String type, String path, String size, String name, long creatDate, String fileDateType,boolean isCheck,long fileSize){
        this.type=type;
        this.path=path;
        this.size=size;
        this.name=name;
        this.creatDate=creatDate;
        this.fileDateType=fileDateType;
        this.isCheck=isCheck;
        this.fileSize=fileSize;
    }


    @Override
    public String toString() {
        // Includes only type, path and fileDateType, so two entries that differ only in name or
        // size print the same.
        return "RealmFileObject{" +
                "type='" + type + '\'' +
                ", path='" + path + '\'' +
                ", fileDateType='" + fileDateType + '\'' +
                '}';
    }
}
