/*
 * Builds a fresh data source factory from CacheFactories on each invocation, with no reuse.
 */
package app.player.async

import app.player.flow.cache.CacheFactories
import com.google.android.exoplayer2.upstream.DataSource

internal object DataSourceProvider : () -> DataSource.Factory {
    override fun invoke(): DataSource.Factory {
        return CacheFactories.createDataSourceFactory()
    }
}
