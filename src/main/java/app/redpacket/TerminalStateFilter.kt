/*
 * Passes only terminal states; used to stop the expiry countdown early.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.functions.Predicate

object TerminalStateFilter : Predicate<RedPacketState> {
    override fun test(it: RedPacketState): Boolean = it.isTerminalState()
}
