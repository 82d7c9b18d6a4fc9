package unnamed;

/**
 * A scene that may count as an ad-attribution conversion: its code and up to two values the scene
 * checks against the remote conversion rules (a page or action code, a home page count...).
 */
public final class ConvertSceneData {
    public final int sceneCode;
    public Object extra0;
    public Object extra1;

    public ConvertSceneData(int sceneCode, Object extra0, Object extra1) {
        this.sceneCode = sceneCode;
        this.extra0 = extra0;
        this.extra1 = extra1;
    }

    public int getSceneCode() {
        return sceneCode;
    }

    public Object getExtra0() {
        return extra0;
    }

    public void setExtra0(Object extra0) {
        this.extra0 = extra0;
    }

    public Object getExtra1() {
        return extra1;
    }
}
