/*
 * Holds a standalone Robust redirect slot, null until a patch assigns it.
 */
package app.hybrid2

import com.meituan.robust.ChangeQuickRedirect

object PatchRedirectA {
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
