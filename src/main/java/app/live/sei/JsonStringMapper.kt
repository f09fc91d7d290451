/*
 * Turns a Gson JsonObject into its JSON text as an RxJava map step, using the Gson instance that
 * ActionHandlerHub holds.
 */
package app.live.sei

import com.google.gson.JsonObject
import app.live.listeners.ActionHandlerHub
import io.reactivex.functions.Function

class JsonStringMapper<T, R> : Function<Any, Any> {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        /**
         * One shared instance is enough, since apply reads no per-object state.
         */
        @JvmField
        val instance = JsonStringMapper<Any, Any>()
    }

    override fun apply(json: Any): Any {
        val json = json as JsonObject
        // If an installed patch supports this call, its String result is returned instead of the
        // Gson output.
        val patch = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any?>(
                json
            ), this, changeQuickRedirect, false, 41741
        )
        return if (patch.isSupported) {
            patch.result as String
        } else ActionHandlerHub.getInstance().getGson().toJson(json)
    }
}
