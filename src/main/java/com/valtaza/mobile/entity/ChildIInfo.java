/*
 * Holds a display copy of a ChildItemInfo. The constructor copies each field, turning the long
 * sizes into text with SizeFormatter.format and copying each StringList into a new ArrayList. The
 * copy does not refer to the source's lists, so changing its lists leaves the source unchanged.
 */
package com.valtaza.mobile.entity;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.SizeFormatter;
import unnamed.StringList;

public class ChildIInfo implements Serializable {

    //子菜单名称
    public String title;
    //资源
    public int resource;
    //总大小
    public String size;

    public boolean isCheck;

    //文件类型

    public String fileType;

    public String otherPath;

    public ArrayList<String> commoms;

    public ArrayList<String> rubbishs;

    //小程序

    public ArrayList<String> smallPros;

    public ArrayList<String> friends;


    public String rubbishSize;


    public String smallProsSize;

    public String friendsSize;


    /**
     * childItemInfo must not be null; its values are read through its realmGet$ methods.
     */
    public ChildIInfo(ChildItemInfo childItemInfo) {
        this.title = childItemInfo.realmGet$title();
        this.resource = childItemInfo.realmGet$resource();
        this.size = SizeFormatter.format(childItemInfo.realmGet$size());
        this.isCheck = childItemInfo.realmGet$isCheck();
        this.fileType = childItemInfo.realmGet$fileType();
        this.otherPath = childItemInfo.realmGet$otherPath();
        this.commoms = getLists(childItemInfo.realmGet$commoms());
        this.rubbishs = getLists(childItemInfo.realmGet$rubbishs());
        this.friends = getLists(childItemInfo.realmGet$friends());
        this.smallPros = getLists(childItemInfo.realmGet$smallPros());
        this.rubbishSize = SizeFormatter.format(childItemInfo.realmGet$rubbishSize());
        this.friendsSize = SizeFormatter.format(childItemInfo.realmGet$friendsSize());
        this.smallProsSize = SizeFormatter.format(childItemInfo.realmGet$smallProsSize());
    }

    /**
     * Never returns null: a null or empty list gives an empty ArrayList. For example, a list
     * holding a and b gives a new ArrayList holding a and b in the same order.
     */
    public ArrayList<String> getLists(StringList<String> list) {
        ArrayList<String> lists = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (String li : list) {
                lists.add(li);
            }
        }
        return lists;
    }

}
