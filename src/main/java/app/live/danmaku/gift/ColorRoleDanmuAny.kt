/*
 * Reports true when either the availability check or the enabled check for colour role danmu
 * holds; the enabled check runs only when availability is false.
 */
package app.live.danmaku.gift

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

private var changeQuickRedirect: ChangeQuickRedirect? = null

val isAnyColorRoleDanmuEnabled: Boolean
    get() {
        val result = PatchProxy.proxy(arrayOf<Any?>(), null, changeQuickRedirect, true, 51090)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return isColorRoleDanmuAvailable || isColorRoleDanmuEnabled
    }
