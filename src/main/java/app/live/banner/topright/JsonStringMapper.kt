/*
 * Serializes a banner message's Gson JsonObject to a JSON string with the plain Gson from
 * JsonUtils. It is the first map step of JsEventCase's message pipeline and runs on the io
 * scheduler.
 */
package app.live.banner.topright

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Function
import live.base.robust.JsonUtils

object JsonStringMapper : Function<JsonObject, String?> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun apply(o: JsonObject): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(o), this, changeQuickRedirect, false, 45302)
        return if (result.isSupported) {
            result.result as String
        } else JsonUtils.getPlainGson().toJson(o)
    }
}
