package unnamed;

/**
 * Conversion events for ad attribution: scene 11 is the home page count, 21 the start of a
 * function (its page code), 22 the end of one (the page it came from). send() lets the scene's
 * checker decide from the server config whether a conversion is reported ("user/cvt").
 */
public final class Analytics {
    public final ConvertSceneData data;

    public Analytics(ConvertSceneData data) {
        this.data = data;
    }

    public static Analytics event(int sceneCode, Object extra0) {
        return new Analytics(new ConvertSceneData(sceneCode, extra0, null));
    }

    public void send() {
        ConvertSceneBase scene;
        switch (data.getSceneCode()) {
            case 11:
                scene = new HomeCountConvertChecker(data);
                break;
            case 21:
                scene = new ConvertCallbackChecker(data);
                break;
            case 22:
                scene = new ConvertStatusChecker(data);
                break;
            default:
                Logger.debug("测试转化, 未知场景:" + data.getSceneCode(), new Object[0]);
                return;
        }
        scene.checkAndConvert();
    }
}
