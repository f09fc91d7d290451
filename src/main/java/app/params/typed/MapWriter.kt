package app.params.typed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

/**
 * Writes a Placement into the map in place and returns that same map; the map passed in must
 * really be mutable or the cast fails.
 */
class MapWriter : Lambda<Map<String, Any?>?>(3), Function3<Map<String, *>, String, Placement, Map<String, Any?>?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(map: Map<String, *>, key: String, value: Placement): Map<String, Any?>? {
        val patch = changeQuickRedirect
        if (patch != null) {
            val array = arrayOfNulls<Any>(3)
            array[0] = map
            array[1] = key
            array[2] = value
            val patchProxyResult = PatchProxy.proxy(array, this, patch, false, 107860)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Map<String, Any?>?
            }
        }
        return (map as MutableMap<String, Any?>).apply {
            // A null VALUE leaves the map untouched, so any existing entry under the key is kept.
            value.VALUE?.let { this.put(key, it) }
        }
    }
}
