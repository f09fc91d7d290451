/*
 * Holds one ChangeQuickRedirect slot, exposed to Java as a static field.
 */
package app.lynx.view

import com.meituan.robust.ChangeQuickRedirect

object LynxHostViewInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
