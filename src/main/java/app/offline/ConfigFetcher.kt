/*
 * Builds a prefetch cache from a list of config strings. The cache's work runs on IoExecutor, its
 * configs come from a static provider over the given list, and a response listener is attached.
 */
package app.offline

import app.prefetch.PrefetchCache

internal class ConfigFetcher(private val processor: PrefetchRouter) : (List<String>) -> PrefetchCache {
    override fun invoke(configStringList: List<String>): PrefetchCache {
        // The channel comes from the router's config and is null when no config is set; it is
        // passed on unchanged.
        val builder = PrefetchCache.newBuilder(processor.config?.channel)
        builder.enabled = true
        return builder
            .setWorkerExecutor(IoExecutor)
            .setConfigProvider(StaticListProvider(configStringList))
            .listener(ResponseListener())
            .build()
    }
}
