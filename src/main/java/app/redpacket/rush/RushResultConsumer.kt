package app.redpacket.rush

import android.view.View
import app.state.rx.ReducerStream
import com.bytedance.android.live.profit.redpacket.RedPacketRushResult
import io.reactivex.functions.Consumer

/**
 * Renders the bottom cover for the rush result (RedPacketBottomCover
 * subscribes it to the view model's published result): the cover's controller sets the
 * gift-guide tip and pending action for the result, the confirm button shows, and the cover may
 * now offer the next packet, guided by the swipe arrow while more packets wait.
 */
class RushResultConsumer(
    private val cover: RedPacketBottomCover,
    private val viewModel: RedPacketRushViewModel
) : Consumer<RedPacketRushResult> {
    override fun accept(result: RedPacketRushResult) {
        cover.contentController.handleRushResult(cover.context, result)
        cover.statusText.visibility = View.GONE
        cover.confirmButton.visibility = View.VISIBLE
        RedPacketBottomCover.applyCanShowRushResult(cover, true)
        if ((viewModel.hasMorePackets as ReducerStream<Boolean>).value) {
            RedPacketBottomCover.startSwipeGuide(cover)
        }
    }
}
