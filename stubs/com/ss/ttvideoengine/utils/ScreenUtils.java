// Replaces the video engine's screen helper (com.ss.ttvideoengine.utils.ScreenUtils): the screen size
// in pixels, from the system's display metrics.
package com.ss.ttvideoengine.utils;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
