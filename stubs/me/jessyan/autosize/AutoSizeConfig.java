// Replaces the screen-adaptation library AndroidAutoSize (me.jessyan.autosize.AutoSizeConfig):
// the one configuration: the application, the design size (from the manifest's
// design_width_in_dp / design_height_in_dp meta-data, else 360 x 640), the units in use and the
// font-scale rules.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;

import me.jessyan.autosize.unit.UnitsManager;

public final class AutoSizeConfig {
    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    private static final String KEY_DESIGN_HEIGHT_IN_DP = "design_height_in_dp";
    private static volatile AutoSizeConfig instance;

    private Application application;
    private final UnitsManager unitsManager = new UnitsManager();
    private boolean useDeviceSize = true;
    private float privateFontScale;
    private boolean excludeFontScale;
    private boolean baseOnWidth = true;
    private final float initDensity;
    private final float initScaledDensity;

    private AutoSizeConfig() {
        initDensity = Resources.getSystem().getDisplayMetrics().density;
        initScaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) {
                    instance = new AutoSizeConfig();
                }
            }
        }
        return instance;
    }

    /** Keeps the application and reads the design size from its manifest meta-data. */
    public AutoSizeConfig init(Application application) {
        // The library's init also registers activity lifecycle callbacks, so each activity is
        // adapted when it is created. This one only keeps the application and reads the meta-data,
        // so nothing is adapted until AutoSizeCompat is called.
        this.application = application;
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                if (metaData.containsKey(KEY_DESIGN_WIDTH_IN_DP)) {
                    unitsManager.setDesignWidth(metaData.getInt(KEY_DESIGN_WIDTH_IN_DP));
                }
                if (metaData.containsKey(KEY_DESIGN_HEIGHT_IN_DP)) {
                    unitsManager.setDesignHeight(metaData.getInt(KEY_DESIGN_HEIGHT_IN_DP));
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // The defaults stay.
        }
        return this;
    }

    /** The application given to init, else the running process's application. */
    public Application getApplication() {
        // The library fails on a null application. This stub instead fetches one through
        // ActivityThread.currentApplication and runs init with it.
        if (application == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Application) {
                    init((Application) app);
                }
            } catch (ReflectiveOperationException ignored) {
                // No application: null.
            }
        }
        return application;
    }

    public UnitsManager getUnitsManager() {
        return unitsManager;
    }

    public boolean isUseDeviceSize() {
        return useDeviceSize;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    /** A font scale of the app's own; 0 (the default) when the system's applies. */
    public float getPrivateFontScale() {
        return privateFontScale;
    }

    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        this.privateFontScale = privateFontScale;
        return this;
    }

    public boolean isExcludeFontScale() {
        return excludeFontScale;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}
