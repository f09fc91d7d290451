package app.perf

import android.os.SystemClock
import app.logging.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Times the live stages: [start] notes when a stage begins, [track] logs the stage when it is
 * reached, with its params and the time since its start (-1 when it was never started).
 */
object WidgetEventTracker {
    private const val TAG = "WidgetEventTracker"

    enum class Stage {
        LiveFeedInit,
        LiveFeedScroll,
        StartLivePlay,
        ScrollWatchLivePlay,
        ShowBInteractionFirstWidget,
        ShowCInteractionFirstWidget
    }

    private val startTimes = ConcurrentHashMap<Stage, Long>()

    @JvmStatic
    fun start(stage: Stage) {
        startTimes[stage] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    @JvmOverloads
    fun track(stage: Stage, params: Map<String, String> = emptyMap()) {
        val begin = startTimes.remove(stage)
        val duration = if (begin == null) -1L else SystemClock.elapsedRealtime() - begin
        LogUtils.info(TAG, "${stage.name} duration=$duration params=$params")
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
