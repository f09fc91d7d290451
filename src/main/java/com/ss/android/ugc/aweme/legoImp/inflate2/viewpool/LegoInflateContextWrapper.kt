/*
 * Forces the same night mode, orientation and density onto Resources as the theme wrapper does,
 * but is built on ResourceContextWrapper and takes no theme resource. The appearance mode and
 * portrait flag are captured at construction. The first getResources call copies the superclass
 * configuration, rewrites uiMode and orientation, and writes it back. Every call then rescales
 * density to the target dp.
 */
package com.ss.android.ugc.aweme.legoImp.inflate2.viewpool

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import com.bytedance.common.utility.Logger

import app.inflate.cache.ResourceContextWrapper
import app.carplay.cache.AppearanceMode
import app.carplay.cache.NightModeManager
import app.ads.flavor.PlatformFlavor
import app.car.status.ScreenUtils2

class LegoInflateContextWrapper(context: Context) : ResourceContextWrapper(context) {

    /**
     * Guards the one-time rewrite; nothing clears it, so later calls skip straight to the density
     * step.
     */
    private var updateConfiguration = false
    private val nightMode = NightModeManager.getAppearanceMode()
    private val vertical = PlatformFlavor.isPortrait()

    override fun getResources(): Resources {
        val superResources = super.getResources()
        if (!updateConfiguration) {
            updateConfiguration = true
            val configuration = Configuration(superResources.configuration)
            // Clears the night bits of uiMode, keeping the type bits; the night flag is chosen below.
            configuration.uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()
            if (nightMode == AppearanceMode.APPEARANCE_DARK_MODE.value) {
                configuration.uiMode = configuration.uiMode or Configuration.UI_MODE_NIGHT_YES
            } else {
                configuration.uiMode = configuration.uiMode or Configuration.UI_MODE_NIGHT_NO
            }
            // Orientation comes only from the platform flavor; the device's reported orientation
            // is overwritten.
            if (vertical) {
                configuration.orientation = Configuration.ORIENTATION_PORTRAIT
            } else {
                configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
            }
            // Changes this Resources object in place, so later reads of its configuration show the
            // forced night mode and orientation.
            superResources.updateConfiguration(configuration, null)
        }
        // Density is applied on each call, after the one-time configuration write.
        LegoInflateViewPoolManager.autoConvertDensity(superResources, ScreenUtils2.getTargetDp().toFloat(), true)
        Logger.d("LegoInflateContextWrapper", "displayMetrics" + superResources.displayMetrics + ", configuration:" + superResources.configuration)
        return superResources
    }
}
