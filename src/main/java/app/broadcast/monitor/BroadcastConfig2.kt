/*
 * Holds process-wide mutable settings, exposed to Java as static fields.
 */
package app.broadcast.monitor

import com.meituan.robust.ChangeQuickRedirect

object BroadcastConfig2 {
    @JvmField
    var defaultTag: String =
        ""

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
