/*
 * Runnable that, when run and not taken over by a Robust patch, calls the controller's
 * updateVideoLayout with false for both flags. These are the same arguments
 * SeatVisibilityAdapter.onHide passes when not animating.
 */
package app.ktv.seat.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class SeatRefreshRunnable(
    private val owner: KtvSeatController,
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 25373).isSupported) {
            return
        }
        owner.updateVideoLayout(false, false)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
