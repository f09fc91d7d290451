/*
 * Reduces a state-change event to its target state `to`, discarding the rest.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.functions.Function

object RedPacketStateMapper : Function<StateChangeEvent, RedPacketState> {
    override fun apply(t: StateChangeEvent): RedPacketState = t.to
}
