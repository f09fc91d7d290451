/*
 * Parser function that reads a map entry by key and turns it into a ParamValue through
 * ParamValue.parse.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class ParamValueParser : Lambda<ParamValue?>(2), Function2<Map<String, *>, String, ParamValue?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(map: Map<String, *>, key: String): ParamValue? {
        val patch = changeQuickRedirect
        // A supported redirect result replaces the lookup below.
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = map
            array[1] = key
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107859)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ParamValue?
            }
        }
        // A missing key, a null entry or any non-String value gives null without calling
        // ParamValue.parse.
        return map[key]?.let { value ->
            (value as? String)?.let { str ->
                ParamValue.parse(str)
            }
        }
    }
}
