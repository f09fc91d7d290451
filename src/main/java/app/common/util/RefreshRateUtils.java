/*
 * Reads the default display's refresh rate through the application context and turns it into a
 * frame interval in milliseconds. When no WindowManager or Display is available the rate falls
 * back to 60 Hz.
 */
package app.common.util;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class RefreshRateUtils {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * The frame interval in nanoseconds; negative until first worked out.
     */
    public static long frameIntervalNanos = -1;

    public static float getRefreshRate() {
        WindowManager windowManager = (WindowManager) ScreenUtils2.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                return display.getRefreshRate();
            }
        }
        return 60;
    }

    public static float getFrameInterval() {
        if (getRefreshRate() > 0) {
            // Example: 60 Hz gives 1000 / 60 = 16.67 ms, and 120 Hz gives 8.33 ms.
            return 1000 / getRefreshRate();
        }
        // Used only when the rate is zero or negative; it matches the 60 Hz interval.
        return 16.666668f;
    }

    public static long lastFrameTimeNanos = -1;
    public static long lastSampleTimeNanos = -1;

}
