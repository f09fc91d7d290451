/*
 * Parser function that reads a map entry by key and turns it into a Placement through
 * Placement.parse.
 */
package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class PlacementParser : Lambda<Placement?>(2), Function2<Map<String, *>, String, Placement?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(map: Map<String, *>, key: String): Placement? {
        val patch = changeQuickRedirect
        // A supported redirect result replaces the lookup below.
        if (patch != null) {
            val array = arrayOfNulls<Any>(2)
            array[0] = map
            array[1] = key
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107861)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Placement?
            }
        }
        // Only String entries are parsed: the string "1" gives BOTTOM, but an Int 1 stored in the
        // map gives null.
        return map[key]?.let { value ->
            (value as? String)?.let { str ->
                Placement.parse(str)
            }
        }
    }
}
