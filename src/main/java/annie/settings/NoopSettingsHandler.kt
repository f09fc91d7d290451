/*
 * Implements SettingsHandler with methods that do nothing. Each one only consults PatchProxy and
 * returns, so saving settings and setting a value have no effect unless a patch installed through
 * changeQuickRedirect takes the call.
 */
package annie.settings

import android.content.Context
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.lang.reflect.Type

class NoopSettingsHandler : SettingsHandler {
    override fun saveSettings(context: Context, jsonObject: JsonObject) {
        // The arguments go to PatchProxy as an array. When it reports isSupported, the patch has
        // handled the call, and otherwise the empty body runs anyway.
        if (PatchProxy.proxy(
                arrayOf(context, jsonObject),
                this,
                changeQuickRedirect,
                false,
                1867
            )!!.isSupported
        ) {
            return
        }
    }

    override fun setValue(context: Context?, name: String, value: String?, type: Type) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(context, name, value, type),
                this,
                changeQuickRedirect,
                false,
                1868
            )!!.isSupported
        ) {
            return
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
