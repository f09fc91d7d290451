/*
 * Reads the crash config from the settings once, on first use, and serves it and its flags for the
 * rest of the process.
 */
package app.crash.handler

import app.settings.core.SettingsHolder

object CrashPerformanceHolder {
    private val configLazy by lazy {
        SettingsHolder.awemeSettings.crashPerformanceConfig
    }

    @JvmStatic
    fun isOptFragmentAddMenu() = getConfig().optFragmentAddMenu

    /** Whether the crash performance handler is on (enable_crash_handler). */
    @JvmStatic
    fun isEnabled() = getConfig().enableCrashHandler

    fun getConfig() = configLazy
}
