/*
 * Holds only a mutable static ChangeQuickRedirect slot, which is null until something assigns it.
 */
package app.hybrid

import com.meituan.robust.ChangeQuickRedirect

object LiveBrowserLauncherInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
