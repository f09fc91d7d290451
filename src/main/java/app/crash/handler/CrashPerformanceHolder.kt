package app.crash.handler

import app.settings.core.SettingsHolder

object CrashPerformanceHolder {
    /**
     * Config is read once and cached for the process lifetime.
     */
    private val configLazy by lazy {
        SettingsHolder.awemeSettings.crashPerformanceConfig
    }

    @JvmStatic
    fun isOptFragmentAddMenu() = getConfig().optFragmentAddMenu

    fun getConfig() = configLazy
}
