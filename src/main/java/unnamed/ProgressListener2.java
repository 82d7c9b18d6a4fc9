/*
 * Callback that receives a progress value as a double.
 */
package unnamed;

public interface ProgressListener2 {
    void onProgress(double progress);
}
