/*
 * Maps each RxJava item to a JSONObject parsed from the string given at construction, unless the
 * ChangeQuickRedirect proxy answers first.
 */
package app.live.interact.multianchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import org.json.JSONException
import org.json.JSONObject

class ToJsonFunction(private val json: String) : Function<String, JSONObject> {
    @Throws(JSONException::class)
    override fun apply(t: String): JSONObject {
        // The argument t goes only to the proxy; when the proxy reports isSupported, its result is
        // returned as the JSONObject.
        val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 19048)
        if (result.isSupported) {
            return result.result as JSONObject
        }
            // The stored string is parsed again on every call, so each call yields a new object,
            // and malformed text throws JSONException.
            return JSONObject(json)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
