/*
 * Exposes the video check config through typed accessors. The config is read from the AB settings
 * on first access and then cached.
 */
package app.feed.safetycheck

import app.settings.core.SettingsHolder
import com.meituan.robust.ChangeQuickRedirect

object VideoCheckSettings {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Kotlin's default lazy is synchronized, so ConfigProvider runs at most once and later reads
     * reuse that first config.
     */
    private val configLazy = lazy(ConfigProvider)

    val isEnabled:Boolean
        get() = config.enable

    val intervalMillis:Long
        get() = config.maxCheckIntervalTimeMS

    val maxCount:Int
        get() = config.redirectFailedRetryCount

    /** The text the error placeholder of a video that failed the check shows (notify_text). */
    val errorTitle: String?
        get() = config.notifyText

    val config
        get() = configLazy.value

    object ConfigProvider : () -> VideoCheckConfig {
        override fun invoke(): VideoCheckConfig {
            return SettingsHolder.abSettings.getVideoCheckConfig()
        }
    }
}
