/*
 * Holds only a nullable, mutable patch hook and has no other members.
 */
package app.patch.redirect

import com.meituan.robust.ChangeQuickRedirect

class RedirectRegistry {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
