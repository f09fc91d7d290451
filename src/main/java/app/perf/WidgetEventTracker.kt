package app.perf

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.logging.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the live stages: [start] notes when a stage begins, [track] logs the stage when it is
 * reached, with its params and the time since its start (-1 when it was never started). A trace
 * named by a string (a stage's name with a suffix, e.g. the gift player type) can be tied to a
 * lifecycle: it is dropped when that lifecycle ends, as [stop] drops it.
 */
object WidgetEventTracker {
    private const val TAG = "WidgetEventTracker"

    enum class Stage {
        LiveFeedInit,
        LiveFeedScroll,
        StartLivePlay,
        ScrollWatchLivePlay,
        ShowBInteractionFirstWidget,
        ShowCInteractionFirstWidget,
        ShowVideoGift
    }

    private val startTimes = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(stage: Stage) {
        startTimes[stage.name] = SystemClock.elapsedRealtime()
    }

    /** Starts the trace [name]; it is dropped, untracked, once [lifecycle] is destroyed. */
    @JvmStatic
    fun start(name: String, lifecycle: Lifecycle?, context: Context?) {
        val begin = SystemClock.elapsedRealtime()
        startTimes[name] = begin
        lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    startTimes.remove(name, begin)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    /** Drops the trace [name] without logging it (the traced thing stopped before its end). */
    @JvmStatic
    fun stop(name: String) {
        startTimes.remove(name)
    }

    @JvmStatic
    @JvmOverloads
    fun track(stage: Stage, params: Map<String, String> = emptyMap()) {
        track(stage.name, params)
    }

    @JvmStatic
    fun track(name: String, params: Map<String, String>) {
        val begin = startTimes.remove(name)
        val duration = if (begin == null) -1L else SystemClock.elapsedRealtime() - begin
        LogUtils.info(TAG, "$name duration=$duration params=$params")
    }

    /** Builds a mutable params map from alternating keys and values. */
    @JvmStatic
    fun createParams(vararg keysAndValues: String): MutableMap<String, String> {
        val params = HashMap<String, String>()
        for (i in 0 until keysAndValues.size - 1 step 2) {
            params[keysAndValues[i]] = keysAndValues[i + 1]
        }
        return params
    }
}
