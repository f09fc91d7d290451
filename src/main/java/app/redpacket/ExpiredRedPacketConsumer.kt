/*
 * Sends MarkExpired to its store for any value received, whatever that value is.
 */
package app.redpacket

import com.bytedance.android.live.profit.redpacket.RedPacketAction
import io.reactivex.functions.Consumer

class ExpiredRedPacketConsumer(private val store: RedPacketStore) : Consumer<Long> {
    override fun accept(t: Long?) {
        store.accepts(RedPacketAction.MarkExpired)
    }
}
