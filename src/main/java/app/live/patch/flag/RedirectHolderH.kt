/*
 * Holds one mutable Robust ChangeQuickRedirect slot, null until something assigns it.
 */
package app.live.patch.flag

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolderH {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
}
