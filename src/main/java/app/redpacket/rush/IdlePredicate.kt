/*
 * RxJava predicate that passes a RushState only when it equals Idle, letting streams wait for the
 * button to settle.
 */
package app.redpacket.rush

import io.reactivex.functions.Predicate

object IdlePredicate : Predicate<RedPacketRushViewModel.RushState> {
    override fun test(it: RedPacketRushViewModel.RushState): Boolean {
        return it == RedPacketRushViewModel.RushState.Idle
    }
}
