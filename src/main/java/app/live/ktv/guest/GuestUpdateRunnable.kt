/*
 * Runnable that, when run, passes one guest's cityEffect to the callback of the adapter that owns
 * the given holder.
 */
package app.live.ktv.guest

import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuestUpdateRunnable(
    @JvmField val owner: GuestListAdapter3.GuestViewHolder,
    @JvmField val guestInfo: LinkPlayerInfo
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * guestInfo is fixed at construction, so the value sent belongs to that guest whichever row
     * the holder shows at run time.
     */
    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21113).isSupported) {
            return
        }
        // Only the guest's city effect is handed to the adapter's callback.
        owner.owner.callback.onSurfaceEvent(guestInfo.cityEffect)
    }
}
