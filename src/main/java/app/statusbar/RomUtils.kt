/*
 * Detects MIUI and Flyme ROMs, each check running at most once and its result cached by a lazy
 * delegate.
 */
package app.statusbar

import android.os.Build

object RomUtils {

    private val miuiCheck by lazyMiuiCheck
    private val flymeCheck by lazyFlymeCheck

    /**
     * MIUI is detected by whether the miui.os.Build class can be loaded.
     */
    fun isMIUI(): Boolean {
        return miuiCheck
    }

    fun isMeizu(): Boolean {
        return flymeCheck
    }

    private val lazyFlymeCheck get() = lazy {
        var ret = false
        // Flyme matches when Build.DISPLAY contains "Flyme" or Build.USER equals exactly "flyme".
        if (!Build.DISPLAY.isNullOrEmpty() && Build.DISPLAY.indexOf("Flyme") >= 0) {
            ret = true
        }
        if (!Build.USER.isNullOrEmpty() && Build.USER.equals("flyme")) {
            ret = true
        }
        return@lazy ret
    }

    private val lazyMiuiCheck get() = lazy {
        var ret = false
        try {
            Class.forName("miui.os.Build")
            ret = true
        } catch (e: Exception) {
        }
        ret
    }
}
