/*
 * Groups the messaging app's storage directories into ItemInfo categories for the cleaning
 * screens. The static fields fix the two storage roots. The constructor lists each root once and
 * sorts the entry names into per-category lists by substring. The create methods then turn those
 * lists and fixed subdirectory paths into ItemInfo objects with attached ChildItemInfo. getItems
 * returns all seven categories in a fixed display order, so the constructor's scan must finish
 * before any item is built.
 */
package unnamed;

import android.os.Environment;

import com.sofo.ttclean.R;
import com.valtaza.mobile.entity.ChildItemInfo;
import com.valtaza.mobile.entity.ItemInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemDataSource {

    /**
     * The static paths are built from the external storage directory once, when the class loads.
     */
    public static String wechatMsgPath = Environment.getExternalStorageDirectory() + "/tencent/MicroMsg";

    public static String wechatAppDataPath = Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg";

    /**
     * Every per-root loop in this class walks these two roots in this order.
     */
    public static List<String> storageRoots = Arrays.asList(
            wechatMsgPath,
            wechatAppDataPath
    );

    /**
     * Each category list is filled by the constructor and then handed to a ChildItemInfo by the
     * matching create method.
     */
    public StringList<String> openApiPaths = new StringList<>();
    public StringList<String> openImPaths = new StringList<>();
    public StringList<String> recBizPaths = new StringList<>();
    public StringList<String> snsPaths = new StringList<>();
    public StringList<String> bizMsgPaths = new StringList<>();
    public StringList<String> videoPaths = new StringList<>();
    public StringList<String> imagePaths = new StringList<>();
    public StringList<String> voicePaths = new StringList<>();
    public StringList<String> emojiPaths = new StringList<>();
    public StringList<String> favoritePaths = new StringList<>();


    public ItemDataSource() {
        //准备数据
        for (String storageRoot : storageRoots) {
            // An entry is filed into at most one list: the first substring match wins, in the
            // order tested below. For example, a name containing both "sns" and "video" lands only
            // in snsPaths. A listing is scanned only when CollectionUtils.isNotEmpty accepts it.
            List<String> files = FileUtils.listFileNames(storageRoot);
            if (CollectionUtils.isNotEmpty(files)) {
                for (String path : files) {
                    if (path.contains("openapi")) {
                        openApiPaths.add(path);
                    } else if (path.contains("openim")) {
                        openImPaths.add(path);
                    } else if (path.contains("recbiz")) {
                        recBizPaths.add(path);
                    } else if (path.contains("sns")) {
                        snsPaths.add(path);
                    } else if (path.contains("bizmsg")) {
                        bizMsgPaths.add(path);
                    } else if (path.contains("video")) {
                        videoPaths.add(path);
                    } else if (path.contains("image2")) {
                        imagePaths.add(path);
                    } else if (path.contains("voice2")) {
                        voicePaths.add(path);
                    } else if (path.contains("emoji")) {
                        emojiPaths.add(path);
                    } else if (path.contains("favorite")) {
                        favoritePaths.add(path);
                    }
                }
            }
        }
    }

    public ItemInfo createCameraImageItem() {
        // The camera item uses a fixed WeiXin directory under the first root rather than scanned
        // entries. A fresh list is built on each call.
        ItemInfo itemInfo = new ItemInfo(false, "拍摄及保存的图片", R.drawable.icon_wx_image);
        itemInfo.type = FileTypes.IMAGE;
        ChildItemInfo childItemInfo = new ChildItemInfo("拍摄及保存的图片", R.drawable.icon_wx_image);
        StringList<String> paths = new StringList<>();
        paths.add(wechatMsgPath + File.separator + "WeiXin");
        childItemInfo.realmSet$commoms(paths);
        childItemInfo.realmSet$fileType(FileTypes.IMAGE);
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }

    public ArrayList<ItemInfo> getItems() {
        // The list order here is the display order, with the rubbish category first.
        ArrayList<ItemInfo> itemInfos = new ArrayList<>();
        itemInfos.add(createRubbishItem());
        itemInfos.add(createVideoItem());
        itemInfos.add(createChatImageItem());
        itemInfos.add(createVoiceItem());
        itemInfos.add(createFileItem());
        itemInfos.add(createEmojiItem());
        itemInfos.add(createCameraImageItem());
        return itemInfos;
    }

    public ItemInfo createEmojiItem() {
        ItemInfo itemInfo = new ItemInfo(false, "微信表情包", R.drawable.icon_wx_emoji);
        itemInfo.type = "WxEmoji";
        ChildItemInfo childItemInfo = new ChildItemInfo("微信表情包", R.drawable.icon_wx_emoji);
        // The constructor's emojiPaths list is passed directly to the child item, not copied here.
        childItemInfo.realmSet$commoms(emojiPaths);
        childItemInfo.realmSet$fileType("WxEmoji");
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }

    public ItemInfo createFileItem() {
        ItemInfo itemInfo = new ItemInfo(false, "文件", R.drawable.icon_wx_file);
        itemInfo.type = "File";
        ChildItemInfo childItemInfo = new ChildItemInfo("文件", R.drawable.icon_wx_file);
        StringList<String> stringList = new StringList<>();
        // The file item points only at the Download folder under the first root.
        stringList.add(wechatMsgPath + File.separator + "Download");
        childItemInfo.realmSet$commoms(stringList);
        childItemInfo.realmSet$fileType("File");
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }

    public ItemInfo createChatImageItem() {
        ItemInfo itemInfo = new ItemInfo(false, "聊天图片", R.drawable.icon_wx_image);
        itemInfo.type = "WxImage";
        ChildItemInfo childItemInfo = new ChildItemInfo("聊天图片", R.drawable.icon_wx_image);
        childItemInfo.realmSet$commoms(imagePaths);
        childItemInfo.realmSet$fileType("WxImage");
        // otherPath adds the same WeiXin directory that the camera item uses.
        childItemInfo.realmSet$otherPath(wechatMsgPath + File.separator + "WeiXin");
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }

    public ItemInfo createRubbishItem() {
        ItemInfo itemInfo = new ItemInfo(false, "垃圾清理",
                R.drawable.icon_rubbish);
        itemInfo.type = FileTypes.RUBBISH;
        ChildItemInfo childItemInfo = new ChildItemInfo("垃圾清理",
                R.drawable.icon_rubbish);

        // Each root contributes 11 fixed subdirectories, for 22 paths in all. Two extra app-data
        // paths and every scanned openapi, openim and recbiz entry are added after them.
        StringList<String> rubbish = new StringList<>();
        for (String storageRoot : storageRoots) {
            String dir = storageRoot + File.separator;
            rubbish.add(dir + "CheckResUpdate");
            rubbish.add(dir + "diskcache");
            rubbish.add(dir + "Game" + File.separator + "Message");
            rubbish.add(dir + "Handler");
            rubbish.add(dir + "recovery");
            rubbish.add(dir + "SQLTrace");
            rubbish.add(dir + "vusericon");
            rubbish.add(dir + "wxanewfiles");
            rubbish.add(dir + "card");
            rubbish.add(dir + "crash");
            rubbish.add(dir + "xlog");
        }

        rubbish.add(Environment.getExternalStorageDirectory() +
                "/Android/data/com.tencent.mm/files/tbslog");
        rubbish.add(Environment.getExternalStorageDirectory() +
                "/Android/data/com.tencent.mm/files/videocache/tools");
        rubbish.addAll(openApiPaths);
        rubbish.addAll(openImPaths);
        rubbish.addAll(recBizPaths);
        childItemInfo.realmSet$rubbishs(rubbish);

        // The friends list starts with the scanned sns entries, then adds one landing-pages
        // directory per root, giving two more paths.
        StringList<String> friend = new StringList<>();
        friend.addAll(snsPaths);
        for (String storageRoot : storageRoots) {
            friend.add(storageRoot + File.separator + "sns_ad_landingpages");
        }
        childItemInfo.realmSet$friends(friend);

        // The small-program list holds the scanned bizmsg entries plus two subdirectories per
        // root, so four fixed paths in all.
        StringList<String> smallProgram = new StringList<>();
        smallProgram.addAll(bizMsgPaths);
        for (String storageRoot : storageRoots) {
            smallProgram.add(storageRoot + File.separator + "wxacache");
            smallProgram.add(storageRoot + File.separator + "Download" + File.separator + "appbrand");
        }
        childItemInfo.realmSet$smallPros(smallProgram);
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }

    public ItemInfo createVideoItem() {
        ItemInfo itemInfo = new ItemInfo(false, "微信小视频", R.drawable.icon_wx_video);
        itemInfo.type = "WxVideo";
        ChildItemInfo childItemInfo = new ChildItemInfo("微信小视频", R.drawable.icon_wx_video);
        childItemInfo.realmSet$commoms(videoPaths);
        childItemInfo.realmSet$fileType("WxVideo");
        // The video item combines scanned video entries with the shared WeiXin directory as
        // otherPath.
        childItemInfo.realmSet$otherPath(wechatMsgPath + File.separator + "WeiXin");
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }

    public ItemInfo createVoiceItem() {
        ItemInfo itemInfo = new ItemInfo(false, "语音信息", R.drawable.icon_wx_voice);
        // The voice item uses the raw "voice2" string as both its type and its file type, matching
        // the scan key.
        itemInfo.type = "voice2";

        ChildItemInfo childItemInfo = new ChildItemInfo("语音信息", R.drawable.icon_wx_voice);
        childItemInfo.realmSet$commoms(voicePaths);
        childItemInfo.realmSet$fileType("voice2");
        itemInfo.childItemInfo = childItemInfo;
        return itemInfo;
    }
}
