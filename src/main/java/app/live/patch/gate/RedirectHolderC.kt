/*
 * Holds one mutable Robust ChangeQuickRedirect slot, null until something assigns it.
 */
package app.live.patch.gate

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolderC {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
}
