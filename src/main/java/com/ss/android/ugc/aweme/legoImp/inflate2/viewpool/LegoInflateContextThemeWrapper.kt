/*
 * Gives view inflation a Resources object whose night mode and orientation are forced to the app's
 * appearance mode and platform layout, whatever the host context reports. Both values are read
 * once, when the wrapper is built. The first getResources call writes them into the superclass
 * Resources. Every call then passes those Resources to
 * LegoInflateViewPoolManager.autoConvertDensity with the target dp from ScreenUtils2.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2.viewpool

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import com.bytedance.common.utility.Logger

import app.inflate.cache.PluginContextWrapper
import app.carplay.cache.AppearanceMode
import app.carplay.cache.NightModeManager
import app.ads.flavor.PlatformFlavor
import app.car.status.ScreenUtils2

class LegoInflateContextThemeWrapper(context: Context, themeResId: Int) : PluginContextWrapper(context, themeResId) {

    private var updateConfiguration = false
    /**
     * Read at construction, so a later appearance change is not seen by this instance.
     */
    private val nightMode = NightModeManager.getAppearanceMode()
    private val vertical = PlatformFlavor.isPortrait()

    override fun getResources(): Resources {
        val superResources = super.getResources()
        // The flag is never reset, so the configuration is rewritten at most once per wrapper.
        if (!updateConfiguration) {
            updateConfiguration = true
            val configuration = Configuration(superResources.configuration)
            // Clears the night bits of uiMode, so the night flag set below applies.
            configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
            // Example: a car uiMode of 0x13 (type 0x03, night no) becomes 0x03 after the mask,
            // then 0x23 in dark mode or 0x13 otherwise.
            if (nightMode == AppearanceMode.APPEARANCE_DARK_MODE.value) {
                configuration.uiMode = configuration.uiMode or Configuration.UI_MODE_NIGHT_YES
            } else {
                configuration.uiMode = configuration.uiMode or Configuration.UI_MODE_NIGHT_NO
            }
            if (vertical) {
                configuration.orientation = Configuration.ORIENTATION_PORTRAIT
            } else {
                configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
            }
            superResources.updateConfiguration(configuration, null)
        }
        // Runs on every call, not only the first, so density is set again each time Resources are
        // fetched.
        LegoInflateViewPoolManager.autoConvertDensity(superResources, ScreenUtils2.getTargetDp().toFloat(), true)
        Logger.d("LegoInflateContextThemeWrapper", "displayMetrics" + superResources.displayMetrics + ", configuration:" + superResources.configuration)
        return superResources
    }
}
