/*
 * Reads one asset named "prefetch.<prefix>.json" for each prefix that WebResourceHandler reports,
 * on the io scheduler, and emits its text as a ChanneledConfig whose channel is that prefix. A
 * missing asset, an IOException or a stream error becomes the INVALID marker, which is filtered
 * out by identity, so subscribers only see configs that were read. Each access of the getter
 * builds a new Observable.
 */
package app.offline

import app.service2.ServiceLocator
import app.webresource.WebResourceHandler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException

class AssetConfigSource : ConfigSource {
    val assetSource = OfflineResourceSource()

    override val config: Observable<ConfigSource.ChanneledConfig>
        get() {
            // A null prefix list becomes empty, so the stream completes without emitting anything.
            val prefixes = ServiceLocator.getService(WebResourceHandler::class.java).getPrefixes().orEmpty()
            return Observable.fromIterable(prefixes)
                .subscribeOn(Schedulers.io())
                .map { prefix ->
                    try {
                        assetSource.open("prefetch.$prefix.json", prefix)?.let {
                            ConfigSource.ChanneledConfig(channel = prefix, configString = it.bufferedReader().use { reader ->
                                reader.readText()
                            })
                        }
                                ?: ConfigSource.ChanneledConfig.INVALID
                    } catch (e: IOException) {
                        ConfigSource.ChanneledConfig.INVALID
                    }
                }
                .onErrorReturn { ConfigSource.ChanneledConfig.INVALID }
                .filter { it !== ConfigSource.ChanneledConfig.INVALID }
        }
}
