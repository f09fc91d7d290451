/*
 * Rescales a Resources object's display metrics and configuration so that layouts are sized
 * against a design width or height, using AutoSize's config and types, and also queues the
 * launch-screen inflaters. The init block records the system density, scaled density and screen
 * size once. A ComponentCallbacks then keeps the scaled density and screen size current.
 * autoConvertDensity derives a DisplayMetricsInfo from these values and the AutoSizeConfig
 * settings, stores it in mCache under a packed int key, and passes it to setDensity and
 * setScreenSizeDp, which write to both the given resources and the application's resources.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2.viewpool

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.SparseArray

import com.ss.android.ugc.aweme.legoImp.inflate2.CarBaseFragmentInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.CarStatusViewInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedChangeFragmentInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.LoadingInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.MainActivityInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.MainTabLayoutInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.MenuFragmentInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.VideoTagInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

import app.flavor.LegoRegistry
import app.ads.flavor.PlatformFlavor

import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.DisplayMetricsInfo
import me.jessyan.autosize.unit.Subunits
import me.jessyan.autosize.utils.AutoSizeLog
import me.jessyan.autosize.utils.Preconditions
import me.jessyan.autosize.utils.ScreenUtils

object LegoInflateViewPoolManager {

    /**
     * Bit 31 of the cache key, set when AutoSizeConfig uses the device size; MODE_ON_WIDTH is bit
     * 30, set for width-based scaling, and MODE_MASK covers both so they can be cleared from the
     * size value.
     */
    private const val MODE_DEVICE_SIZE = -0x80000000
    private const val MODE_ON_WIDTH = 0x40000000
    private const val MODE_MASK = MODE_ON_WIDTH or MODE_DEVICE_SIZE
    private const val MODE_SHIFT = 30
    /**
     * Holds computed metrics keyed by the packed value from autoConvertDensity; entries are only
     * added, never removed.
     */
    private val mCache = SparseArray<DisplayMetricsInfo>()
    /**
     * Stays null when init finds no application; the getters below then fall back to 1.0f or to
     * the live system metrics.
     */
    private var mInitDensity: Float? = null
    private var mInitScaledDensity: Float? = null
    private var mScreenWidth: Int? = null
    private var mScreenHeight: Int? = null

    private const val TAG = "LegoInflateViewPoolManager"

    init {
        val application: Application? = ViewPoolUtils.getApplication()
        if (application != null) {
            val res = Resources.getSystem()
            val dm = res.displayMetrics
            mInitDensity = dm.density
            mInitScaledDensity = dm.scaledDensity
            val screenSize = ScreenUtils.getScreenSize(application)
            mScreenWidth = screenSize[0]
            mScreenHeight = screenSize[1]

            // Only the scaled density and screen size are refreshed here; mInitDensity keeps the
            // value read at first init.
            application.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    // Re-reads the scaled density from the system resources so that text scaling
                    // follows the new font scale.
                    if (newConfig.fontScale > 0) {
                        val res1 = Resources.getSystem()
                        mInitScaledDensity = res1.displayMetrics.scaledDensity
                        AutoSizeLog.d("initScaledDensity = $mInitScaledDensity on ConfigurationChanged")
                    }
                    val screenSize1 = ScreenUtils.getScreenSize(application)
                    mScreenWidth = screenSize1[0]
                    mScreenHeight = screenSize1[1]
                }

                override fun onLowMemory() {}
            })
        }
    }

    private fun getInitDensity(): Float {
        return mInitDensity ?: 1.0f
    }

    private fun getInitScaledDensity(): Float {
        return mInitScaledDensity ?: 1.0f
    }

    private fun getScreenHeight(): Int {
        if (mScreenHeight != null) {
            return mScreenHeight!!
        }
        val m = Resources.getSystem().displayMetrics
        return m.heightPixels
    }

    private fun getScreenWidth(): Int {
        if (mScreenWidth != null) {
            return mScreenWidth!!
        }
        val m = Resources.getSystem().displayMetrics
        return m.widthPixels
    }

    /**
     * Queues the launch-screen inflaters as one batch; postPendingClasses submits them together.
     */
    fun preCreateLaunchViews() {
        LegoRegistry.newClassBatch()
                .addPendingClass(MainActivityInflate2::class.java)
                .addPendingClass(CarBaseFragmentInflate2::class.java)
                .addPendingClass(LoadingInflate2::class.java)
                .addPendingClass(FeedChangeFragmentInflate2::class.java)
                .addPendingClass(MenuFragmentInflate2::class.java)
                .addPendingClass(MainTabLayoutInflate2::class.java)
                .addPendingClass(CarStatusViewInflate2::class.java)
                .addPendingClass(FeedItemInflate2::class.java)
                .addPendingClass(VideoTagInflate2::class.java)
                .postPendingClasses()
    }

    /**
     * Example: designSize 960 with no AutoSizeConfig design width, a landscape 1920x720 screen,
     * and init density and scaled density both 2.0. Then screenSize = max(1920, 720) = 1920, key =
     * round((960 + 960 + 1920) * 2.0) = 7680 with bit 30 set, targetDensity = 1920 / 960 = 2.0,
     * densityDpi = 320, scaledDensity = 2.0 * (2.0 / 2.0) = 2.0, and the dp sizes are 960 x 360.
     */
    fun autoConvertDensity(resources: Resources, designSize: Float, isWidth: Boolean) {
        Preconditions.checkNotNull(resources, "resources == null")
        var targetDesignSize = if (isWidth) AutoSizeConfig.getInstance().unitsManager.designWidth else AutoSizeConfig.getInstance().unitsManager.designHeight
        // A non-positive configured design size falls back to the caller's designSize.
        targetDesignSize = if (targetDesignSize > 0) targetDesignSize else designSize
        // In width mode a landscape build uses the longer screen side, so the result does not
        // depend on which side the system reports as width; a portrait build uses the reported
        // width.
        val screenSize = if (isWidth) (if (!PlatformFlavor.isPortrait()) Math.max(getScreenWidth(), getScreenHeight()).toFloat() else getScreenWidth().toFloat()) else getScreenHeight().toFloat()
        // cache key: size value in the low 30 bits, width and device-size flags in the top two bits
        var key = Math.round((designSize + targetDesignSize + screenSize) * getInitScaledDensity()) and MODE_MASK.inv()
        key = if (isWidth) key or MODE_ON_WIDTH else key and MODE_ON_WIDTH.inv()
        key = if (AutoSizeConfig.getInstance().isUseDeviceSize) key or MODE_DEVICE_SIZE else key and MODE_DEVICE_SIZE.inv()
        var displayMetricsInfo = mCache[key]
        if (displayMetricsInfo == null) {
            // Density is based on designSize, while xdpi below uses targetDesignSize; the two
            // differ only when AutoSizeConfig has a positive design size for this axis.
            val targetDensity = screenSize * 1.0f / designSize
            // A positive privateFontScale replaces the system font scale. Otherwise text follows
            // the system ratio of scaled density to density, unless isExcludeFontScale fixes that
            // ratio at 1.
            val scaledDensity = if (AutoSizeConfig.getInstance().privateFontScale > 0) targetDensity * AutoSizeConfig.getInstance().privateFontScale
            else targetDensity * if (AutoSizeConfig.getInstance().isExcludeFontScale)
                1f else (getInitScaledDensity() * 1.0f / getInitDensity())
            // 160 is the baseline dpi for a density of 1.0.
            val targetDensityDpi = (160 * targetDensity).toInt()
            // The dp sizes divide the raw width and height, not the longer side chosen for
            // screenSize.
            val targetScreenWidthDp = (getScreenWidth() / targetDensity).toInt()
            val targetScreenHeightDp = (getScreenHeight() / targetDensity).toInt()
            val targetXdpi = screenSize * 1.0f / targetDesignSize
            displayMetricsInfo = DisplayMetricsInfo(
                    targetDensity,
                    targetDensityDpi,
                    scaledDensity,
                    targetXdpi,
                    targetScreenWidthDp,
                    targetScreenHeightDp
            )
            mCache.put(key, displayMetricsInfo)
        }
        // This runs on every call, cache hits included, so the target resources are rewritten each
        // time.
        setDensity(
                resources,
                displayMetricsInfo.density,
                displayMetricsInfo.densityDpi,
                displayMetricsInfo.scaledDensity,
                displayMetricsInfo.xdpi
        )
        setScreenSizeDp(
                resources,
                displayMetricsInfo.screenWidthDp,
                displayMetricsInfo.screenHeightDp
        )
    }

    private fun setDensity(
            metrics: DisplayMetrics,
            density: Float,
            densityDpi: Int,
            scaledDensity: Float,
            xdpi: Float
    ) {
        // Each field is written only when AutoSizeConfig supports that unit; the others are left
        // unchanged.
        if (AutoSizeConfig.getInstance().unitsManager.isSupportDP) {
            metrics.density = density
            metrics.densityDpi = densityDpi
        }
        if (AutoSizeConfig.getInstance().unitsManager.isSupportSP) {
            metrics.scaledDensity = scaledDensity
        }
        // The stored xdpi is screen pixels per design unit times the subunit's count per inch,
        // which is 72 for points and 25.4 for millimetres; any other subunit leaves xdpi
        // unchanged.
        when (AutoSizeConfig.getInstance().unitsManager.supportSubunits) {
            Subunits.PT -> metrics.xdpi = xdpi * 72f
            Subunits.MM -> metrics.xdpi = xdpi * 25.4f
            Subunits.IN -> metrics.xdpi = xdpi
            else -> {}
        }
    }

    private fun setDensity(resources: Resources, density: Float, densityDpi: Int, scaledDensity: Float, xdpi: Float) {
        setDensity(resources.displayMetrics, density, densityDpi, scaledDensity, xdpi)
        // Also writes the application's metrics, so views inflated from the application context
        // get the same scale; without an application only the given resources change.
        val application: Application = ViewPoolUtils.getApplication() ?: return
        setDensity(application.resources.displayMetrics, density, densityDpi, scaledDensity, xdpi)
    }

    private fun setScreenSizeDp(
            resources: Resources,
            screenWidthDp: Int,
            screenHeightDp: Int
    ) {
        // Screen dp sizes are written only when both dp support and screen-size dp support are
        // enabled.
        if (!AutoSizeConfig.getInstance().unitsManager.isSupportDP || !AutoSizeConfig.getInstance().unitsManager.isSupportScreenSizeDP) return
        setScreenSizeDp(resources.configuration, screenWidthDp, screenHeightDp)
        // Here the application comes from AutoSizeConfig, whereas setDensity gets it from
        // ViewPoolUtils.
        val application: Application = AutoSizeConfig.getInstance().application
        setScreenSizeDp(application.resources.configuration, screenWidthDp, screenHeightDp)
    }

    private fun setScreenSizeDp(configuration: Configuration, screenWidthDp: Int, screenHeightDp: Int) {
        configuration.screenWidthDp = screenWidthDp
        configuration.screenHeightDp = screenHeightDp
    }
}
