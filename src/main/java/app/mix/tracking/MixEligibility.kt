package app.mix.tracking

import app.ads.flavor.PlatformFlavor
import app.common.util.CoroutineUtils
import app.settings.core.SettingsCenter
import app.teen.mode.TeenMode
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

/**
 * Determines if an Aweme is eligible for mix/compilation features and
 * provides mix-related helper computations.
 */
object MixEligibility {

    /**
     * Lazy settings check for mix feature.
     */
    private val mixOpenEnabled: Lazy<Boolean> = CoroutineUtils.createLazy<Boolean> {
        // The settings are read once on first use, and the cached value is kept for the life of
        // the process.
        val settings = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java)
        settings.isMixOpen
    }

    /**
     * Checks if the mix/compilation feature is enabled.
     *
     * Returns false if [PlatformFlavor.isPortrait]; otherwise delegates to the
     * [AwemeSettingsIncSDK] `isMixOpen` flag.
     *
     * @return true if feature is enabled
     */
    fun isMixEnabled(): Boolean {
        // The portrait flavor check runs before the lazy value is touched, so the settings are
        // never read in that flavor.
        if (PlatformFlavor.isPortrait()) {
            return false
        }
        return mixOpenEnabled.value
    }

    /**
     * Gets the current episode/index for display in a mix.
     *
     * For teen mode, reads from teenAlbumInfo.status.currentEpisode.
     * For normal mode, reads from mixInfo.statis.
     * Defaults to 1.
     *
     * @param aweme The video
     * @return Current episode number
     */
    fun getCurrentEpisode(aweme: Aweme): Int {
        if (TeenMode.isTeenMode()) {
            val teenAlbumInfo = aweme.teenAlbumInfo
            if (teenAlbumInfo != null) {
                val status = teenAlbumInfo.status
                if (status != null) {
                    val episode = status.currentEpisode
                    if (episode != null) {
                        return episode.toInt()
                    }
                }
            }
            // Teen mode never falls through to mixInfo; any missing teen field yields 1.
            return 1
        }

        val mixInfo = aweme.mixInfo
        if (mixInfo != null) {
            val statis = mixInfo.statis
            if (statis != null) {
                return statis.currentEpisode.toInt()
            }
        }
        return 1
    }

    /**
     * Computes a zero-based page offset from the current episode and total count.
     *
     * @param currentEpisode Current episode number (nullable)
     * @param totalCount Total video count (nullable)
     * @return Computed offset
     */
    fun computePageOffset(currentEpisode: Long?, totalCount: Long?): Long {
        if (totalCount != null) {
            return if (currentEpisode != null) {
                // Example: episode 20 of 30 gives remaining -9, which is under 8, so start is 20 -
                // 15 + 1 = 6 and the offset is 5.
                val remaining = currentEpisode - totalCount + 1L
                // Example: episode 28 of 30 gives remaining -1, so start is 14, the same as for
                // episode 20, and the offset is 13.
                val start = if (remaining < 8) currentEpisode - 15 + 1L else totalCount - 7

                // The start is clamped to at least 1, so the result is never negative.
                Math.max(start, 1L) - 1L
            } else {
                // With no current episode, the last 7 items are used. Example: a total of 30 gives
                // an offset of 23, and a total of 5 gives 0.
                Math.max(totalCount - 7L, 1L) - 1L
            }
        }
        return 0L
    }

    /**
     * Determines if a mix/compilation entry should be shown for the given Aweme and event type.
     *
     * @param aweme The video to check
     * @param eventType Event type
     * @return true if the mix entry should be displayed
     */
    fun shouldShowMixEntry(aweme: Aweme, eventType: String): Boolean {
        if (!isMixEnabled()) return false
        if (!aweme.isMixAweme) return false
        if (aweme.hideMixEntry) return false

        // Only mixType 0 qualifies, and this reads mixInfo directly after the isMixAweme check.
        return isEventTypeAllowed(eventType) && aweme.mixInfo.mixType == 0
    }

    /**
     * Checks if a teen-mode album entry should be shown.
     */
    fun shouldShowTeenAlbumEntry(aweme: Aweme, eventType: String): Boolean {
        if (!isMixEnabled()) return false
        return TeenMode.isTeenMode() && aweme.isTeenMixAweme && isEventTypeAllowed(eventType)
    }

    /**
     * Returns false for the "compilation" event type, true for any other.
     */
    fun isEventTypeAllowed(eventType: String): Boolean {
        return eventType != "compilation"
    }
}
