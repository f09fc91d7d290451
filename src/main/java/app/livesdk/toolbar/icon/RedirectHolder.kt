/*
 * Holds only a PatchProxy redirect field and has no behavior of its own.
 */
package app.livesdk.toolbar.icon

import com.meituan.robust.ChangeQuickRedirect

class RedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
