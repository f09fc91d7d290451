/*
 * Holds a static, initially null Robust ChangeQuickRedirect slot that patch code can assign.
 */
package app.linkin.window

import com.meituan.robust.ChangeQuickRedirect

class RedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
