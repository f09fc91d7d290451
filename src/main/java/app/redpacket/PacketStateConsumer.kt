/*
 * Turns each state of one followed red packet into a UI state sent on the view model's uiState
 * stream. Waiting becomes WaitingState, Available and Rushing both become AvailableState, Empty
 * becomes EmptyState, and any other state sends nothing.
 */
package app.redpacket

import android.os.Handler
import android.os.Looper
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.functions.Consumer

internal class PacketStateConsumer(
    private val viewModel: RedPacketViewModel2,
    private val info: RedPacketStateSource
) : Consumer<RedPacketState> {
    override fun accept(t: RedPacketState) {
        when (t) {
            is RedPacketState.Waiting -> viewModel.uiState.send(
                RedPacketViewModel2.RedPacketUiState.WaitingState(info)
            )
            is RedPacketState.Available,
            is RedPacketState.Rushing -> viewModel.uiState.send(
                RedPacketViewModel2.RedPacketUiState.AvailableState(info)
            )
            is RedPacketState.Empty -> {
                viewModel.uiState.send(
                    RedPacketViewModel2.RedPacketUiState.EmptyState(info) {
                        // The Empty callback posts to the main looper, and showEmptyAnim = false
                        // lets applyState move past the Empty packet now on screen.
                        Handler(Looper.getMainLooper()).post {
                            // 重新算一遍，把已经抢光的红包过滤掉
                            viewModel.applyState(showEmptyAnim = false)
                        }
                    }
                )
            }
            else -> {}
        }
    }
}
