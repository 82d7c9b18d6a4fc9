package unnamed;

/**
 * One hint of the splash page: an icon and its text.
 */
public final class AnimViewData {
    public final int imageRes;
    public final String text;

    public AnimViewData(int imageRes, String text) {
        this.imageRes = imageRes;
        this.text = text;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getText() {
        return text;
    }
}
