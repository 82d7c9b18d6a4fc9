package unnamed;

/**
 * The ad's video failed to play.
 */
public final class AdVideoError extends AdError2 {
    public AdVideoError() {
        super(-21, "视频播放失败");
    }
}
