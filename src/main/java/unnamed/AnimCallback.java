package unnamed;

/**
 * What the splash page hears from its launch flow (HandlerOwner).
 */
public interface AnimCallback {

    /** The hint row moves: its alpha and its vertical offset. */
    void onAnimUpdate(float alpha, float translationY);

    /** The next hint comes in. */
    void onAnimRepeat(AnimViewData animViewData);

    /** The launch progress, from 0 to HandlerOwner.getMaxProgress(). */
    void onProgress(int progress);

    /** The splash has stayed its time: the page goes on. */
    void onLaunchStayMax();
}
