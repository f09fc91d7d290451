package app.monitor.common

import app.monitor.event.ReportData

/**
 * The common data of a native monitor event: the name of the native container that reports it.
 */
open class NativeCommon : ReportData {
    @JvmField
    var nativeName: String? = null
}
