package unnamed;

/**
 * Hears of the app manager's result being refreshed after its first scan.
 */
public interface RefreshListener {
    void onModelRefreshed(int from, boolean success);
}
