/*
 * Passes state-change events whose target state is anything except Waiting.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.functions.Predicate

object NotWaitingFilter : Predicate<StateChangeEvent> {
    override fun test(it: StateChangeEvent): Boolean = it.to !is RedPacketState.Waiting
}
