/*
 * Reports a scene name and foreground state, and registers or unregisters ForegroundCallback
 * listeners.
 */
package app.foreground;

public interface ForegroundMonitor {
    String getSceneName();

    boolean isForeground();

    void addCallback(ForegroundCallback callback);

    void removeCallback(ForegroundCallback callback);
}
