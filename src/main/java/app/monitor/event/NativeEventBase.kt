package app.monitor.event

import org.json.JSONObject

/**
 * A native monitor event: its common and event data, the reporting container's name, the event's
 * id and type, and optional common/extra JSON.
 */
abstract class NativeEventBase {
    abstract fun getCommonData(): ReportData

    abstract fun getNativeName(): String?

    abstract fun getNativeData(): ReportData

    abstract fun getEventId(): String?

    abstract fun getEventType(): String?

    abstract fun getCommonJson(): JSONObject?

    abstract fun getExtraJson(): JSONObject?
}
