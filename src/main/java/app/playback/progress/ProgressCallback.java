/*
 * Single-method callback that receives an integer progress value.
 */
package app.playback.progress;

public interface ProgressCallback {
    void onProgress(int progress);
}
