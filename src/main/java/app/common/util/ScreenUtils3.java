package app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * The screen state that the live room's pages and dialogs lay themselves out by: whether the
 * room's activity shows the status bar over its content (the immersive status bar, API 21 and
 * later, while the window is not full screen), the orientation and a display cutout.
 *
 * The three-argument check asks of the activity behind the context; the orientation and anchor
 * flags the callers pass do not change the answer.
 */
public final class ScreenUtils3 {
    private ScreenUtils3() {
    }

    /** The activity that the context is or wraps, or null. */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The activity's window hides the status bar (FLAG_FULLSCREEN). */
    public static boolean isFullScreen(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        Window window = activity.getWindow();
        return window != null
                && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /** The status bar shows over the room's content: API 21 and later, and the window is not full screen. */
    public static boolean isImmersive(Context context, boolean isPortrait, boolean isAnchor) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isFullScreen(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The activity's window has a display cutout (API 28 and later). */
    public static boolean hasNotch(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        Activity activity = findActivity(context);
        if (activity == null || activity.getWindow() == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
