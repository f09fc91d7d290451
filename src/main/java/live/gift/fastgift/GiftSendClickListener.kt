/*
 * Click handler for the fast gift button. It reads the current Room from the panel's DataCenter,
 * shows a toast and stops when sending is blocked, and otherwise forwards the click to the panel
 * with code 1.
 */
package live.gift.fastgift

import android.view.View
import app.common.util.ScreenUtils2
import app.gift.grouplive.anchorlist.GiftSendHelper
import app.live.ticketsale.PaidLiveUtils
import com.bytedance.android.live.gift.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GiftSendClickListener(val panel: FastGiftView) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(view: View?) {
        var room: Room? = null
        val arrayOfObject = arrayOfNulls<Any>(1)
        arrayOfObject[0] = view
        if (PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 61591).isSupported) {
            return
        }
        val dataCenter = panel.dataCenter
        if (dataCenter != null) {
            // A missing DataCenter leaves room null, which counts as not being a media room in the
            // check below.
            room = dataCenter.get<Room?>("data_room", null)
        }
        // The click is blocked only when all three hold: canSendGift is false, the room is absent
        // or not a media room, and a ticket purchase is needed. If canSendGift is true, the click
        // always goes through.
        if (!GiftSendHelper.canSendGift() && (room == null || !room.isMediaRoom) && PaidLiveUtils.needsTicketPurchase(room)) {
            FastGiftView.showToast(panel, ScreenUtils2.getString(R.string.garvinia_disable_send_gift))
            return
        }
        // Code 1 marks this button. PanelSwitchClickListener sends 3 for its own click.
        panel.onFastGiftClick(1)
    }
}
