/*
 * Connects hybrid pages to the state sources in stateObservingService.states. A page passes a list
 * of state keys, and splitKey turns each one into a root key that picks a provider. Providers that
 * can be observed are subscribed, and every emission is wrapped as JSON and sent to the
 * stateSubscriber callback. collectStates builds a one-time snapshot of the same keys instead.
 * Subscriptions are stored by full key, so callMethod can drop old ones before subscribing again
 * and release can drop them all. A counter shared by all instances counts emissions and reports a
 * monitor event once its total passes a configured threshold.
 */
package app.live.data

import android.net.Uri
import android.os.Handler
import annie.settings.AnnieConfigSettingKeys
import app.bridge.jsb.BridgeApi
import app.bridge.jsb.BridgeApi.KeyedObservable
import app.bridge.jsb.BridgeApi.LiveStateKeyBase.SettingKey2
import app.hybrid.config.JsonHolder
import app.live.hybrid3.LynxService
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import jsbridge.permission.BridgeContext
import jsbridge.permission.CommandMethod
import org.json.JSONArray
import org.json.JSONObject

class HybridStateObserver : BridgeApi.BridgeSession {
    internal lateinit var stateObservingService: StateRegistry
    internal lateinit var lynxService: LynxService
    /**
     * Holds the keys from the last callMethod or start call. key2 and currentState rebuild their
     * snapshots from it, and null gives an empty object.
     */
    var jsonArray: JSONArray? = null
    /**
     * Every subscription reads this field when it emits, so existing subscriptions all forward to
     * whichever callback was set most recently.
     */
    var stateSubscriber: ((String) -> Unit)? = null
    private val subscriptions = ConcurrentHashMap<String, Disposable>()
    private var path: String = ""
    class SubscriberCounter{
        val counts = ConcurrentHashMap<String,AtomicInteger>()
        val total = AtomicInteger()
        /**
         * Handler() with no arguments binds to the calling thread's Looper, so the thread that
         * first touches the companion must have one.
         */
        private val handler = Handler()

        /**
         * Returns the shared total, not the count for the key. For example, a first emission for
         * "p:a" makes counts["p:a"] 1 and total 1, and a following one for "p:b" makes
         * counts["p:b"] 1 and total 2.
         */
        fun increment(key:String,timeout:Long = 5000):Int{
            counts.putIfAbsent(key, AtomicInteger())
            val counter = counts.get(key) ?: AtomicInteger().also {
                counts[key] = it
            }
            counter.incrementAndGet()
            // Each call posts its own delayed task, so a burst of n emissions queues n tasks.
            handler.postDelayed(CounterResetTask(this,key),5000)
            return total.incrementAndGet()
        }
    }

    override val key2: JsonObject get() {
        return jsonArray?.let{ collectStates(stateObservingService, it) }?:JsonObject()
    }

    override fun callMethod(
        url: String,
        key: JSONArray,
        jsBridgeRegister: (String, CommandMethod<JsonObject, JsonObject>) -> Unit,
        stateSubscriber: (String) -> Unit
    ) {
        // If parsing throws, "unknown path" is stored, and that path goes into the counter keys
        // and the reported events.
        this.path = runCatching { Uri.parse(url).path }.getOrDefault("unknown path")
        jsonArray = key
        // Runs before subscribing, so keys from an earlier call stop emitting into the new
        // callback.
        disposeAll()
        subscribe(key, stateSubscriber)
        // Lets the page add or remove keys later through RegisterHandler.
        jsBridgeRegister(
            "__updateStateObserve",
            RegisterHandler()
        )
    }

    /**
     * The response maps each provider key found for a registered key to 1. Unregister runs after
     * register, so a key listed in both ends up disposed.
     */
    inner class RegisterHandler : CommandMethod<JsonObject, JsonObject>() {
        override operator fun invoke(
            param: JsonObject,
            context: BridgeContext
        ): JsonObject {
            val self = JsonObject()
            param["register"]?.asJsonArray?.forEach {
                val key = it.asString ?:return@forEach
                this@HybridStateObserver.subscribe(key,self)
            }
            param["unregister"]?.asJsonArray?.forEach {
                val key = it.asString ?:return@forEach
                this@HybridStateObserver.unsubscribe(key)
            }
            return self
        }
    }

    fun disposeAll() {
        // Disposing and clearing happen under one lock, so no disposal is missed between the two
        // steps.
        synchronized(this) {
            subscriptions.values.forEach { it.dispose() }
            subscriptions.clear()
        }
    }

    /**
     * Read once at construction. It picks between reportEvent and reportEventFlag for the monitor
     * event.
     */
    private var useMonitorSampleRate: Boolean = AnnieConfigSettingKeys.LIVE_HYBRID_USE_MONITOR_SAMPLE_RATE.value


    var messageListener: OnMessageListener? = null

    /**
     * Unlike callMethod, this keeps existing subscriptions and stores the URL unparsed as path.
     */
    fun start(url: String, initialProps: JSONArray?, listener: OnMessageListener, onStateChange: (String) -> Unit) {
        path = url
        jsonArray = initialProps
        messageListener = listener
        subscribe(initialProps, onStateChange)
    }

    fun currentState(): JsonObject = collectStates(stateObservingService, jsonArray ?: JSONArray())

    /**
     * The callback is replaced even when key is null. Entries whose getString throws are skipped.
     */
    private fun subscribe(key: JSONArray?, subscriber: ((String) -> Unit)?) {
        this.stateSubscriber = subscriber
        if (key == null) return
        (0 until key.length()).asSequence()
            .mapNotNull{ runCatching{key.getString(it)}.getOrNull()  }
            .forEach {
                subscribe(it,null)
            }
    }

