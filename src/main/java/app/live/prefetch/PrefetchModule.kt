/*
 * Builds per-channel prefetch caches from injected config sources and routes web cache lookups and
 * prefetch requests to them by URL. init gathers configs on the io scheduler, drops blank ones and
 * builds the caches on the main thread. Until that finishes, prefetchCaches is empty, so
 * setManager registers DefaultHandlerFactory instead of PrefetchMethod.
 */
package app.live.prefetch

import com.bytedance.android.live.browser.BrowserServiceImpl
import app.panel.state.EmptyLayer
import app.bridge.jsb.ConfigSource
import app.bridge.jsb.JsbHost
import app.bridge.jsb.WebCacheController
import app.cache.proto.ProtoDefinitions
import app.cache.proto.ShrinkConfig
import app.live.hybrid3.LynxService
import app.live.entry2.PrefetchConfig
import app.prefetch.KeyValueStorage
import app.prefetch.PrefetchCache
import app.storage.kv.LocalDataManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import jsbridge.permission.BaseHybridHandler
import java.util.regex.Matcher

class PrefetchModule : WebCacheController {

    /**
     * Both lateinit fields must be set before init or a handler is created; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var providers : Set<@JvmSuppressWildcards ConfigSource>
    lateinit var lynxService: LynxService
    var prefetchCaches: Map<String?, PrefetchCache> = emptyMap()

    override fun init() {
        BrowserServiceImpl.getInstance().getComponent().bridgeWidgetListener().onEventCallback(this)

        // If any source's Observable errors, the whole merge errors and no caches are built.
        Observable.merge(
            providers
                .asSequence()
                .map { it.getConfig() }
                .toList()
        )
            .subscribeOn(Schedulers.io())
            .filter { it.configString.isNotBlank() }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                prepareCaches(it)
            }, {
                // ignored
            })

        Observable.fromCallable {
            ProtoDefinitions.loadAll()
            ShrinkConfig.loadAll()
        }.subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer())
    }

    // One cache per channel, plus a fallback under the null key that covers all configs.
    private fun prepareCaches(configs: List<ConfigSource.ChanneledConfig>) {
        // An empty list leaves prefetchCaches empty, so the default handler keeps being
        // registered.
        if (configs.isEmpty()) {
            return
        }
        // Configs for channels a and b give keys a, b and null. A config with a null channel maps
        // to the null key, but the fallback cache, added last, replaces it. When channels are
        // duplicated, the last one wins.
        prefetchCaches = configs.associate {
            it.channel to CacheFactory.create(listOf(it.configString), it.channel ?: PREFETCH_KEY_PREFIX)
        } + (null to CacheFactory.create(configs.map { it.configString }, PREFETCH_KEY_PREFIX))
    }

    override fun setManager(bridge: JsbHost) {
        if (prefetchCaches.isNotEmpty()) {
            bridge.registerMethod("__prefetch", object : BaseHybridHandler.BridgeHandlerFactory {
                override fun create(): BaseHybridHandler<*, *> {
                    return PrefetchMethod(this@PrefetchModule, lynxService)
                }
            })
        } else {
            bridge.registerMethod("__prefetch", DefaultHandlerFactory)
        }
    }

    override fun getCacheByScheme(url: String): Map<String, Any> {
        // Entries with a null entry are skipped. A repeated header key overwrites the earlier
        // value but keeps its first position.
        val entries = findCache(url)?.getCacheByScheme(url)
        val result = LinkedHashMap<String, Any>()
        entries?.forEach { cache ->
            cache.entry?.let { result[cache.header.key] = it }
        }
        return result
    }

    override fun prefetch(url: String) {
        findCache(url)?.prefetch(url)
    }

    fun findCache(packageUrl: String?): PrefetchCache? {
        return if (packageUrl != null) {
            val key = getPrefetchKey(packageUrl)
            // An unmatched URL gives a null key and lands on the fallback. A key with no cache of
            // its own also falls back.
            prefetchCaches[key] ?: prefetchCaches[null]
        } else {
            null
        }
    }

    // The key is the first path segment following the first matching group pattern.
    private fun getPrefetchKey(url: String): String? {
        // Patterns are tried in the order C, B, A, so an earlier list wins when several match.
        val patterns = PrefetchConfig.patternsC + PrefetchConfig.patternsB + PrefetchConfig.patternsA
        val matcher = patterns
            .asSequence()
            .map { it.matcher(url) }
            .filter { it.find() }
            .firstOrNull()
        return if (matcher != null) {
            // A remaining path of abc/index.html yields the key abc.
            getPathAfterMatch(url, matcher).substringBefore('/')
        } else {
            null
        }
    }

    private fun getPathAfterMatch(url: String, matcher: Matcher): String {
        val queryIndex = url.indexOf("?")
        val fragmentIndex = url.indexOf("#")
        // The path ends at whichever of '?' or '#' comes first.
        val end = minOf(queryIndex, fragmentIndex).takeIf { it >= 0 } ?: maxOf(queryIndex, fragmentIndex)
        val path = if (end != -1) {
            url.substring(matcher.end(), end)
        } else {
            url.substring(matcher.end())
        }
        return path.trimStart('/')
    }

    class ChannelStorage(val channel: String) : KeyValueStorage {
        private val storage by lazy {
            // The store is opened on first use and named by the prefix plus the channel.
            LocalDataManager.getStore("$PREFETCH_KEY_PREFIX$channel")
        }

        override fun putCollection(key: String, collection: Collection<String>) {
            storage.putCollection(key, collection)
        }

        override fun getCollection(key: String): Collection<String> {
            return storage.getCollection(key)
        }

        override fun getString(key: String): String? {
            return storage.getString(key)
        }

        override fun putString(key: String, value: String) {
            storage.putString(key, value)
        }

        override fun remove(key: String) {
            storage.remove(key)
        }

        /**
         * Nothing to flush here; each write is passed to the store when it is made.
         */
        override fun flush() {
        }
    }

    internal object DefaultHandlerFactory : BaseHybridHandler.BridgeHandlerFactory {
        override fun create(): BaseHybridHandler<*, *> {
            return EmptyLayer()
        }
    }

    private companion object {
        const val PREFETCH_KEY_PREFIX = "live_prefetch_v3_"
    }
}
