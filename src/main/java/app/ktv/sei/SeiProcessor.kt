/*
 * Filters raw SEI strings and queues each with its arrival time in a bounded queue, then parses
 * them one at a time on the computation scheduler. An item is parsed with the first registry key
 * its JSON carries and sent as an envelope to the weight-sorted listeners. Every subscriber
 * callback calls kickProcessing, so one chain keeps polling until the queue is empty. The
 * processing flag stops a second chain from starting. parseResult works on its own and turns a
 * JSON object into a stream key and sync index.
 */
package app.ktv.sei

import app.common.util.RxUtils
import app.common.util.CoroutineUtils
import app.ktv.config.KtvApiReporter
import app.link.event.JsonResultCallback
import app.logging.LogUtils
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.google.gson.JsonSyntaxException
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import live.base.robust.JsonUtils
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ArrayBlockingQueue

class SeiProcessor internal constructor(modelRepo: SeiModelRegistry) :
    SeiScheduler,
    SeiMarker,
    JsonResultCallback {

    override fun onResult(info: String) {
        this.handleSei(this, info)
    }

    /**
     * Uses only the first registry key whose value is a JSON object. Key "k" with cmd "a" and
     * state "b" gives "k_a_b". A missing sync_index returns null without trying later keys.
     */
    override fun parseResult(info: JSONObject): Pair<String, Int>? {
        try {
            for ((key, _) in this.models) {
                val param = info.optJSONObject(key)
                if (param != null) {
                    val streamKey = key + "_" + param.optString("cmd") + "_" + param.optString("state")
                    val syncIndex = param.optInt("sync_index", -1)
                    if (syncIndex == -1) {
                        return null
                    }
                    return Pair(streamKey, syncIndex)
                }
            }
        } catch (e: Exception) {
            // The counter goes up on every failure, but only failures one to four are logged.
            if (++this.errorCount < 5) {
                LogUtils.error("getStreamInfoParam", info.toString())
            }
        }

        return null
    }

    fun handleSei(source: SeiMarker, seiData: String) {
        val seiContent = SeiFilters.defaultSeiFilter(seiData)
        if (seiContent != null) {
            // The threshold is also the queue capacity, and offer returns false on a full queue.
            // Clearing the whole backlog keeps the new item from being dropped.
            if (this.seiCache.size >= this.alarmThreshold) {
                KtvApiReporter.reportBusinessCall(
                    "sei_cache_blocked",
                    CoroutineUtils.singletonMap(Pair("sei_cache_capacity", this.seiCache.size.toString()))
                )
                this.seiCache.clear()
            }

            this.seiCache.offer(SeiInfo(seiContent, System.currentTimeMillis()))
            // A running chain picks this item up through its own callbacks, so a new one starts
            // only when idle.
            if (!this.processing) {
                this.processQueue()
            }
        }
    }

    fun release() {
        // Disposing first stops any in-flight callback from restarting the chain on cleared state.
        this.subscription.dispose()
        this.processing = false
        this.seiCache.clear()
        this.models.entries.clear()
        this.listeners.clear()
    }

    override fun addListener(listener: SeiListener, weight: Float) {
        this.listeners.add(Pair(listener, weight))
        // Sorting by weight with ScoreComparator sets the order in which listeners are offered
        // each envelope.
        if (this.listeners.size > 1) {
            CoroutineUtils.sortWith(this.listeners, ScoreComparator())
        }
    }

    fun removeListener(listener: SeiListener) {
        for (pair in this.listeners) {
            if (pair.first == listener) {
                this.listeners.remove(pair)
                // Breaking right after removal avoids going on with the iteration over a list that
                // has changed.
                break
            }
        }
    }

    // Takes one cached SEI, parses it with the first registered model whose key it carries
    // and hands the result to the listeners.
    fun processQueue() {
        // An empty queue ends the chain and lets the next handleSei start a new one.
        if (this.seiCache.isEmpty()) {
            this.processing = false
            return
        }
        this.processing = true
        // Each subscription polls a single item. Draining the queue relies on the callbacks
        // calling kickProcessing again.
        val observable = Observable.create<SeiEnvelope> { emitter ->
            val seiInfo = this.seiCache.poll()
            if (seiInfo != null) {
                val sei = seiInfo.seiData
                try {
                    val json = JSONObject(sei)
                    var handled = false
                    // Registry order decides which model wins when the JSON carries several keys.
                    // optString yields an empty string for absent keys.
                    for ((key, modelClass) in this.models) {
                        val optValue = json.optString(key)
                        if (optValue.isEmpty()) {
                            continue
                        }
                        val model = JsonUtils.getGson().fromJson(optValue, modelClass) as SeiModel
                        emitter.onNext(SeiEnvelope(optValue, model, seiInfo.createTime))
                        handled = true
                        break
                    }
                    if (!handled) {
                        // An unmatched payload is an error, but the error callback still moves on
                        // to the next item.
                        emitter.onError(Exception("No sei model available: $sei"))
                        KtvApiReporter.reportSeiParseFailure(sei, System.currentTimeMillis() - seiInfo.createTime, this.seiCache)
                    }
                } catch (e: JsonSyntaxException) {
                    KtvApiReporter.reportSeiParseFailure(sei, System.currentTimeMillis() - seiInfo.createTime, this.seiCache)
                    emitter.onError(e)
                } catch (e: JSONException) {
                    KtvApiReporter.reportBusinessCall(
                        "sei_serialize_failed",
                        CoroutineUtils.singletonMap(Pair("sei_content", sei))
                    )
                    emitter.onError(e)
                }
            } else {
                // A null poll means the queue emptied before this ran. Completing re-enters
                // processQueue, which then stops.
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.computation())

        // The next item is kicked off before listeners run, so parsing the next SEI overlaps with
        // delivering this one.
        this.subscription = RxUtils.applySchedulers(observable).subscribe({ params ->
            kickProcessing(this)
            for ((listener, _) in this.listeners) {
                if (listener.shouldHandle(params)) {
                    listener.handle2(params)
                }
            }
        }, { throwable ->
            kickProcessing(this)
            // Joins the stack frames line by line into one report value.
            val builder = StringBuilder()
            for (element in throwable.stackTrace) {
                builder.append(element.toString())
                builder.append("\n")
            }
            KtvApiReporter.reportBusinessCall(
                "sei_processor_exception",
                CoroutineUtils.singletonMap(Pair("stack_trace", builder.toString()))
            )
        }, {
            kickProcessing(this)
        })
    }

    companion object {
        @JvmStatic
        fun kickProcessing(processor: SeiProcessor) {
            processor.processQueue()
        }
    }

    private val models: SeiModelRegistry = modelRepo
    private var subscription: Disposable = Disposables.disposed()
    /**
     * Volatile because the subscriber callbacks write it while handleSei reads it.
     */
    @Volatile
    private var processing = false
    private val listeners: MutableList<Pair<SeiListener, Float>> = ArrayList()
    private val alarmThreshold = LiveConfigSettingKeys.LIVE_KTV_SEI_CACHE_MAX_CAPACITY.getValue()
    /**
     * Capacity equals the alarm threshold, so the queue never grows past the reporting point.
     */
    private val seiCache: ArrayBlockingQueue<SeiInfo> = ArrayBlockingQueue(this.alarmThreshold)
    private var errorCount = 0

    class ScoreComparator : Comparator<Pair<SeiListener, Float>> {
        override fun compare(o: Pair<SeiListener, Float>, o1: Pair<SeiListener, Float>): Int {
            return CoroutineUtils.compareFloats(o.second, o1.second)
        }
    }
}
