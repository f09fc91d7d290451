/*
 * Turns a countdown of remaining seconds into a Ready action on its store once the count reaches
 * zero.
 */
package app.redpacket

import app.live.stats.RoomParamsReporter
import com.bytedance.android.live.profit.redpacket.RedPacketAction
import io.reactivex.functions.Consumer

class CountdownTickConsumer(private val store: RedPacketStore) : Consumer<Long> {
    override fun accept(t: Long?) {
        // Null and nonzero ticks are ignored, so only the final tick reports and advances the
        // store.
        if (t == 0L) {
            RoomParamsReporter.getInstance().reportInfo("garvinia_red_packet", "regular timer is triggered")
            store.accepts(RedPacketAction.Ready)
        }
    }
}
