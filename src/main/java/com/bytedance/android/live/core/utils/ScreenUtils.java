package com.bytedance.android.live.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ss.android.common.applog.GlobalContext;

/** Screen-size conversions and resource look-ups against the application context. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    private static Context context() {
        return GlobalContext.getContext();
    }

    /** Converts dp to pixels with the screen's density, rounded to the nearest pixel. */
    public static int dp2Px(float dp) {
        float density = context().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    /** Converts dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPxInt(float dp) {
        return dp2Px(dp);
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    public static String getFormattedString(int stringRes, Object... args) {
        return context().getString(stringRes, args);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(context(), drawableRes);
    }
}
