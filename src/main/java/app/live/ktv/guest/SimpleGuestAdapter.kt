/*
 * GuestListAdapter subclass that forwards all of its constructor arguments to the parent and
 * overrides filterGuests to leave the list unchanged.
 */
package app.live.ktv.guest

import android.view.View
import app.sytato.platform.model.LinkPlayerInfo
import app.live.seat.animation.FollowHintAnimManager
import app.live.seat.animation.SeatAnimationManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Everything except the guest list and the animation managers has a default: no callback or
 * surface cache, non-audience, and 0 for maxColumn, maxRow and maxItem.
 */
class SimpleGuestAdapter (
    guestList: List<LinkPlayerInfo>, seatAnimationManager: SeatAnimationManager?,
    followHintAnimManager: FollowHintAnimManager?,
    callback: GuestListAdapter.GuestActionListener? = null,
    surfaceCache: Map<String, View>? = null,
    isAudience: Boolean = false,
    maxColumn: Int = 0,
    maxRow: Int = 0,
    maxItem: Int = 0
): GuestListAdapter(guestList, seatAnimationManager, followHintAnimManager, callback, surfaceCache = surfaceCache, isAudience = isAudience, maxColumn = maxColumn, maxRow = maxRow, maxItem = maxItem) {
    companion object {
        @JvmField
        var changeQuickRedirect:ChangeQuickRedirect? = null
    };

    //不做过滤
    override fun filterGuests(list: MutableList<LinkPlayerInfo>) {
        // Unless a patch takes over, the method returns without touching list, so its entries and
        // their order stay exactly as passed in.
        if(PatchProxy.proxy(arrayOf<Any>(list), this, changeQuickRedirect, false, 21097).isSupported) {
            return
        }
    }


}
