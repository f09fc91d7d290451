/*
 * Holds one static changeQuickRedirect field, which stays null until something assigns it.
 */
package app.bridge.jsb

import com.meituan.robust.ChangeQuickRedirect

object LoadFinishListenerInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
