/*
 * Subscribes a hybrid page to entries of the shared StateStore and pushes each change to a
 * callback as JSON text. observeWith records the page path, drops earlier subscriptions,
 * subscribes to the keys it is given and registers a bridge method through which the page adds or
 * drops keys later. parseKey splits each key string into a node key and a subkey, and parseKeyMap
 * groups the subkeys per node. Subscriptions are kept in a concurrent map under the id each node's
 * loadObservable returns. Every emission also passes through a throttle shared by all instances,
 * which counts updates per page and key and reports an event once the running total passes a
 * configured threshold.
 */
package app.state

import android.net.Uri
import android.os.Handler
import app.accessibility.core.bridge.JsBridgeManager
import annie.AnnieServices
import app.hybrid.config.JsonHolder
import app.json.node.MessageJsonStore
import app.json.node.ObservableJsonNode
import app.lynx.bridge.event.EventCallback
import app.service2.ServiceLocator
import annie.settings.AnnieConfigSettingKeys
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.disposables.Disposable
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class StateObserver {
    companion object {
        private val throttle: Throttle = Throttle()

        /**
         * Copies every key of this object into other and returns other, which is changed in place.
         * Nested objects merge recursively, two arrays become a new array with other's items
         * first, and any other value from this replaces other's. Keys found only in other stay.
         * For this {"a":1,"l":[2]} and other {"a":0,"l":[1],"b":3}, the result is
         * {"a":1,"l":[1,2],"b":3}.
         */
        private fun JsonObject.merge(other: JsonObject): JsonObject {
            this.keySet().forEach {
                val itemFormer = this[it]
                val itemHouter = other[it]
                when (itemFormer) {
                    is JsonObject -> {
                        if (itemHouter is JsonObject) {
                            other.add(it, itemFormer.merge(itemHouter))
                        } else {
                            other.add(it, itemFormer)
                        }
                    }
                    is JsonArray -> {
                        if (itemHouter is JsonArray) {
                            val arr = JsonArray()
                            arr.addAll(itemHouter)
                            arr.addAll(itemFormer)
                            other.add(it, arr)
                        } else {
                            other.add(it, itemFormer)
                        }
                    }
                    else -> other.add(it, itemFormer)
                }
            }
            return other
        }

        /**
         * Splits a key at the first registered delimiter whose leading part names a known node.
         */
        fun parseKey(keyParam: String): Pair<String, String>? {
            // Delimiters are copied under their lock so the loop does not hold it. With limit 2
            // only the first occurrence splits, so "user.profile.name" with "." gives
            // ("user","profile.name"). A key without the delimiter that is itself a node key
            // yields an empty subkey. Null means no delimiter produced a known node.
            for (entry in synchronized(StateStore.delimiters) { StateStore.delimiters.entries.toList() }) {
                val parts = keyParam.split(entry.key, limit = 2)
                if (StateStore.nodes.containsKey(parts[0])) {
                    return if (parts.size == 1) Pair(parts[0], "") else Pair(parts[0], parts[1])
                }
            }
            return null
        }
    }

    class Throttle {
        /**
         * Counters per "path:node" key, plus a total across all keys. track raises both, and each
         * call schedules a DecrementTask that receives this throttle and the key.
         */
        val counters = ConcurrentHashMap<String, AtomicInteger>()
        val totalCount = AtomicInteger()
        private val handler = Handler()

        /**
         * 返回瞬时订阅总量
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun track(key: String, timeoutInMills: Long = 5000): Int {
            counters.putIfAbsent(key, AtomicInteger())
            // putIfAbsent ensures a counter exists; the fallback covers the entry being gone again
            // by the time it is read.
            val counter = counters[key] ?: AtomicInteger().also { counters[key] = it }
            counter.incrementAndGet()
            handler.postDelayed(DecrementTask(this, key), timeoutInMills)
            // The return value is the total across all keys, not this key's count.
            return totalCount.incrementAndGet()
        }
    }

    var keysArray: JSONArray? = null
    var callback: ((String) -> Unit)? = null
    /**
     * Keyed by the id that loadObservable returns. disposeSubscription disposes an entry without
     * removing it, while disposeAll also clears the map.
     */
    private val subscriptions = ConcurrentHashMap<String, Disposable>()
    /**
     * Page path, used as the prefix of throttle keys and passed along with the monitor event.
     */
    var observerId: String = ""

    /**
     * Each "register" key is subscribed on its own, so subkeys are grouped only within that one
     * key, and the returned object maps each found node key to 1. "unregister" keys go straight to
     * disposeSubscription. Neither path updates keysArray, so getCurrentStatusData keeps reporting
     * only the states given to observeWith.
     */
    inner class RegisterHandler : CommandMethod<JsonObject, JsonObject>() {
        override fun invoke(param: JsonObject, context: BridgeContext): JsonObject = param.let { p ->
            val resultObject = JsonObject()

            p.get("register")?.asJsonArray?.forEach { keyElement ->
                keyElement.asString?.let {
                    refreshObservingStates(JSONArray().apply { put(it) }, resultObject)
                }
            }

            p.get("unregister")?.asJsonArray?.forEach { keyElement ->
                keyElement.asString?.let {
                    disposeSubscription(it)
                }
            }
            return@let resultObject
        }
    }

    /**
     * Subscribes the page at [url] to the states that [keysArray] names (earlier subscriptions are
     * dropped), calls [callback] with each change as JSON text, and registers the page's bridge
     * method "__updateStateObserve" that adds ("register") or drops ("unregister") states later.
     */
    fun observeWith(url: String, keysArray: JSONArray?, bridgeManager: JsBridgeManager, callback: (String) -> Unit) {
        // Uri.parse throwing and a null path both end in "unknown path".
        observerId = runCatching { Uri.parse(url).path }.getOrNull() ?: "unknown path"
        this.keysArray = keysArray
        this.callback = callback
        // Old subscriptions are dropped before the new keys subscribe. The null result object
        // means no node keys are collected.
        disposeAll()
        refreshObservingStates(keysArray, null)
        bridgeManager.registerMethod("__updateStateObserve", RegisterHandler())
    }

    /** The current values of the observed states, by node key (a JSON value each). */
    fun getCurrentStatusData(): Map<String, Any?> {
        val result = LinkedHashMap<String, Any?>()
        val keysMap = parseKeyMap(keysArray) ?: return result
        for (entry in keysMap.entries) {
            val node = StateStore.nodes[entry.key] ?: continue
            // With one subkey, the value is read directly. With several, each object value is
            // merged into a fresh object, so later subkeys win on scalars: "a" → {"x":1} and "b" →
            // {"x":2,"y":3} give {"x":2,"y":3}. Values that are not objects are skipped.
            val element = if (entry.value.size == 1) {
                node.get(entry.value.first())
            } else {
                JsonObject().also { merged ->
                    entry.value.forEach { key -> (node.get(key) as? JsonObject)?.merge(merged) }
                }
            }
            // The Gson value is converted to an org.json value through its text; text the
            // tokenizer cannot read becomes null. Nodes missing from StateStore are skipped.
            result[node.key()] = runCatching { JSONTokener(element.toString()).nextValue() }.getOrNull()
        }
        return result
    }

    fun disposeAll() {
        // Locks on this, so two disposeAll calls do not interleave.
        synchronized(this) {
            subscriptions.entries.forEach {
                it.value.dispose()
            }
            subscriptions.clear()
        }
    }

    /**
     * Returns null when keysArray is null or when no entry parses; entries that parseKey rejects
     * are dropped.
     */
    private fun parseKeyMap(keysArray: JSONArray?): Map<String, MutableList<String>>? {
        return keysArray?.let { array ->
            (0 until array.length()).asSequence().mapNotNull {
                array.optString(it)
            }.mapNotNull {
                Companion.parseKey(it)
            }
        }?.toMap() // 1. split by delimiter
    }

    private fun Sequence<Pair<String, String>>.toMap(): Map<String, MutableList<String>>? {
        // forEach below walks the sequence again, which works because it is built from a range.
        if (this.iterator().hasNext().not()) return null
        val map = mutableMapOf<String, MutableList<String>>()

        // Every pair adds its subkey. A later pair with the same node first removes listed
        // subkeys starting with its subkey; an empty subkey removes them all.
        forEach { p ->
            map.getOrPut(p.first) { mutableListOf() }.apply { // 2. remove subkey
                // Example: "user.profile.name" then "user.profile" leave [profile]; a following
                // bare "user" leaves [""].
                removeAll { it.startsWith(p.second) }
                add(p.second)
            }
        }
        return map
    }


    private fun refreshObservingStates(keysArray: JSONArray?, jsonObject: JsonObject?) {
        val keysMap = parseKeyMap(keysArray)
        if (keysMap != null) {
            // Each node is handled once with all its subkeys. The node key is recorded in the
            // result even when the node is not observable.
            for (keysMap in keysMap.entries) {
                AnnieServices.serviceRegistry.log("DataProviderService refreshObservingStates, pair:(" + keysMap.key + ',' + keysMap.value + ')')
                val dataKey = keysMap.key

                StateStore.nodes[dataKey]?.let { node ->
                    jsonObject?.addProperty(node.key(), 1)
                    if (node is ObservableJsonNode<*>) {
                        for (key in keysMap.value) {
                            node.loadObservable(key).let { pair ->
                                if (!subscriptions.containsKey(pair.first)) {
                                    val disposer: Disposable? = pair.second.subscribe { element ->
                                        track(dataKey)
                                        callback?.let {
                                            it(JsonHolder.wrap(JsonObject().also {
                                                it.add(
                                                    node.key(),
                                                    (node as? MessageJsonStore<*>)?.takeIf {
                                                        // A MessageJsonStore with autoSubscribe sends the
                                                        // emitted element itself. Any other node is read
                                                        // again: one subkey directly, or several merged as
                                                        // in getCurrentStatusData.
                                                        it.autoSubscribe
                                                    }?.let { element } ?: when {
                                                        keysMap.value.size == 1 -> node.get(
                                                            keysMap.value.first()
                                                        )
                                                        else -> JsonObject().let {
                                                            keysMap.value.forEach { key ->
                                                                (node.get(key) as? JsonObject)?.merge(it)
                                                            }
                                                            it
                                                        }
                                                    }
                                                )
                                            }))
                                        }
                                    }

                                    if (disposer != null) {
                                        // Any subscription already stored under the id is disposed
                                        // before the new one takes its place.
                                        disposeSubscription(pair.first)
                                        subscriptions[pair.first] = disposer
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun disposeSubscription(key: String) {
        subscriptions[key]?.dispose()
    }

    private fun track(key: String) {
        val totalCount =
            throttle.track(
                "$observerId:$key"
            )
        // With a threshold of 100, the call that raises the total to 101 sends a report, and every
        // later call above it does too.
        if (totalCount > AnnieConfigSettingKeys.subscriberThreshold.value) {
            val dataMap = JSONObject().apply {
                put("total_count", totalCount)
            }
            // The report carries total_count plus each "path:node" counter above zero. Because the
            // throttle is shared, this includes counters from all observers.
            for (it in throttle.counters.entries) {
                if (it.value.get() > 0) {
                    dataMap.put(it.key, it.value.get())
                }
            }
            ServiceLocator.getService(EventCallback::class.java).onEvent(
                null,
                "hybrid_state_observe_monitor",
                observerId,
                null,
                null,
                dataMap,
                null,
                false
            )
        }
    }
}
