/*
 * Global changeQuickRedirect slot plus a mutable Long lastValue starting at 0.
 */
package live.config.defaults

import com.meituan.robust.ChangeQuickRedirect

object Defaults {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    var lastValue: Long = 0
}
