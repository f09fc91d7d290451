/*
 * Holds a shared static Robust ChangeQuickRedirect slot, null until something assigns it.
 */
package app.live.common

import com.meituan.robust.ChangeQuickRedirect

object CommonPatch {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
