/*
 * Collects debug key/value strings into an insertion-ordered map, but only while LocalTestUtils
 * reports a local test. Null values are dropped, and a repeated key overwrites the old value but
 * keeps its first position.
 */
package app.common.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedHashMap

/**
 * A static singleton holding debug information.
 */
object DebugInfo {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    @JvmField
    var debugInfoMap: MutableMap<String, String> = LinkedHashMap()

    @JvmStatic
    fun addDebugInfo(key: String, value: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(key, value), null, changeQuickRedirect, true, 9461).isSupported) {
            return
        }
        if (LocalTestUtils.isLocalTest() && value != null) {
            debugInfoMap[key] = value
        }
    }
}
