/*
 * Receives lifecycle events for activities keyed by ActivityKey: a start call, enter and exit, add
 * and remove, and a move to background.
 */
package app.foreground;

public interface ActivityTracker {
    void start();

    void onActivityEnter(ActivityKey activityKey);

    void onActivityExit(ActivityKey activityKey);

    void onActivityAdded(ActivityKey activityKey);

    void onActivityRemoved(ActivityKey activityKey);

    void onBackground();
}
