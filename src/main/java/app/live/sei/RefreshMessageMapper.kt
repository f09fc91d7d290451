/*
 * Wraps a string in a JSON message of type "refresh" with the string under "data", as an RxJava
 * map step. A supporting patch may supply the JSONObject instead.
 */
package app.live.sei

import live.util2.LiveUtils
import io.reactivex.functions.Function
import org.json.JSONObject

class RefreshMessageMapper<T, R> : Function<Any?, Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        @JvmField
        val instance = RefreshMessageMapper<Any, Any>()
    }

    /**
     * The input must be a String; anything else throws at the cast.
     */
    override fun apply(data: Any): Any? {
        val data = data as String
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                data
            ), this, changeQuickRedirect, false, 41742
        )
        // For input "abc", LiveUtils.jsonOf gets keys and values in turn, type=refresh then
        // data=abc, and the resulting JSONObject is returned.
        return if (patch.isSupported) patch.result as JSONObject else LiveUtils.jsonOf(
            "type",
            "refresh",
            "data",
            data
        )
    }
}
