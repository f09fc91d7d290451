/*
 * Holds one ChangeQuickRedirect slot, exposed to Java as a static field.
 */
package app.lynx.page

import com.meituan.robust.ChangeQuickRedirect

object PageStateInjector {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
