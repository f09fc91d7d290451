package app.monitor.event

/**
 * The event data of a native monitor event: the kind of event it reports.
 */
open class NativeInfo : ReportData {
    @JvmField
    var eventType: String? = null
}
