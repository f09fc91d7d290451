/*
 * Maps a config source to its stream of channeled configs, read from its config property.
 */
package app.offline

import app.offline.ConfigSource.ChanneledConfig
import io.reactivex.Observable

internal object ConfigObservableFunction : (ConfigSource) -> Observable<ChanneledConfig> {
    override fun invoke(source: ConfigSource): Observable<ChanneledConfig> {
        return source.config
    }
}
