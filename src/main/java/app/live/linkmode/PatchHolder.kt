/*
 * Holds a static, nullable, mutable ChangeQuickRedirect field.
 */
package app.live.linkmode

import com.meituan.robust.ChangeQuickRedirect

class PatchHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
