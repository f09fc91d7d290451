/*
 * Listener for per-Activity lifecycle events, including separate front and background
 * notifications, each carrying the Activity involved.
 */
package app.foreground;

import android.app.Activity;

public interface ForegroundCallback {
    void onActivityStarted(Activity activity);

    void onActivityCreated(Activity activity);

    void onFront(Activity activity);

    void onBackground(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
