/*
 * Holds a standalone Robust redirect slot for this package, null until assigned.
 */
package app.redirect2

import com.meituan.robust.ChangeQuickRedirect

object PatchRedirectM {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
