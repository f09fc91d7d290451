/*
 * Records per-scene milestone timestamps from SystemClock.uptimeMillis, keyed by scene and then by
 * milestone, together with report arguments and directly supplied durations, and sends them all as
 * one event when report() is called. report() first runs the one-shot before-report callback. It
 * then builds a category JSON from three known arguments and a metrics JSON from three sources in
 * turn: each scene's "start"→"end" span, the custom pairs registered with markDurationForReport,
 * and the direct durations. Finally it calls reset(), so every report starts from empty state.
 */
package com.bytedance.android.livesdk.chatroom.helper

import android.os.SystemClock
import androidx.annotation.Keep
import com.bytedance.android.livesdkapi.service.ILiveUxTracer
import app.logging.LogUtils
import app.monitor.EventReporter
import org.json.JSONObject

/**
 * All reported durations are in milliseconds.
 *
 * There are 3 ways to report uxtrace
 * 1. mark scenes via recordTimeStamp, then calculate durations between their start and end, durations will be reported altogether.
 * 2. mark scenes via recordTimeStamp, then calculate durations between their start and end, and call markDurationForReport to report.
 *    This helps report one's custom scenes.
 * 3. call traceDirectDuration to mark directly
 */
@Keep
internal open class LiveUserInterfaceTracer : ILiveUxTracer {

    /**
     * Name -> MilestoneIDs -> Timestamp
     */
    private val scenePhaseTimeStamp: MutableMap<String, MutableMap<String, Long>> = mutableMapOf()
    /**
     * Free-form values; only three keys are copied into the report's category JSON, and a null
     * value removes its key instead of storing null.
     */
    private val arguments: MutableMap<String, Any> = mutableMapOf()

    /**
     * One-shot hook: report() runs it and then clears it, so it fires at most once per
     * setBeforeReportCallback call.
     */
    private var _beforeReportCallback: (() -> Unit)? = null

    /**
     * Registered pairs are only resolved at report time, so their timestamps may be recorded after
     * registration.
     */
    private val customReportDurations = mutableListOf<CustomReportDuration>()
    /**
     * Name → duration; recording the same name again overwrites the earlier value.
     */
    private val directMarkedDurations = mutableMapOf<String, Long>()

    override fun recordTimeStamp(scene: String, milestone: String) {
        // The inner map is created lazily. Recording the same milestone again overwrites it, so
        // the latest call wins.
        val sceneTimeStamp = scenePhaseTimeStamp.getOrPut(scene) { HashMap<String, Long>(2) }
        sceneTimeStamp[milestone] = SystemClock.uptimeMillis()
        LogUtils.debug("LiveUxTracer", "$scene, $milestone: ${sceneTimeStamp[milestone]}")
    }

    override fun getTimeStamp(scene: String, milestone: String): Long {
        // Returns 0 when the scene or milestone was never recorded or has been cleared by reset().
        return scenePhaseTimeStamp[scene]?.get(milestone) ?: 0
    }

    override fun report() {
        // Runs before the JSON is built, so the callback can still set arguments or record
        // timestamps that end up in this report.
        _beforeReportCallback?.invoke()
        _beforeReportCallback = null
        EventReporter.reportEvent(
            "garvinia_enter_room_ux_trace",
            EventReporter.EventChannel.ENTER_ROOM,
            EventReporter.EventType.BUSSINESS_API_CALL,
            generateCategoryJson(),
            generateMetricsJson(),
            JSONObject()
        )
        // Clears every map, so timestamps and arguments do not carry over into the next report.
        reset()
    }

    override fun getArgument(key: String): Any? {
        return arguments[key]
    }

    override fun setArgument(key: String, value: Any?) {
        if (value != null) {
            arguments[key] = value
        } else {
            arguments.remove(key)
        }
    }

    override fun traceDirectDuration(name: String, durationMs: Long) {
        // Blank names and negative durations are silently ignored.
        if (name.isNotBlank() && durationMs >= 0) {
            directMarkedDurations[name] = durationMs
        }
    }

    override fun markDurationForReport(
        name: String,
        sceneStart: String,
        milestoneStart: String,
        sceneEnd: String,
        mileStoneEnd: String?,
    ) {
        customReportDurations.add(
            CustomReportDuration(
                name = name,
                scene1 = sceneStart,
                milestone1 = milestoneStart,
                scene2 = sceneEnd,
                milestone2 = mileStoneEnd.orEmpty()
            )
        )
    }

    override fun getSceneDurationMs(scene: String, start: String, end: String): Long {
        // Uses the same scene for both ends. Returns -1 if either milestone is missing.
        return getCustomSceneDurationMs(scene, start, scene, end)
    }

    override fun reset() {
        arguments.clear()
        scenePhaseTimeStamp.clear()
        customReportDurations.clear()
        directMarkedDurations.clear()
    }

    override fun setBeforeReportCallback(callback: () -> Unit) {
        _beforeReportCallback = callback
    }

    private fun generateMetricsJson(): JSONObject {
        // Sources are merged in order: scene spans, then custom pairs, then direct durations.
        // JSONObject.put replaces existing keys, so a later source overrides an earlier key with
        // the same name.
        val all = processSceneStartEndDurations()
        customReportDurations.forEach {
            getCustomSceneDurationMs(
                it.scene1,
                it.milestone1,
                it.scene2,
                it.milestone2
            ).takeIf { it >= 0 }?.let { duration ->
                all.put(it.name, duration)
            }
        }
        directMarkedDurations.forEach {
            all.put(it.key, it.value)
        }
        return all
    }

    private fun generateCategoryJson(): JSONObject {
        // A key appears only when its argument is set to a non-null value.
        return JSONObject().apply {
            getArgument("is_commerce_room")?.let {
                put("is_commerce_room", it)
            }
            getArgument("first_after_app_launch")?.let {
                put("first_after_app_launch", it)
            }
            getArgument("slide_container_create")?.let {
                put("slide_container_create", it)
            }
        }
    }

    /**
     * Given duration start/end, marked by [recordTimeStamp]
     *
     * Return -1 as invalidated duration
     */
    private fun getCustomSceneDurationMs(
        sceneStart: String, milestoneStart: String,
        sceneEnd: String, milestoneEnd: String
    ): Long {
        // Example: start recorded at 1000 and end at 1250 gives 250. If either lookup is missing,
        // the result is -1 and the span is not reported.
        val start = scenePhaseTimeStamp[sceneStart]?.get(milestoneStart) ?: return -1
        val end = scenePhaseTimeStamp[sceneEnd]?.get(milestoneEnd) ?: return -1
        val duration = end - start
        // An end recorded before its start is clamped to 0 rather than reported as negative.
        return if (duration > 0) duration else 0
    }

    /**
     * For each scene, computes the duration between its "start" and "end" milestones.
     */
    private fun processSceneStartEndDurations(): JSONObject {
        val jo = JSONObject()
        scenePhaseTimeStamp.forEach {
            val key = it.key
            val value = it.value
            if (value.isEmpty()) return@forEach
            // Scenes lacking a "start" or an "end" milestone yield -1 and are skipped. The rest
            // are reported under the scene name itself.
            val duration = getSceneDurationMs(key, "start", "end")
            if (duration < 0) return@forEach
            jo.put(key, duration)
        }
        return jo
    }

    /**
     * One registered span, possibly crossing two scenes; it stays unresolved until
     * generateMetricsJson runs.
     */
    private inner class CustomReportDuration(
        val name: String,
        val scene1: String,
        val milestone1: String,
        val scene2: String,
        val milestone2: String,
    )
}
