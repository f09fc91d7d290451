package app.startup2

import app.evravio.FeedDataProvider
import app.settings.core.SettingsHolder

object StartupFlags {
    var enabled = false
    @Volatile
    var cache: FeedDataProvider = FeedDataProvider(10)

    /**
     * Read once on first access and then kept for the process lifetime, so a later settings change
     * is not seen until restart.
     */
    private val taskOptEnabled by lazy {
        SettingsHolder.getAbSettings().isColdStartTaskOpt
    }

    private val requestAdvanceEnabled by lazy {
        SettingsHolder.getAbSettings().isColdStartRequestAdvance
    }

    fun isTaskOptEnabled() = taskOptEnabled

    fun isRequestAdvanceEnabled() = requestAdvanceEnabled
}
