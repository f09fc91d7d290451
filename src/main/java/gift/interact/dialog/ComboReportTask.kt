/*
 * Handles a bridge call that reports an interactive gift's combo. It first runs the gift view's
 * finishAction. Then, for the sending user only, it logs a combo event. The event map is seeded by
 * the tracker's EventParams and Room filters, then given the room, anchor, gift, combo count and
 * total diamond value.
 */
package gift.interact.dialog

import com.bytedance.android.live.bridge.methods.interact.ComboReportMethod
import com.bytedance.android.live.bridge.methods.interact.ComboReportParams
import com.bytedance.android.livesdk.gift.interactgift.view.LynxInteractGiftView
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.live.room.LiveRoomViewModel
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.event3.findViewModel
import jsbridge.permission.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

class ComboReportTask(@JvmField val parent: LynxInteractGiftView.PlayAction.ComboReportProvider) : ComboReportMethod() {

    override fun handle(params: ComboReportParams, context: BridgeContext) {
        // When a Robust patch handles this call, isSupported is true and the body is skipped; the
        // same guard recurs throughout these classes.
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 61891).isSupported) {
            return
        }
        // This runs whether or not the user is the sender. In InteractGiftDialog this runnable
        // resumes gift message consumption and dismisses the dialog. A null action is skipped.
        val finishAction = parent.action.view.finishAction
        finishAction?.run()

        if (parent.action.isSender) {
            // A missing count becomes 0, so the event is still sent, with combo_cnt and money both
            // "0".
            val streamCount = params.comboCount ?: 0
            val action = parent.action
            val view = action.view
            val giftInfo = action.giftInfo
            if (!PatchProxy.proxy(arrayOf(view, giftInfo, streamCount), null, LynxInteractGiftView.changeQuickRedirect, true, 61903).isSupported) {
                if (!PatchProxy.proxy(arrayOf(giftInfo, streamCount), view, LynxInteractGiftView.changeQuickRedirect, false, 61901).isSupported) {
                    // Reports the combo count and its value for the current room
                    val map = HashMap<String, String>()
                    val paramsFilter = EventTracker.getInstance().getFilter(EventParams::class.java)
                    val roomFilter = EventTracker.getInstance().getFilter(Room::class.java)
                    // Both filters fill the map first, so the explicit keys put below overwrite
                    // any same-named keys they added.
                    paramsFilter?.fill(map)
                    roomFilter?.fill(map)
                    val roomViewModel = findViewModel(LiveRoomViewModel::class.java) as? LiveRoomViewModel
                    // Falls back to 0 when no LiveRoomViewModel is found or it holds no room;
                    // anchor_id falls back the same way.
                    val roomId = roomViewModel?.currentRoom?.value?.id ?: 0L
                    map["room_id"] = roomId.toString()
                    val anchorId = roomViewModel?.currentRoom?.value?.ownerUserId ?: 0L
                    map["anchor_id"] = anchorId.toString()
                    map["gift_id"] = giftInfo.giftId.toString()
                    map["combo_cnt"] = streamCount.toString()
                    // Total value in diamonds: 5 combos of a 10-diamond gift gives "50".
                    map["money"] = (streamCount * giftInfo.diamondCount).toString()
                    EventTracker.getInstance().sendLog("livesdk_gift_lynx_combo", map)
                }
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
