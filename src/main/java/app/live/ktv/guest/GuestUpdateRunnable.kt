package app.live.ktv.guest

import app.sytato.platform.model.LinkPlayerInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Holds owner and guestInfo until run.
 */
class GuestUpdateRunnable(
    @JvmField val owner: CityInfoView,
    @JvmField val guestInfo: LinkPlayerInfo
) : Runnable {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 21113).isSupported) {
            return
        }
        // Only the guest's payload is handed to the owner's load-finish callback.
        owner.loadFinishListener.callback.onGuestUpdate(guestInfo.payload)
    }
}
