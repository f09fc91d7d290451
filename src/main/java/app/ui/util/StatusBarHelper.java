package app.ui.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * The status bar of the app's pages: on a local-test build BaseFragment hides it on every resume,
 * so the page fills the screen as on the car's display.
 */
public final class StatusBarHelper {
    private StatusBarHelper() {
    }

    /** The page on top (the most recently created live activity), or null. */
    public static Activity getCurrentActivity() {
        return appnav.ActivityTracker.currentActivity();
    }

    public static void adjust(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
