/*
 * Serves KTV settings from one object: each value is read from its settings key once, through a
 * lazy delegate, and its getter then returns that cached value. Every getter first hands the call
 * to PatchProxy with the shared changeQuickRedirect. When the proxy reports isSupported, its
 * result is cast and returned in place of the cached value. Only lyricsOptimizeOption turns a
 * missing setting into a default object; the other getters may return null. Two plain mutable
 * flags sit beside the cached settings and are not derived from them.
 */
package app.ktv.config

import app.live.config.KtvConfig
import app.live.config.KtvRankConfig
import app.live.config.KtvSchemaConfig
import app.live.config.LiveKtvLyricsSetting
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object KtvConfigs {

    /**
     * The key's value is read on the first access only and then kept for the life of the object,
     * so later changes to the setting are not seen here.
     */
    private val singingHotRankConfigLazy: KtvSchemaConfig? by lazy {
        LiveSettingKeys.KTV_SINGING_HOT_RANK_ENABLED.value
    }

    private val singingRankConfigLazy: KtvRankConfig? by lazy {
        LiveSettingKeys.LIVE_KTV_SINGING_RANK_CONFIG.value
    }

    private val roomSingerLyricsFrequentLazy: Int? by lazy {
        LiveConfigSettingKeys.LIVE_KTV_ROOM_SINGER_LYRICS_FREQUENT.value
    }

    private val lyricsOptimizeOptionLazy: LiveKtvLyricsSetting? by lazy {
        LiveConfigSettingKeys.LIVE_KTV_LYRICS_OPTIMIZE_OPTION.value
    }

    private val performanceOptimizeEnabledLazy: Boolean? by lazy {
        LiveConfigSettingKeys.LIVE_KTV_PERFORMANCE_OPTIMIZE_ENABLE.value
    }

    private val ktvConfigLazy: KtvConfig? by lazy {
        LiveConfigSettingKeys.LIVE_KTV_CONFIG.value
    }

    private val performanceOptLazy: Boolean? by lazy {
        LiveSettingKeys.LIVE_KTV_PERFORMANCE_OPT.value
    }

    fun getSingingHotRankConfig(): KtvSchemaConfig? {
        // An empty argument array plus this and the false flag mark an instance call, unlike the
        // static call in replaceUrlHost, which passes null and true.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74426)
        if (result.isSupported) {
            return result.result as KtvSchemaConfig?
        }
        return singingHotRankConfigLazy
    }

    fun getSingingRankConfig(): KtvRankConfig? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74424)
        if (result.isSupported) {
            return result.result as KtvRankConfig?
        }
        return singingRankConfigLazy
    }

    fun getRoomSingerLyricsFrequent(): Int? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74427)
        if (result.isSupported) {
            return result.result as Int?
        }
        return roomSingerLyricsFrequentLazy
    }

    val lyricsOptimizeOption: LiveKtvLyricsSetting
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74428)
            if (result.isSupported) {
                // The cast here is non-null, unlike the other getters, so a patched result for
                // this property must not be null.
                return result.result as LiveKtvLyricsSetting
            }
            // When the cached setting is null, a new default LiveKtvLyricsSetting is built on
            // every access, so callers never see null but also never share one fallback instance.
            return lyricsOptimizeOptionLazy ?: LiveKtvLyricsSetting()
        }

    fun isPerformanceOptimizeEnabled(): Boolean? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74423)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return performanceOptimizeEnabledLazy
    }

    fun getKtvConfig(): KtvConfig? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74429)
        if (result.isSupported) {
            return result.result as KtvConfig?
        }
        return ktvConfigLazy
    }

    fun isPerformanceOpt(): Boolean? {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 74425)
        if (result.isSupported) {
            return result.result as Boolean?
        }
        return performanceOptLazy
    }

    @JvmField
    var ktvModeEnabled: Boolean = false

    /**
     * When set, the rows of the room's hot list ("room_hot") no longer show this anchor's order
     * totals. Plain mutable flag like the one above.
     */
    @JvmField
    var mostPopularDivider: Boolean = false

    // Hotfix redirect consulted before each getter runs
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
