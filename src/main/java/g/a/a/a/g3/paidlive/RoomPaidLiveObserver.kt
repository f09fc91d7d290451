/*
 * Watches room entry and, for a logged-in user in a paid room that still needs a ticket, asks the
 * player's paid-live business component for paid info. From that asynchronous result it may put a
 * PanelInfo under "paid_live_show_share_ticket_panel" in the session's data center, so whatever
 * reads that key can show a share ticket panel. The other lifecycle callbacks do nothing or defer
 * to the interface default.
 */
package g.a.a.a.g3.paidlive

import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.roomplayer.EndReason
import com.bytedance.android.livesdkapi.roomplayer.IPaidLiveBusiness
import app.core.ServiceLocator
import app.logging.LogUtils
import app.live.config2.PanelInfo
import app.live.model3.EnterExtra
import app.live.ticketsale.PaidLiveUtils
import live.room.core.EndRoomInfo
import live.room.core.LiveRoomListener
import live.room.enter.RoomSession
import app.media.extension.share.ticket.card.store.ShareTicketCardStore

class RoomPaidLiveObserver(private val roomSession : RoomSession) : LiveRoomListener {
    override fun isSilent(): Boolean = false

    override fun getPageName(): String? = null

    /**
     * Returns a fixed string rather than the entered room's id.
     */
    override fun getRoomId(): String = "RoomPaidLiveObserver"

    override fun getArgs(): Map<String, Any>? {
        return null
    }

    override fun getExtras(): Map<String, Any>? {
        return null
    }


    override fun onEndRoom(startTime: Long, endTime: Long, retry: Boolean, room: Room?, error: EndRoomInfo, reason: EndReason) {
    }

    override fun onEnterRoom(room: Room, enterExtra: EnterExtra) {
        // If any link in this chain is null (service, user, player client, component), the method
        // does nothing.
        ServiceLocator.getService(IUserService::class.java)?.user()?.apply {
            if (isLogin && PaidLiveUtils.isPaidRoom(room) && PaidLiveUtils.needsTicketPurchase(room)) {
                val userId = currentUserId.toString()
                roomSession.getPlayerClient()?.businessManager()?.getComponent(IPaidLiveBusiness::class.java)?.apply {
                    // The callback's result supplies receiveCount, totalCount and investorUrl.
                    fetchPaidInfo(room.roomId.toString(), userId) {
                        // 开关打开或分享票未抢完时才检查是否展示分享票面板
                        if (PaidLiveUtils.getShareTicketCard().get() || it.receiveCount < it.totalCount) {
                            val investorUrl = it.investorUrl
                            // The panel is posted only if this URL is already in the store's
                            // records.
                            if (investorUrl != null && ShareTicketCardStore.records.contains(investorUrl)) {
                                roomSession.dataCenter?.put("paid_live_show_share_ticket_panel", PanelInfo(it.investorUrl ?: "", true))
                            }
                        } else {
                            // Reached when the switch is off and receiveCount is at least
                            // totalCount, e.g. 5 of 5.
                            LogUtils.debug("player_client_paid_live", "share ticket has rush over! dont need show share ticket card")
                        }
                    }
                }
            }
        }

    }

    override fun onRoomInfo(room: Room) {
        // Only delegates to the interface default.
        super.onRoomInfo(room)
    }

    override fun onPreEnterRoom() {
    }

    override fun onRoomReady() {
    }

    override fun onOrientationChange(position: Int) {
    }
}
