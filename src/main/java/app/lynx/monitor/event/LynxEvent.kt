/*
 * Adapts a pair of native records to the monitor's event base. Common data and native name come
 * from the NativeCommon, native data and event type come from the NativeInfo, and the event id
 * comes from a settable field; no common or extra JSON is supplied.
 */
package app.lynx.monitor.event

import app.monitor.common.NativeCommon
import app.monitor.event.NativeEventBase
import app.monitor.event.NativeInfo
import app.monitor.event.ReportData
import org.json.JSONObject

class LynxEvent(private val nativeCommon: NativeCommon, private val mNativeInfo: NativeInfo) :
    NativeEventBase() {
    @JvmField
    var eventId: String? = null

    override fun getCommonData(): ReportData = nativeCommon

    override fun getNativeName(): String? = nativeCommon.nativeName

    override fun getNativeData(): ReportData = mNativeInfo

    override fun getEventId(): String? = eventId

    override fun getEventType(): String? = mNativeInfo.eventType

    override fun getCommonJson(): JSONObject? = null

    override fun getExtraJson(): JSONObject? = null

}
