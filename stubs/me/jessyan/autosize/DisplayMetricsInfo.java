// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.DisplayMetricsInfo):
// one set of display metrics worked out for a design size.
package me.jessyan.autosize;

/**
 * Unlike the library's class, this one is not Parcelable and has no setters, so its values are
 * fixed at construction.
 */
public class DisplayMetricsInfo {
    private final float density;
    private final int densityDpi;
    private final float scaledDensity;
    private final float xdpi;
    private final int screenWidthDp;
    private final int screenHeightDp;

    public DisplayMetricsInfo(float density, int densityDpi, float scaledDensity, float xdpi, int screenWidthDp, int screenHeightDp) {
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
        this.xdpi = xdpi;
        this.screenWidthDp = screenWidthDp;
        this.screenHeightDp = screenHeightDp;
    }

    public float getDensity() {
        return density;
    }

    public int getDensityDpi() {
        return densityDpi;
    }

    public float getScaledDensity() {
        return scaledDensity;
    }

    public float getXdpi() {
        return xdpi;
    }

    public int getScreenWidthDp() {
        return screenWidthDp;
    }

    public int getScreenHeightDp() {
        return screenHeightDp;
    }
}
