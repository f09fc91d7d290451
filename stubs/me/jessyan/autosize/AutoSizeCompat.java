// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat):
// rewrites a Resources' display metrics so that the screen's width (or height) is the given
// number of dp.
package me.jessyan.autosize;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.Preconditions;

public final class AutoSizeCompat {
    private AutoSizeCompat() {
    }

    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        Preconditions.checkNotNull(resources, "resources == null");
        if (sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        float targetDensity = (isBaseOnWidth ? screenWidth : screenHeight) / sizeInDp;
        float scaledDensity;
        if (config.getPrivateFontScale() > 0) {
            scaledDensity = targetDensity * config.getPrivateFontScale();
        } else if (config.isExcludeFontScale()) {
            scaledDensity = targetDensity;
        } else {
            scaledDensity = targetDensity * (config.getInitScaledDensity() / config.getInitDensity());
        }
        // The library also rescales xdpi for the PT, IN and MM subunits. This stub never changes
        // xdpi, so sizes in those units are not adapted.
        int targetDensityDpi = (int) (targetDensity * DisplayMetrics.DENSITY_DEFAULT);
        UnitsManager units = config.getUnitsManager();
        if (units.isSupportDP()) {
            metrics.density = targetDensity;
            metrics.densityDpi = targetDensityDpi;
        }
        if (units.isSupportSP()) {
            metrics.scaledDensity = scaledDensity;
        }
        if (units.isSupportScreenSizeDP()) {
            Configuration configuration = resources.getConfiguration();
            configuration.screenWidthDp = (int) (screenWidth / targetDensity);
            configuration.screenHeightDp = (int) (screenHeight / targetDensity);
        }
    }
}
