/*
 * Records one state transition: the prior state, the action applied, and the resulting state.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketState

data class StateChangeEvent(
    val from: RedPacketState,
    val action: RedPacketAction,
    val to: RedPacketState
)
