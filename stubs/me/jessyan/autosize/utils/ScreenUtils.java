// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.utils.ScreenUtils):
// the screen's full size in pixels.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** {width, height} of the whole screen, status and navigation bars included. */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            size[0] = context.getResources().getDisplayMetrics().widthPixels;
            size[1] = context.getResources().getDisplayMetrics().heightPixels;
            return size;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        size[0] = point.x;
        size[1] = point.y;
        return size;
    }
}
