/*
 * Turns an emitted list of channeled configs into the router's handler map: one cache per channel,
 * plus one combined cache keyed by null. An empty list leaves the handlers as they were.
 */
package app.offline

import app.offline.ConfigSource.ChanneledConfig
import io.reactivex.functions.Consumer

internal class ConfigListConsumer(private val presenter: PrefetchRouter) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val configs = value as List<ChanneledConfig>
        presenter.run {
            if (configs.isEmpty()) {
                return@run
            }
            val fetcher = ConfigFetcher(presenter)
            val caches = configs.associate { config ->
                config.channel to fetcher(listOf(config.configString))
            }
            val hybrids = fetcher(configs.map(ChanneledConfig::configString))
            // For example, (a,"x") and (b,"y") give a→cache of x, b→cache of y and null→cache of x
            // and y; a repeated channel keeps only its last config.
            handlers = caches.plus(null to hybrids)
        }
    }
}
