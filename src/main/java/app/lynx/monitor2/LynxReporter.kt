/*
 * Sends custom reports for a LynxView to HybridMonitor and runs a validation chain. reportCustom
 * takes the virtual aid from the native registry entry for the view and picks the URL to report.
 * The companion validate goes through the private validate to validateEvent, which wraps both
 * infos in a LynxEvent, and then to the last overload, which requires a view info. Holder supplies
 * the shared default instance.
 */
package app.lynx.monitor2

import app.lynx.monitor.event.LynxEvent
import app.monitor.lynx.data.event.LynxEventInfo
import app.lynx.monitor.event.LynxNativeInfo
import app.monitor.lynx.data.registry.NativeRegistry
import app.lynx.monitor.view.ViewInfo
import app.lynx.monitor.view.ViewRegistry
import app.monitor.util.JsonUtils
import com.bytedance.android.monitor.HybridMonitor
import com.lynx.tasm.LynxView
import org.json.JSONObject
import java.util.concurrent.Executor

class LynxReporter {
    var executor: Executor? = null
    var viewRegistry = ViewRegistry()
    var nativeRegistry = NativeRegistry()
    var corePoolSize = 4
    var maxPoolSize = 8
    var keepAliveSeconds = 15L

    fun reportCustom(
        lynxView: LynxView,
        lynxName: String?,
        url: String?,
        eventParams: JSONObject?,
        extraParams: JSONObject?,
        extendParams: JSONObject? = null,
        timestampParams: JSONObject? = null,
        ignoreVidCheck: Boolean,
    ) {
        val virtualInfo = JSONObject()
        // The registry entry must be a LynxNativeInfo or null, otherwise the cast throws. When
        // there is no entry, virtualInfo stays an empty object.
        val nativeInfo = nativeRegistry.getInfo(lynxView) as LynxNativeInfo?
        nativeInfo?.let {
            JsonUtils.putString(virtualInfo, "virtual_aid", it.virtualAid)
        }
        viewRegistry.getInfo(lynxView)
        // A null or empty url falls back to the view's template URL, so url "" reports
        // lynxView.templateUrl.
        val loadUrl = if (url.isNullOrEmpty()) lynxView.templateUrl else url
        HybridMonitor.getInstance().customReport(
            loadUrl, "", lynxName, eventParams, extraParams, null, virtualInfo, ignoreVidCheck
        )
    }

    private fun validate(
        nativeInfo: LynxNativeInfo,
        eventInfo: LynxEventInfo,
        viewInfo: ViewInfo?
    ) {
        validateEvent(nativeInfo, eventInfo, viewInfo)
    }

    private fun validateEvent(
        nativeInfo: LynxNativeInfo,
        eventInfo: LynxEventInfo,
        viewInfo: ViewInfo?
    ) {
        // The LynxEvent ties the native info and the event info together before the final overload
        // checks the view info.
        validate(LynxEvent(nativeInfo, eventInfo), viewInfo)
    }

    private fun validate(lynxEvent: LynxEvent, viewInfo: ViewInfo?) {
        // Fails with a NullPointerException when no view info is present
        viewInfo!!
    }

    companion object Factory {
        /**
         * Each access returns the same Holder instance.
         */
        val default: LynxReporter = Holder.instance

        @JvmStatic
        internal fun validate(
            lynxReporter: LynxReporter,
            nativeInfo: LynxNativeInfo,
            eventInfo: LynxEventInfo,
            viewInfo: ViewInfo?
        ) {
            lynxReporter.validate(nativeInfo, eventInfo, viewInfo)
        }
    }

    object Holder {
        val instance = LynxReporter()
    }
}
