/*
 * Forwards stream info to each registered JsonResultCallback only when the callback's parsed level
 * for a key rises, or drops by more than maxDiff, compared with the last forwarded level. Levels
 * per key are kept in typeLevels and are dropped after a long pause between calls. After a
 * two-second warm-up from construction, it also counts rises, falls and repeats for source types 1
 * and 2, which trackedEvaluate logs.
 */
package app.link.event

import app.logging.LogUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class StreamInfoProcessor {
    private val processors = ArrayList<JsonResultCallback>()
    private val typeLevels = ConcurrentHashMap<String, Int>()
    private val maxDiff = 40
    private val tag = "StreamInfoProcessor"
    private val clearIntervalMillis = 8000 // 8 seconds in milliseconds
    private var lastClearTime = System.currentTimeMillis()
    private var lastStartTime: Long = System.currentTimeMillis()

    private var firstValue1: Int? = null
    private var firstValue2: Int? = null
    private var lastValue1 = 0
    private var lastValue2 = 0
    private var lastValue = 0
    private var maxValue: Int? = null
    private var highCount1 = 0
    private var highCount2 = 0
    private var lowCount1 = 0
    private var lowCount2 = 0
    private var hitCount1 = 0
    private var hitCount2 = 0
    private var warmedUp = false

    /** Adds a receiver of the stream info; receivers are visited in the order they were added. */
    fun addStreamInfoReciever(callback: JsonResultCallback) {
        processors.add(callback)
    }

    /** Logs the counts gathered since construction: rises, falls and repeats per source type. */
    fun trackedEvaluate() {
        LogUtils.info(tag, "evaluate: high1=$highCount1, low1=$lowCount1, hit1=$hitCount1, first1=$firstValue1, " +
                "high2=$highCount2, low2=$lowCount2, hit2=$hitCount2, first2=$firstValue2, max=$maxValue, last=$lastValue")
    }

    fun handleInfo(info: JSONObject, type: Int, strInfo: String) {
        // When changeQuickRedirect is set and PatchProxy reports the call as supported, the method
        // returns before any filtering or counting.
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(info, type, strInfo),this,changeQuickRedirect,false,20511)
            if (result.isSupported) {
                return
            }
        }
        // 超过清理间隔后重置各类型的记录
        if (System.currentTimeMillis() - lastClearTime > clearIntervalMillis) {
            typeLevels.clear()
        }
        // This is refreshed on every call, so the clear above happens only after more than 8000 ms
        // with no calls at all, not every 8000 ms.
        lastClearTime = System.currentTimeMillis()
        for (callback in processors) {
            val typeValue = callback.parseResult(info)
            // A callback that yields no key and level pair gets the raw string at once, skipping
            // both the counters and the level check.
            if (typeValue == null) {
                callback.onResult(strInfo)
                continue
            }
            val key = typeValue.first
            // The value -1 marks a key not seen since the last clear, so any level of 0 or more is
            // forwarded.
            val previous = typeLevels[key] ?: -1
            val current = typeValue.second
            if (warmedUp) {
                if (type == 1) {
                    // A rise counts only when it beats both the previous level of this type and
                    // the highest level so far, and while maxValue is null the Int.MAX_VALUE
                    // fallback makes it a fall. For example, last1 40, max 50 and current 60 give
                    // a rise, with first1 and max both set to 60.
                    if (current > lastValue1 && current > (maxValue ?: Int.MAX_VALUE)) {
                        highCount1++
                        if (firstValue1 == null) {
                            firstValue1 = current
                        }
                    } else {
                        lowCount1++
                    }
                    lastValue1 = current
                } else if (type == 2) {
                    if (current > lastValue2 && current > (maxValue ?: Int.MAX_VALUE)) {
                        highCount2++
                        if (firstValue2 == null) {
                            firstValue2 = current
                        }
                    } else {
                        lowCount2++
                    }
                    lastValue2 = current
                }
                if (maxValue == null || current > (maxValue ?: current)) {
                    maxValue = current
                }
                lastValue = current
            } else {
                // The value that ends the 2000 ms warm-up is not counted itself.
                warmedUp = System.currentTimeMillis() - lastStartTime > 2000
            }
            // 与上次记录相比未上升且下降不超过阈值时，只计数不回调
            if (previous >= current && previous - current <= maxDiff) {
                if (type == 1) {
                    hitCount1++
                } else {
                    hitCount2++
                }
                continue
            }
            typeLevels[key] = current
            // Type 2 receives the raw string, and every other type receives the JSON
            // re-serialised.
            if (type == 2) {
                callback.onResult(strInfo)
            } else {
                callback.onResult(info.toString())
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
