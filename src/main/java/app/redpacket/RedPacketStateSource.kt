/*
 * Defines a red-packet state source: its current state, a stream of state-change events, and a
 * check for whether an action is accepted.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketState
import io.reactivex.Observable

interface RedPacketStateSource {
  val state: RedPacketState
  fun observeState(): Observable<StateChangeEvent>
  fun accepts(action: RedPacketAction): Boolean
}
