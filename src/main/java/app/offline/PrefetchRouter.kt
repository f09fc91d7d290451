/*
 * Merges the config streams from the asset and external-cache sources and drops blank configs. On
 * the main thread it builds a map from channel to PrefetchCache and swaps it into handlers in one
 * step. findHandler matches a URL against LIVE_OFFLINE_PATTERNS and looks up a handler by the path
 * segment after the match. If nothing fits, it falls back to the handler stored under the null
 * key.
 */
package app.offline

import android.util.Log
import annie.settings.AnnieConfigSettingKeys
import app.prefetch.PrefetchCache
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class PrefetchRouter {
    var config: PrefetchConfig? = null
    var handlers: Map<String?, PrefetchCache> = emptyMap()

    private val channels: Set<ConfigSource> by lazy { setOf(AssetConfigSource(), ExternalCacheConfigSource()) }

    fun loadConfigs() {
        Observable.merge(channels.asSequence().map {
            it.config
        }.toList())
            .subscribeOn(Schedulers.io())
            .filter { it.configString.isNotBlank() }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ configList ->
                val loaded = mutableMapOf<String?, PrefetchCache>()
                configList.forEach {
                    // When config or its channel is null, every entry is skipped, so handlers ends
                    // up empty. Set config before the results of loadConfigs arrive.
                    val cache = PrefetchCache.create(config?.configName ?: return@forEach, it.configString)
                        .channel(config?.channel ?: return@forEach)
                    if (cache != null) {
                        // Two configs with the same channel overwrite each other, and merge order
                        // decides which one wins.
                        loaded[it.channel] = cache
                    }
                }
                handlers = loaded
            }, { e ->
                Log.e("PrefetchRouter", "Failed to load prefetch configs", e)
            })

    }

    fun findHandler(url: String?): PrefetchCache? {
        if (url == null) return null
        // Patterns are compiled on every call, and the first one in list order whose find succeeds
        // wins.
        val matcher = AnnieConfigSettingKeys.LIVE_OFFLINE_PATTERNS.value
            .map { Pattern.compile(it) }
            .asSequence()
            .map { it.matcher(url) }
            .filter { it.find() }
            .firstOrNull()
        // The handler key is the first path segment after the matched offline prefix,
        // ignoring any query string or fragment.
        val key = matcher?.let {
            val queryIndex = url.indexOf("?")
            val fragmentIndex = url.indexOf("#")
            // This picks the earliest delimiter that is present. With queryIndex 10 and
            // fragmentIndex -1, the smaller value, -1, fails takeIf, so the fallback returns 10.
            // With both at -1, end is -1.
            val end = (if (queryIndex > fragmentIndex) fragmentIndex else queryIndex).takeIf { index -> index >= 0 }
                ?: if (queryIndex < fragmentIndex) fragmentIndex else queryIndex
            val path = if (end != -1) url.substring(it.end(), end) else url.substring(it.end())
            path.trimStart('/').substringBefore('/')
        }
        return handlers[key] ?: handlers[null]
    }
}
