/*
 * Callback that receives either the file name on success or the exception on failure.
 */
package unnamed;

public interface ResultCallback4 {
    void onSuccess(String filename);
    void onError(Exception e);
}
