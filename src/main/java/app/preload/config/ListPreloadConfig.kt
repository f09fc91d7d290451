/*
 * Holds one page's list preload settings, read from JSON through the Gson SerializedName keys and
 * compared by value. Each of equals, hashCode and toString first asks PatchProxy whether a
 * registered redirect handles the call and returns that result if so. Otherwise it works from the
 * four fields.
 */
package app.preload.config

import app.feed.videocache.DisplayConfig
import app.feed.videocache.PreloadPosition
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Gson can use it,
 * which leaves keys absent from the JSON at these defaults.
 */
class ListPreloadConfig(
    displayConfig: DisplayConfig? = DisplayConfig(),
    preloadOffset: String? = PreloadPosition.MID.value,
    preloadCount: Int = 2,
    preloadDelayTimeMs: Long = 2000L
) {
    companion object ListPreloadConfigCompanion {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @SerializedName("display_config") val displayConfig: DisplayConfig? = displayConfig
    @SerializedName("offset") val preloadOffset: String? = preloadOffset
    @SerializedName("count") val preloadCount: Int = preloadCount
    @SerializedName("delay_time_ms") val preloadDelayTimeMs: Long = preloadDelayTimeMs

    open override fun equals(other: Any?): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 137667)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }
        // The same reference short-circuits to true. Otherwise anything that is not a
        // ListPreloadConfig is unequal, and the four fields are compared pairwise, with
        // displayConfig compared through its own equals.
        if (this !== other) {
            if (other !is ListPreloadConfig) return false
            return displayConfig == other.displayConfig && preloadOffset == other.preloadOffset && preloadCount == other.preloadCount && preloadDelayTimeMs == other.preloadDelayTimeMs
        }
        return true
    }

    open override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137666)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Fields fold in with a 31 multiplier, and a null displayConfig or preloadOffset adds 0
        // through Kotlin's nullable hashCode. For example, both nullable fields null with count 2
        // and delay 2000 gives 2 * 31 + 2000 = 2062.
        return ((displayConfig.hashCode() * 31 + preloadOffset.hashCode()) * 31 + preloadCount) * 31 + preloadDelayTimeMs.hashCode()
    }

    open override fun toString(): String {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 137669)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }
        return "ListPreloadConfig(_displayConfig=$displayConfig, _preloadOffset=$preloadOffset, preloadCount=$preloadCount, preloadDelayTimeMs=$preloadDelayTimeMs)"
    }
}
