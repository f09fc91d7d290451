/*
 * Reads feed video caching settings lazily: the config object is fetched once on first use, and
 * the cache size and enable flag are each read from it once and then kept.
 */
package app.feed.videocache

import app.carplay.cache.SharePrefCache
import app.settings.core.SettingsCenter
import com.ss.android.ugc.aweme.player.preload.config.FeedCacheVideoConfig
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK

object VideoCacheConfig {

    /**
     * A snapshot of the persisted flag, taken when this object initializes.
     */
    var skipClearVideoCaches: Boolean = SharePrefCache.inst().shouldSkipClearVideoCaches.cache

    val videoConfig: FeedCacheVideoConfig by lazy { SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).getFeedCacheVideoConfig() }

    val cacheSizeLazy = lazy { videoConfig.getCacheSize() }

    private val enableCacheLazy = lazy { videoConfig.getEnableCacheVideo() }

    fun isCacheEnabled(): Boolean {
        return enableCacheLazy.value
    }
}
