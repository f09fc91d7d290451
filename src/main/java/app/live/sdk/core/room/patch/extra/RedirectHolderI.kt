/*
 * Holds one mutable Robust ChangeQuickRedirect slot, null until something assigns it.
 */
package app.live.sdk.core.room.patch.extra

import com.meituan.robust.ChangeQuickRedirect

object RedirectHolderI {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
}
