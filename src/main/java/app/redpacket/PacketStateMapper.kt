/*
 * Maps a state-change event to the state it moved into, for use in an Rx map.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.functions.Function

/**
 * 取出状态变化后的状态[StateChangeEvent.to]
 */
internal object PacketStateMapper : Function<StateChangeEvent, RedPacketState> {
    override fun apply(t: StateChangeEvent): RedPacketState {
        return t.to
    }
}
