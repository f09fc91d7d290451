/*
 * Collects one window of frame data per scene type: onSample keeps the latest fps, callers set
 * duration and appTime, and onReport receives the frame json. A window is submitted as an
 * FpsSampleReportTask on AsyncExecutor only if the scene is sampled, duration and fps are positive
 * and the json is non-null. Every onReport then resets all state for the next window.
 */
package app.fps.drop

import app.log2.ParamsBuilder
import perf.apm.core.render.fps.FpsMonitor
import perf.apm.core.async.pool.AsyncExecutor
import org.json.JSONObject

/**
 * 丢帧数据收集者
 */
class DropFrameRecorder(
    private val type: String
) : FpsMonitor.SampleCallback, FpsMonitor.ReportCallback{

    private var active = false
    /**
     * -1 means unset, and a window is submitted only when this is above zero.
     */
    var duration = -1L
    var appTime = -1L
    var fps = -1.0
    private var json:JSONObject? = null
    private var extra = hashMapOf<String, Any>()
    private var virtualProperties = hashMapOf<String, Any>()

    override fun onSample(fps: Double) {
        this.fps = fps
    }

    override fun onReport(json: JSONObject?) {
        this.json = json
        if(FpsDropSampler.shouldSample(type) && duration > 0 && fps > 0 && this.json != null) {
            val buildParams = ParamsBuilder()
            extra.forEach {
                buildParams.putObject(it.key, it.value)
            }
            // Stays null when there are no virtual properties, and the task then reports an empty
            // virtual_property.
            val virtualPropertiesParams = if(virtualProperties.isNotEmpty()) ParamsBuilder() else null
            if(virtualProperties.isNotEmpty()) {
                virtualProperties.forEach {
                    virtualPropertiesParams?.putObject(it.key, it.value)
                }
            }
            AsyncExecutor.INSTANCE.submit(FpsSampleReportTask(buildParams, type, duration, appTime, fps, this.json,
                virtualPropertiesParams))
        }
        reset()
    }

    /** A custom property of the current window, reported as virtual_property. */
    fun addVirtualProperty(key: String, value: Any?) {
        if (value != null) {
            virtualProperties[key] = value
        }
    }

    private fun reset(){
        extra.clear()
        virtualProperties.clear()
        duration = -1L
        appTime = -1L
        fps = -1.0
        json = null
    }
}
