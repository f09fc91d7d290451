/*
 * Builds the disk cache that ExoPlayerImpl.cache creates lazily, once per process. It registers
 * the app's video-cache-clearing component, then opens a SimpleCache in the configured directory.
 * Least-recently-used entries are evicted past the configured size, and the index is kept in an
 * ExoPlayer database.
 */
package app.player.async

import app.feed.videocache.PreloadSettings
import app.flavor.LegoRegistry
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.ss.android.ugc.aweme.app.AwemeApplication

internal object SimpleCacheProvider : () -> SimpleCache {
    override fun invoke(): SimpleCache {
        // The component is registered before the cache is opened, on every invocation.
        val videoCacheClearComponent = AwemeApplication.getInstance().videoCacheClearComponent
        LegoRegistry.register(videoCacheClearComponent)
        return SimpleCache(
            PreloadSettings.getCacheDir(),
            LeastRecentlyUsedCacheEvictor(PreloadSettings.maxCacheSize),
            ExoDatabaseProvider(AwemeApplication.getApplication())
        )
    }
}
