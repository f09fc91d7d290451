/*
 * Base dispatcher that hands each stream info message to a StreamInfoProcessor; subclasses may
 * override dispatch, and the default passes the JSON, the type number and the raw string unchanged
 * to handleInfo.
 */
package app.link.event

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

abstract class StreamInfoDispatcher(processor: StreamInfoProcessor) {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val processor: StreamInfoProcessor = processor

    /**
     * Argument order matters: i becomes the type that handleInfo uses to choose the type 1 or type
     * 2 counters and the form of the string handed to callbacks.
     */
    open fun dispatch(info: JSONObject, i: Int, strInfo: String) {
        if (changeQuickRedirect != null){
            val result = PatchProxy.proxy(arrayOf(info, i, strInfo),this,changeQuickRedirect,false,20188)
            if (result.isSupported) {
                return
            }
        }
        processor.handleInfo(info, i, strInfo)
    }
}
