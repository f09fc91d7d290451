/*
 * A SchemeCache that can also serve as a PrefetchProcessor, and it is created only through
 * Builder. Builder passes its keyPrefix, "__prefetch" unless changed, into the private
 * constructor. When the business is "default_business", Builder also stores the instance in the
 * companion. The companion implements PrefetchProcessor itself by delegating to that stored
 * instance, so callers can use the class as a processor without holding an instance.
 */
package app.prefetch.v0

import app.prefetch.CacheBuilder
import app.prefetch.PrefetchConfigManager
import app.prefetch.PrefetchHandler
import app.prefetch.PrefetchProcessor
import app.prefetch.PrefetchRequest
import app.prefetch.PrefetchRequest2
import app.prefetch.SchemeCache
import app.prefetch.SessionListener

class PrefetchCache private constructor(
    business: String,
    handler: PrefetchHandler,
    configManager: PrefetchConfigManager,
    val keyPrefix: String
) : SchemeCache(business, handler, configManager), PrefetchProcessor {

    companion object : PrefetchProcessor {
        // Instance built for the "default_business" business; the companion delegates to it
        var defaultInstance: PrefetchCache? = null

        /**
         * Requires a default instance to have been built first. Otherwise the !! throws a
         * NullPointerException. By contrast, prefetch does nothing when no instance exists.
         */
        override fun startPrefetch(
            request: PrefetchRequest2,
            listener: SessionListener
        ) = defaultInstance?.startPrefetch(request, listener)!!

        override fun prefetch(pageUrl: String) =
            defaultInstance?.prefetch(pageUrl) ?: Unit

        override fun startPrefetchForced(
            request: PrefetchRequest2,
            listener: SessionListener
        ): PrefetchRequest {
            return defaultInstance?.startPrefetchForced(request, listener)!!
        }

        fun createBuilder(business: String): Builder = PrefetchCache.Builder(business)
    }

    class Builder(business: String) : CacheBuilder(business) {
        var keyPrefix = "__prefetch"

        override fun build(business: String, handler: PrefetchHandler, configManager: PrefetchConfigManager): SchemeCache {
            val instance = PrefetchCache(business, handler, configManager, keyPrefix)
            // A later build for the same business replaces the earlier default instance.
            if (instance.business == "default_business") {
                defaultInstance = instance
            }
            return instance
        }
    }
}
