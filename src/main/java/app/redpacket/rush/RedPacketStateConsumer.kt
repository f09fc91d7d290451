package app.redpacket.rush

import android.view.View
import app.state.rx.ReducerStream
import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.functions.Consumer

/**
 * Renders the bottom cover for each packet state (RedPacketBottomCover
 * feeds it the current state and every change): an empty or expired packet shows its
 * status text and the confirm button, and from then on the cover may offer the next packet
 * (with the swipe arrow while more packets wait).
 * A rushed packet is rendered by [RushResultConsumer] once its result is published; the other
 * states show neither.
 */
class RedPacketStateConsumer(
    private val cover: RedPacketBottomCover,
    private val viewModel: RedPacketRushViewModel
) : Consumer<RedPacketState> {
    override fun accept(state: RedPacketState) {
        when (state) {
            is RedPacketState.Empty -> showStatus(R.string.garvinia_red_packet_empty)
            is RedPacketState.Expired -> showStatus(R.string.garvinia_red_packet_expired)
            is RedPacketState.Rushed -> Unit
            else -> {
                cover.statusText.visibility = View.GONE
                cover.confirmButton.visibility = View.GONE
                RedPacketBottomCover.applyCanShowRushResult(cover, false)
            }
        }
    }

    private fun showStatus(textRes: Int) {
        cover.statusText.setText(textRes)
        cover.statusText.visibility = View.VISIBLE
        cover.confirmButton.visibility = View.VISIBLE
        RedPacketBottomCover.applyCanShowRushResult(cover, true)
        if ((viewModel.hasMorePackets as ReducerStream<Boolean>).value) {
            RedPacketBottomCover.startSwipeGuide(cover)
        }
    }
}
