/*
 * Treats Rushed, Empty, Expired and Disposed as terminal states, where a packet ends.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketState

fun RedPacketState.isTerminalState() = this is RedPacketState.Rushed || this is RedPacketState.Empty || this is RedPacketState.Expired ||
        this is RedPacketState.Disposed
