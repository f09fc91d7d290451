/*
 * Reacts to bid events for the audience guest widget, acting only on message type 5 and only for a
 * viewer who is not the anchor and whose play state is not 2. The widget's auction model decides
 * the branch: the winner gets a blocking dialog built from the winner toast text and a logged
 * popup event, and everyone else gets the other-bidders toast.
 */
package app.interact.audience2

import app.common.util.ToastUtils
import app.live.event.BidMsgTypeEvent
import app.live.guest.connection.log.GuestConnectionLogger
import app.live.player.state2.PlayStateHolder
import app.live.room.LiveRoomViewModel
import app.live.ui2.CommonDialog
import com.bytedance.android.live.renberex.interact.audience.InteractAudienceGuestWidget
import io.reactivex.functions.Consumer

/**
 * 观众连麦 Widget 竞拍消息处理 Consumer
 *
 * 处理 msgType 为 5 的消息：中拍用户弹出扣费失败对话框，其他用户弹出 toast
 *
 * @property widget Widget 实例
 */
class AuctionFailConsumer<T>(
    private val widget: InteractAudienceGuestWidget
) : Consumer<BidMsgTypeEvent> {
    override fun accept(it: BidMsgTypeEvent) {
        if (it.msgType == 5) {
            val liveRoomViewModel = LiveRoomViewModel.getOrCreate()
            if (liveRoomViewModel != null) {
                val anchorFlag = liveRoomViewModel.isAnchor2()
                // Continues only when the anchor flag exists and holds false, so the anchor sees
                // neither the dialog nor the toast.
                if (anchorFlag != null && !(anchorFlag.value as Boolean)) {
                    val playState = PlayStateHolder.getInstance().currentState as Int?
                    if (playState != 2) {
                        val value = widget.getAuctionModel().bidResult.getValue()
                        // A null bid result makes the left side null, so the user falls to the
                        // toast branch unless selfUserId is also null.
                        if (value?.winUserId == widget.getAuctionModel().selfUserId) {
                            val commonDialog = CommonDialog.Builder(
                                widget.context,
                                0
                            )
                            commonDialog.params.type = 4
                            // The dialog cannot be cancelled, so the user has to press its single
                            // button, whose listener only dismisses it.
                            commonDialog.params.cancelable = false
                            commonDialog.params.title = "扣费失败"
                            val value = widget.getAuctionModel().bidResult.getValue()
                            val winUserToast = value?.winUserToast

                            commonDialog.params.message = winUserToast
                            commonDialog.setButtonParams(
                                0, "知道了",
                                DismissPopupListener
                            ).show()
                            // The event is logged right after show() and only on the winner
                            // branch.
                            GuestConnectionLogger.logEvent("livesdk_guest_connection_rechargeable_auction_fail_popup_show")
                        } else {
                            val value = widget.getAuctionModel().bidResult.getValue()
                            val toast = value?.otherBidUsersToast

                            ToastUtils.showToast(toast)
                        }
                    }
                }
            }
        }
    }
}
