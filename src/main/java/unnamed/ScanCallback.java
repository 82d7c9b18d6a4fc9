package unnamed;

/**
 * 扫描回调抽象类
 */
public abstract class ScanCallback {
    
    /**
     * 完成回调
     */
    public abstract void onFinish();

    /**
     * 发现垃圾文件
     * @param type 类型
     * @param path 文件路径
     * @param size 文件大小
     * @param subCategory 子类型
     */
    public abstract void onFileFound(int type, String path, int size, int subCategory,int realType);

    /**
     * 扫描进度回调
     * @param current 当前扫描进度
     * @param total 总进度
     * @param extraInfo 扩展信息
     */
    public abstract void onProgress(int current, int total, int extraInfo);
}
