/*
 * Holds one static, nullable ChangeQuickRedirect field, starting as null.
 */
package app.live.profile.redirect

import com.meituan.robust.ChangeQuickRedirect

class ProfileRedirects {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
