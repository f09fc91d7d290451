/*
 * A singleton that holds only a nullable ChangeQuickRedirect, with no other state or behaviour.
 */
package app.common.image

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
