/*
 * Holds only a nullable patch redirect field and has no behaviour of its own.
 */
package app.interactive.store

import com.meituan.robust.ChangeQuickRedirect

class RedirectHolder {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
