/*
 * Holds one ChangeQuickRedirect slot, exposed to Java as a static field.
 */
package app.lynx.container

import com.meituan.robust.ChangeQuickRedirect

object LynxContainerInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
