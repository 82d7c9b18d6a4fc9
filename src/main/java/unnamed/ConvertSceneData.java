package unnamed;

/**
 * One conversion scene as the convert checkers read it: the scene code sent as "cst" and up to two
 * extras (the page code, action or count the scene is judged by).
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
