/*
 * Forwards SeatVisibilityListener show and hide events to the controller's updateVideoLayout. The
 * first argument is true for show and false for hide, and the animated flag is passed through
 * unchanged.
 */
package app.ktv.seat.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class SeatVisibilityAdapter(
    private val owner: KtvSeatController,
) : SeatVisibilityListener {
    override fun onShow(animated: Boolean) {
        // The Boolean is boxed as a Byte, 1 or 0, to fit the patch argument array.
        if (PatchProxy.proxy(arrayOf<Any>((if (animated) 1 else 0).toByte()), this, changeQuickRedirect, false, 25374).isSupported) {
            return
        }
        owner.updateVideoLayout(true, animated)
    }

    override fun onHide(animated: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (animated) 1 else 0).toByte()), this, changeQuickRedirect, false, 25375).isSupported) {
            return
        }
        owner.updateVideoLayout(false, animated)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
