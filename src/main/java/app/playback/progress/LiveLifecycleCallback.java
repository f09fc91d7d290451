/*
 * Callback that receives visibility changes and a single readiness signal.
 */
package app.playback.progress;

public interface LiveLifecycleCallback {
    void onVisibilityChanged(boolean visible);

    void onReady();
}
