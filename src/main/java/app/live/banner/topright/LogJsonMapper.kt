/*
 * Wraps a banner message's string in a refresh payload for the H5 banner, and adds the log block
 * from the owning JsEventCase. It runs as an Rx map on the io scheduler, after JsonStringMapper
 * and before JsonEventConsumer.
 */
package app.live.banner.topright

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import live.util2.LiveUtils
import org.json.JSONObject

class LogJsonMapper(eventCase: JsEventCase) : Function<String?, JSONObject> {
    private val eventCase: JsEventCase
    override fun apply(s: String): JSONObject {
        val result = PatchProxy.proxy(arrayOf<Any?>(s), this, changeQuickRedirect, false, 45303)
        return if (result.isSupported) {
            result.result as JSONObject
        } else {
            val json = LiveUtils.jsonOf(
                "type",
                "refresh",
                "data",
                s
            )
            // patch hook of the log info accessor
            val logResult = PatchProxy.proxy(
                arrayOf<Any?>(eventCase),
                null,
                JsEventCase.changeQuickRedirect,
                true,
                45309
            )
            // A handled redirect supplies the log object; otherwise the case's buildLogInfo is
            // called. Either way, this map reads dataCenter and EventTracker on the io thread.
            json.put("log", if (logResult.isSupported) logResult.result as JSONObject else eventCase.buildLogInfo())
            json
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        this.eventCase = eventCase
    }
}
