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

    /** A listener that takes only the callbacks it overrides; the others do nothing. */
    abstract class ActionListener implements LiveLifeCycleListener {
        @Override
        public void onBackgroundStateChanged(boolean isBackground, boolean initial) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
