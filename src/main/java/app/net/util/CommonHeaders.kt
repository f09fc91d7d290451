/*
 * Builds a new, empty, insertion-ordered header map on each call, unless a patch supplies the map;
 * being a static call, it passes no target object to the patch check.
 */
package app.net.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.LinkedHashMap

object CommonHeaders {
    @JvmStatic
    fun createHeaders(): Map<String, String> {
        val proxyResult = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            null,
            changeQuickRedirect,
            true,
            28417
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as Map<String, String>
        }
        return LinkedHashMap()
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
