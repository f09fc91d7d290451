/*
 * Wraps a SettingItem2.Builder as a no-argument function that returns a fresh JSONObject holding
 * the builder's raw, cached and statusCode values under "raw", "cached" and "status_code". The
 * values are read on each invoke, so later changes to the builder show up in the next result.
 */
package app.live.prefetch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class ClickListenerAdapter(val builder: SettingItem2.Builder) : Lambda<JSONObject>(0), Function0<JSONObject> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): JSONObject {
        val patch = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 6080)
        if (patch.isSupported) {
            return patch.result as JSONObject
        }
        return JSONObject().apply {
            put("raw", builder.raw)
            put("cached", builder.cached)
            put("status_code", builder.statusCode)
        }
    }
}
