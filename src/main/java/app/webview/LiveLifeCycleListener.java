package app.webview;

import android.app.Activity;
import android.os.Bundle;

/**
 * The host's activity lifecycle and foreground changes, as IHostApp.registerLiveLifeCycleListener
 * hands them on.
 */
public interface LiveLifeCycleListener {
    /** initial is true for the state pushed once on registration, false for later changes. */
    void onBackgroundStateChanged(boolean isBackground, boolean initial);

    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);
}
