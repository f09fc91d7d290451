package app.discovery.tab

import app.car.status.PrefsHelper
import app.discovery.feed.BaseFeedLoader
import app.discovery.feed.ChannelFeedLoader
import app.discovery.feed.FifaFeedLoader
import app.discovery.feed.HotspotFeedLoader
import app.discovery.feed.LearningFeedLoader
import app.settings.core.SettingsCenter
import app.teen.mode.TeenMode
import com.ss.android.common.applog.GlobalContext
import com.ss.android.ugc.aweme.discovery.dataclass.DiscoveryChannel
import com.ss.android.ugc.aweme.setting.settings.ABAwemeSettingsIncSDK
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

/**
 * Central coordinator for discovery page tab configuration and state.
 *
 * Responsibilities:
 * - Resolving which tab mob name applies based on mode (teen, feed or normal)
 * - Reading whether the discovery hint should be shown
 * - Creating the appropriate [BaseFeedLoader] for a given channel type
 */
object DiscoverTabs {

    @JvmField
    var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

    @JvmField
    val discoveryOpenLazy: Lazy<Boolean> = lazy {
        // Read once on first access; setting changes after that are not picked up until restart.
        SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).isDiscoveryOpen
    }

    @JvmField
    val discoveryFeedModeLazy: Lazy<Boolean> = lazy {
        // Cached on first access, so isFeedMode keeps returning the first value read.
        SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java).isDiscoveryFeedMode
    }

    /**
     * Returns the mob event name to report for the currently active tab.
     */
    fun getTabMobName(): String? {
        return when {
            // Teen mode is checked first and wins over feed mode; it reports the fixed feed mode
            // tab id rather than a channel mob name.
            TeenMode.isTeenMode() -> DiscoverTabReporter.feedModeTabId
            isFeedMode() -> DiscoverTabReporter.defaultChannelMobName
            else -> DiscoverTabReporter.fallbackTabName
        }
    }

    /**
     * Returns the configured list of discovery channels, taken from the
     * feed-mode tab list.
     */
    fun getDiscoveryChannels(): List<DiscoveryChannel> {
        val settings = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java)
        var channels: List<DiscoveryChannel> = settings.feedModeDiscoveryTabList

        val abSettings = SettingsCenter.obtain(ABAwemeSettingsIncSDK::class.java)
        // Without the AB flag, channels whose name matches one of the three hidden names are
        // dropped; the order of the rest is kept.
        if (!abSettings.isNewTabsAdded) {
            // Hide the newer tabs unless they have been enabled
            channels = channels
                .filter { it.channelName != HIDDEN_TAB_NAME_1 }
                .filter { it.channelName != HIDDEN_TAB_NAME_2 }
                .filter { it.channelName != HIDDEN_TAB_NAME_3 }
        }

        return channels
    }

    /**
     * Determines whether the discover page is currently in feed mode.
     */
    fun isFeedMode(): Boolean = discoveryFeedModeLazy.value

    /**
     * Whether the discovery tab shows the channel pager of feed mode (DiscoveryPagerFragment)
     * rather than the card lists (DiscoverFragment).
     */
    @JvmStatic
    fun isPagerStyle(): Boolean = isFeedMode()

    /**
     * Creates the appropriate [BaseFeedLoader] for the given channel type.
     */
    fun createFeedLoader(type: Int): BaseFeedLoader<*> = when (type) {
        // Types 1 to 3 have dedicated loaders; any other value, including 0 or negative, falls
        // through to the channel loader.
        1 -> HotspotFeedLoader()
        2 -> LearningFeedLoader()
        3 -> FifaFeedLoader()
        // Every other type uses the shared channel feed loader
        else -> ChannelFeedLoader()
    }

    /**
     * Returns whether the discovery hint should be shown.
     */
    fun shouldShowHint(): Boolean {
        // Defaults to true when the preference has never been written.
        return PrefsHelper(GlobalContext.getContext()).getBoolean("discovery_need_show_hint", true)
    }

    private const val HIDDEN_TAB_NAME_1 = "\u66f2\u827a" // 曲艺
    private const val HIDDEN_TAB_NAME_2 = "\u5e7f\u573a\u821e" // 广场舞
    private const val HIDDEN_TAB_NAME_3 = "\u52a8\u7269\u4e16\u754c" // 动物世界
}
