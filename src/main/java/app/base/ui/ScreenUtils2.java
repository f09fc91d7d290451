package app.base.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Screen sizes of the activity's window as the comment panel lays itself out. Sizes are read once
 * and kept until refresh().
 */
public final class ScreenUtils2 {
    private static int screenWidth;
    private static int screenHeight;

    private ScreenUtils2() {
    }

    public static int getScreenWidth(Activity activity) {
        if (screenWidth <= 0) {
            read(activity);
        }
        return screenWidth;
    }

    public static int getScreenHeight(Activity activity) {
        if (screenHeight <= 0) {
            read(activity);
        }
        return screenHeight;
    }

    /** The height a panel dialog may take: the window's visible height (below the status bar). */
    public static int getDialogHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return getScreenHeight(activity);
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int height = frame.height();
        return height > 0 ? height : getScreenHeight(activity);
    }

    /** Forgets the sizes read, so the next call reads them again (after a rotation or resize). */
    public static void refresh() {
        screenWidth = 0;
        screenHeight = 0;
    }

    private static void read(Activity activity) {
        DisplayMetrics metrics = activity != null ? activity.getResources().getDisplayMetrics()
                : android.content.res.Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
