/*
 * Emits the text of test.prefetch.json from the application's external cache directory as one
 * config with a null channel, but only when debugEnabled is set; otherwise it emits nothing.
 */
package app.offline

import annie.AnnieServices
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

class ExternalCacheConfigSource : ConfigSource {
    override val config: Observable<ConfigSource.ChanneledConfig>
        get() {
            val application = AnnieServices.getConfig().application
            // A null application, a null cache directory or debugEnabled being false each falls
            // through to the empty observable.
            return application?.externalCacheDir
                ?.takeIf { AnnieServices.getConfig().debugEnabled }
                ?.let {
                    Observable.just(it)
                        .subscribeOn(Schedulers.io())
                        .map { cache ->
                            File(cache, "test.prefetch.json")
                        }
                        .filter {
                            // A missing file ends the stream with no items rather than with an
                            // error.
                            it.exists()
                        }
                        .map {
                            // A null channel makes this config the fallback that
                            // PrefetchRouter.findHandler uses when no keyed handler matches.
                            ConfigSource.ChanneledConfig(channel = null, configString = it.bufferedReader().use { reader ->
                                reader.readText()
                            })
                        }
                }
                ?: Observable.empty<ConfigSource.ChanneledConfig>()
        }
}