    /**
     * If the root key has no provider, nothing is added or subscribed. A provider that is not a
     * KeyedObservable is still listed in container but gets no subscription.
     */
    private fun subscribe(key:String,container:JsonObject?) =
        splitKey(key).first.let { rootKey ->
            stateObservingService.states.get(rootKey)?.let { provider ->
                container?.addProperty(provider.key,1)
                val observable = (provider as? KeyedObservable) ?: return@let
                val disposable = observable.observe(key).subscribe({ value ->
                    counter.increment("$path:$rootKey").let{total->
                        if(total > AnnieConfigSettingKeys.subscriberThreshold.value){
                            val data = JSONObject().apply { put("total_count", total) }
                            // The counter is shared, so this data holds every positive count from
                            // all paths, plus total_count.
                            counter.counts.forEach { (key, value) ->
                                if(value.get() > 0){
                                    data.put(key,value.get())
                                }
                            }
                            if(useMonitorSampleRate){
                                lynxService.eventReporter.reportEvent(
                                    null,
                                    "hybrid_state_observe_monitor",
                                    path,
                                    null,
                                    null,
                                    data,
                                    null,
                                    0
                                )
                            }else{
                                lynxService.eventReporter.reportEventFlag(
                                    null,
                                    "hybrid_state_observe_monitor",
                                    path,
                                    null,
                                    null,
                                    data,
                                    null,
                                    false
                                )
                            }
                        }
                    }
                    // A replaying SubjectSource sends the raw value. Otherwise the result of
                    // nestPath is used, and Gson stores a JsonNull when the observable is neither
                    // type.
                    val json = JsonObject().apply {
                        add(
                            observable.key,
                            if (((observable as? SubjectSource<*>)?.replayLatest == true)) {
                                value
                            } else {
                                (observable as? JsonSource<*>)?.nestPath(key, value)
                            }
                        )
                    }
                    stateSubscriber?.invoke(JsonHolder.wrap(json))
                })
                // Every key is tracked by its full key, so sub keys of one root keep their own
                // subscriptions. A key that is subscribed again has its old subscription disposed
                // first, so it does not receive emissions twice.
                unsubscribe(key)
                subscriptions[key] = disposable
            }
    }

    /**
     * Disposes the subscription of the full key, as subscribe tracks it, but leaves the entry in
     * the map until disposeAll clears it.
     */
    private fun unsubscribe(key: String) {
        subscriptions[key]?.dispose()
    }


    /**
     * Disposes every subscription and empties the map.
     */
    override fun release() {
        disposeAll()
    }


    init {
        // Runs during construction, before the lateinit services can have been assigned.
        BrowserServiceImpl.getInstance().getComponent().bridgeWidgetListener().onDataEvent(this)
    }

    companion object{
        /**
         * One counter for all instances, so totals add up across pages.
         */
        private val counter = SubscriberCounter()
        /**
         * Blank entries are dropped and the rest are grouped by root key, and roots whose provider
         * is not a JsonSource are left out. For ["user.name","user.age"] the root "user" gets one
         * object merged from both results, and any result that is not an object is dropped.
         */
        internal fun collectStates(stateRegistry: StateRegistry, array: JSONArray): JsonObject =
            JsonObject()
                .also { jsonObject ->
                    (0 until array.length())
                        .asSequence()
                        .map { array.optString(it); }
                        .filter(String::isNotBlank)
                        .groupBy { splitKey(it).first }
                        .forEach { (rootKey, subKeys) ->
                            stateRegistry.states[rootKey].let{
                                (it as? JsonSource)?.wrap()
                            }?.let { state ->
                                jsonObject.add(
                                    state.key,
                                    if (subKeys.size == 1) {
                                        state.resolve(subKeys.first())
                                    } else {
                                        JsonObject().also { jsonObject2 ->
                                            subKeys.forEach{ key ->
                                                (state.resolve(key) as? JsonObject)
                                                    ?.mergeJson(jsonObject2)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                }


        /**
         * Copies the receiver's entries into target and returns target. Nested objects merge
         * recursively and arrays are joined with old items first, so {"a":[2]} merged into
         * {"a":[1]} gives {"a":[1,2]}. Any other value overwrites.
         */
        private fun JsonObject.mergeJson(target: JsonObject): JsonObject = target.also { target ->
            keySet().forEach { key ->
                val cur = get(key)
                val old = target.get(key)
                when {
                    cur is JsonObject -> {
                        if (old is JsonObject) {
                            // Merges into old itself, so the object already in target is changed
                            // in place.
                            target.add(key, cur.mergeJson(old))
                        } else {
                            target.add(key, cur)
                        }
                    }
                    cur is JsonArray -> {
                        if (old is JsonArray) {
                            val array = JsonArray().apply {
                                addAll(old)
                                addAll(cur)
                            }
                            target.add(key, array)
                        } else {
                            target.add(key, cur)
                        }
                    }
                    else -> target.add(key, cur)
                }
            }
        }

        /**
         * Splits on ":" when the key contains SettingKey2's name, otherwise on ".". For example,
         * "user.profile.name" gives ("user", ["profile","name"]), and "user" gives ("user", []).
         */
        fun splitKey(keyParam: String): Pair<String, List<String>> =
            keyParam.split(if (keyParam.contains(SettingKey2.getName())) ":" else ".").let {
                when (it.size) {
                    1 -> {
                        Pair(keyParam, emptyList())
                    }
                    else -> Pair(it[0], it.subList(1,it.size))
                }
            }
    }

}
