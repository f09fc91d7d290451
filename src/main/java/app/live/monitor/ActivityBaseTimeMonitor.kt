/*
 * Stores named timestamps while a shared setting enables time monitoring, then on report lets a
 * subclass turn them into a JSON payload and sends it through TimeReporter. Before sending, the
 * subclass's extra JSON gets a device rate and, when allowed, an enter_from value. The map is
 * cleared after every enabled report call, so each report covers only events recorded since the
 * last one. Subclasses supply the event name, extra JSON and payload builder.
 */
package app.live.monitor

import live.search.params.EventParams
import app.live.stats.EventTracker
import app.live.stats.params.MapEventParams
import app.logging.LogUtils
import app.spm.LiveTimeMonitorSetting
import app.spm.TimeReporter
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import org.json.JSONObject

abstract class ActivityBaseTimeMonitor {
    private val timeEventMap = mutableMapOf<String, Long>()

    val isEnabled: Boolean
        get() = LiveTimeMonitorSetting.isEnabled()

    fun recordEvent(name: String) {
        if (!isEnabled) {
            return
        }

        // Recording the same name again overwrites the earlier time, so only the latest timestamp
        // per name is kept.
        this.timeEventMap[name] = System.currentTimeMillis()
    }

    abstract fun getEventName(): String

    open fun getOptionalJson(): JSONObject? {
        return null
    }

    abstract fun getExtraJson(): JSONObject?

    abstract fun buildJson(timeEventMap: MutableMap<String, Long>): JSONObject?

    fun safePut(obj: JSONObject, key: String?, value: Any?) {
        // The return is non-local and leaves safePut; exceptions from put, such as for a null key,
        // are caught and dropped.
        runCatching {
            if (value == null) {
                return
            }
            obj.put(key, value)
        }
    }

    fun report() {
        if (!isEnabled) {
            return
        }

        val jsonObj = buildJson(timeEventMap)

        if (jsonObj != null) {
            reportInternal(jsonObj)
        }
        // Runs even when buildJson returns null, so those recorded events are discarded
        // unreported.
        resetTimeEvent()
    }

    private fun reportInternal(jsonObj: JSONObject) {
        val extraJson = getExtraJson()
        // deviceRate and enter_from are added to this extra object, which is the one passed to the
        // report.
        extraJson?.let {
            safePut(it, "deviceRate", LiveSettingKeys.LIVE_MODEL_RATE_AUDIENCE.value)
            val enterFrom = getEnterFromInternal()
            enterFrom?.let {
                safePut(extraJson, "enter_from", enterFrom)
            }
        }
        TimeReporter.report(
            getEventName(),
            extraJson,
            jsonObj,
            getOptionalJson()
        )

        LogUtils.info(TAG, "${getExtraJson()?.toString() ?: ""}$jsonObj")
    }

    private fun resetTimeEvent() {
        this.timeEventMap.clear()
    }

    private fun getEnterFromInternal(): String? {
        return try {
            (EventTracker.getInstance().getFilter(EventParams::class.java) as? MapEventParams)?.extras?.get("enter_from")?.takeIf {
                LiveConfigSettingKeys.LIVE_ACTIVITY_ENTERT_ROOM_REPORT_ACCESS_LIST.value.contains(
                    it
                )
            }
        } catch (e: Throwable) {
            null
        }
    }

    companion object {
        private const val TAG = "ActivityBaseTimeMonitor"
    }
}
