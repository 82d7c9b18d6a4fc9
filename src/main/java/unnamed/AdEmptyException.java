package unnamed;

/**
 * 广告为空
 */
public final class AdEmptyException extends AdError2 {
    public AdEmptyException() {
        super(-7003, "广告为空，工厂生成失败");
    }
}
