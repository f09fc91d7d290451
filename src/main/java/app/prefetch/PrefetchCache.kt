package app.prefetch

import app.prefetch.model.CacheEntry
import android.util.Log
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.regex.Pattern

/**
 * The web prefetch cache of one configuration: when a page url is about to open, prefetch(url)
 * fetches ahead the API requests that the rules name for it and keeps the answers, which the
 * page's bridge calls then take through a [PrefetchStub].
 *
 * A configuration text is a JSON object {"rules": [{"pattern": <regex of page urls>,
 * "requests": [{"url": .., "method": "GET"|"POST", "params": {..}, "headers": {..}}]}]}.
 */
class PrefetchCache private constructor(
    val configName: String,
    private val rules: List<Rule>,
    internal val executor: Executor,
    private val listener: CacheListener?,
    val enabled: Boolean,
    private val storage: KeyValueStorage? = null,
    private val networkExecutor: NetworkExecutor = DEFAULT_NETWORK_EXECUTOR,
    val debug: Boolean = false
) {
    var channel: String? = null
        private set

    private val entries = ConcurrentHashMap<String, CacheEntry>()

    fun channel(channel: String): PrefetchCache {
        this.channel = channel
        return this
    }

    /** Fetches ahead the requests of the rules that match the page url (nothing while disabled). */
    fun prefetch(url: String?) {
        if (!enabled || url == null) return
        rules.filter { it.pattern.matcher(url).find() }
            .flatMap { it.requests }
            .forEach { request ->
                executor.execute {
                    val entry = try {
                        fetch(request)
                    } catch (t: Throwable) {
                        if (debug) Log.d(TAG, "prefetch failed: ${request.key}", t)
                        failure(-1, t.toString())
                    }
                    entries[request.key] = entry
                    if (entry is CacheEntry.Success) storage?.putString(request.key, entry.json.toString())
                    listener?.onPrefetched(request.key, entry)
                }
            }
    }

    fun createStub(callback: CacheListener.Callback): PrefetchStub? = PrefetchStub(this, callback)

    /** The answer fetched ahead for the key, once (it is dropped when taken). */
    internal fun takeCached(key: String): CacheEntry? =
        entries.remove(key) ?: storedEntry(key)?.also { storage?.remove(key) }

    /** The requests that the rules name for the page url, each with the answer kept for it (null when none is). */
    fun getCacheByScheme(url: String): List<CachedRequest> =
        rules.filter { it.pattern.matcher(url).find() }
            .flatMap { it.requests }
            .map { request ->
                val entry = (entries[request.key] as? CacheEntry.Success) ?: storedEntry(request.key)
                CachedRequest(request, entry?.json)
            }

    private fun storedEntry(key: String): CacheEntry.Success? {
        val stored = storage?.getString(key) ?: return null
        return try {
            CacheEntry.Success(JSONObject(stored))
        } catch (e: org.json.JSONException) {
            null
        }
    }

    /** Sends the request now (blocking) and turns its answer into an entry. */
    internal fun fetch(request: RequestSpec): CacheEntry {
        val builder = Request.Builder()
        request.headers.keys().forEach { name -> builder.header(name, request.headers.optString(name)) }
        if (request.method.equals("POST", ignoreCase = true)) {
            builder.url(request.url)
                .post(request.params.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        } else {
            val url = StringBuilder(request.url)
            request.params.keys().forEach { name ->
                url.append(if (url.contains('?')) '&' else '?')
                    .append(java.net.URLEncoder.encode(name, "UTF-8")).append('=')
                    .append(java.net.URLEncoder.encode(request.params.optString(name), "UTF-8"))
            }
            builder.url(url.toString())
        }
        networkExecutor.execute(builder.build()).use { response ->
            val body = response.body?.string().orEmpty()
            if (!response.isSuccessful) return failure(response.code, response.message)
            return try {
                CacheEntry.Success(JSONObject(body))
            } catch (e: org.json.JSONException) {
                failure(response.code, "response is no JSON object")
            }
        }
    }

    private fun failure(code: Int, message: String): CacheEntry =
        CacheEntry.Failure(JSONObject().put("status_code", code).put("message", message))

    internal class Rule(val pattern: Pattern, val requests: List<RequestSpec>)

    /** One API request: url, method, params and headers; the key identifies it in the cache. */
    /** A request the rules name (its header: url, method, params, key) and the answer kept for it. */
    class CachedRequest(val header: RequestSpec, val entry: JSONObject?)

    class RequestSpec(val url: String, val method: String, val params: JSONObject, val headers: JSONObject) {
        val key: String = "$method $url $params"

        companion object {
            fun from(json: JSONObject) = RequestSpec(
                json.optString("url"),
                json.optString("method", "GET").ifEmpty { "GET" },
                json.optJSONObject("params") ?: JSONObject(),
                json.optJSONObject("headers") ?: JSONObject()
            )
        }
    }

    class Builder internal constructor(val channel: String?) {
        var enabled = false
        var debug = false
        private var executor: Executor? = null
        private var configProvider: UrlListProvider? = null
        private var listener: CacheListener? = null
        private var localStorage: KeyValueStorage? = null
        private var networkExecutor: NetworkExecutor? = null

        fun setWorkerExecutor(executor: Executor) = apply { this.executor = executor }

        fun setConfigProvider(provider: UrlListProvider) = apply { this.configProvider = provider }

        fun listener(listener: CacheListener) = apply { this.listener = listener }

        fun setLocalStorage(storage: KeyValueStorage) = apply { this.localStorage = storage }

        fun setNetworkExecutor(executor: NetworkExecutor) = apply { this.networkExecutor = executor }

        fun build(): PrefetchCache {
            val rules = configProvider?.provideConfigs().orEmpty().flatMap { parseRules(it) }
            val cache = PrefetchCache(
                channel ?: "", rules, executor ?: DEFAULT_EXECUTOR, listener, enabled,
                localStorage, networkExecutor ?: DEFAULT_NETWORK_EXECUTOR, debug
            )
            if (channel != null) cache.channel(channel)
            return cache
        }
    }

    companion object {
        private val CLIENT by lazy { OkHttpClient() }
        private val DEFAULT_EXECUTOR: Executor by lazy { Executors.newFixedThreadPool(2) }
        private const val TAG = "PrefetchCache"
        private val DEFAULT_NETWORK_EXECUTOR: NetworkExecutor = object : NetworkExecutor {
            override fun execute(request: Request) = CLIENT.newCall(request).execute()
        }

        /** A cache of the named configuration from its text (enabled). */
        @JvmStatic
        fun create(configName: String, configString: String): PrefetchCache =
            PrefetchCache(configName, parseRules(configString), DEFAULT_EXECUTOR, null, true)

        @JvmStatic
        fun newBuilder(channel: String?): Builder = Builder(channel)

        internal fun parseRules(configString: String): List<Rule> {
            val json = try {
                JSONObject(configString)
            } catch (e: org.json.JSONException) {
                return emptyList()
            }
            val rules = json.optJSONArray("rules") ?: JSONArray()
            return (0 until rules.length()).mapNotNull { i ->
                val rule = rules.optJSONObject(i) ?: return@mapNotNull null
                val pattern = try {
                    Pattern.compile(rule.optString("pattern"))
                } catch (e: Exception) {
                    return@mapNotNull null
                }
                val requests = rule.optJSONArray("requests") ?: JSONArray()
                Rule(pattern, (0 until requests.length()).mapNotNull { j -> requests.optJSONObject(j)?.let { RequestSpec.from(it) } })
            }
        }
    }
}
