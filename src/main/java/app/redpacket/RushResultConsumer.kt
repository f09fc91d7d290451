/*
 * Handles a finished rush: it dispatches MarkRushed to the store, sends a grab statistic, and then
 * sends a tracking event whose status string depends on the kind of result. host supplies the
 * store and room context, and state supplies the red packet info.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import com.bytedance.android.live.profit.redpacket.RedPacketState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class RushResultConsumer(
        private val host: CountdownHandler,
        private val state: RedPacketState
) : Consumer<RedPacketRushResult> {

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun accept(r: RedPacketRushResult) {
    if (PatchProxy.proxy(arrayOf<Any>(r), this, changeQuickRedirect, false, 29759).isSupported) return
    // The store update comes first, so it happens even when a PatchProxy check below ends the
    // method early.
    host.store.accepts(RedPacketAction.MarkRushed(r))

    val r2 = state.info
    // isAnchor.value is cast to Boolean, and the flag goes to PatchProxy as a byte, 1 or 0.
    val is_anchor = host.outer.roomContext.isAnchor.value as Boolean

    if (!PatchProxy.proxy(arrayOf<Any?>(r2, r, (if (is_anchor) 1 else 0).toByte()), null, RedPacketStats.changeQuickRedirect, true, 29670).isSupported) {
      // The gift id comes only from a Succeeded result and is 0 otherwise; the fifth argument
      // tells whether the rush succeeded.
      RedPacketStats.sendGrab(r2.id, r2.type, (r as? RedPacketRushResult.Succeeded)?.giftId ?: 0L, r2.coinCount, r is RedPacketRushResult.Succeeded, is_anchor)
    }

    val record_content = state.info
    val room_context = host.outer.roomContext

    if (PatchProxy.proxy(arrayOf<Any?>(record_content, room_context, r), null, RedPacketTracker.changeQuickRedirect, true, 29730).isSupported) return

    val json = JSONObject()
    RedPacketTracker.putRoomContext(json, room_context)
    RedPacketTracker.putRedPacketInfo(json, record_content)

    // Succeeded, Failed and Empty map to the SUCCESSED, FAILED and EXPIRED status messages, and a
    // result of any other type sends no event.
    if (r is RedPacketRushResult.Succeeded) {
      RedPacketTracker.putRushResult(json, r, RushResult.RUSH_RESULT_SUCCESSED.statusMsg)
      RedPacketTracker.sendEvent("garvinia_redpacket_rushed_status", "red_packet_rush_result_status", RushResult.RUSH_RESULT_SUCCESSED.statusMsg, json)
    } else if (r is RedPacketRushResult.Failed) {
      RedPacketTracker.putRushResult(json, r, RushResult.RUSH_RESULT_FAILED.statusMsg)
      RedPacketTracker.sendEvent("garvinia_redpacket_rushed_status", "red_packet_rush_result_status", RushResult.RUSH_RESULT_FAILED.statusMsg, json)
    } else if (r is RedPacketRushResult.Empty) {
      RedPacketTracker.putRushResult(json, r, RushResult.RUSH_RESULT_EXPIRED.statusMsg)
      RedPacketTracker.sendEvent("garvinia_redpacket_rushed_status", "red_packet_rush_result_status", RushResult.RUSH_RESULT_EXPIRED.statusMsg, json)
    }
  }
}
