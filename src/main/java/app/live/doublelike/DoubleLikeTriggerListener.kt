/*
 * Sends a livesdk_double_like_trigger analytics event each time a double-like starts or is
 * renewed. The event carries the sequence id, the renewal order and the trigger count.
 */
package app.live.doublelike

import app.live.message.RenewalInfo
import app.live.stats.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room
import app.chat.panel2.DoubleLikeViewModel
import live.search.params.EventParams

object DoubleLikeTriggerListener : DoubleLikeViewModel.DoubleLikeListener {
    override fun onStart(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        sendTrigger(detail)
    }

    override fun onUpdate(vm: DoubleLikeViewModel, detail: RenewalInfo) {
        sendTrigger(detail)
    }

    fun sendTrigger(detail: RenewalInfo) {
        val eventParams = EventTracker.getInstance()
        // Each value is converted with toString, so the parameter map holds only strings.
        eventParams.sendLog(
            "livesdk_double_like_trigger", mapOf(
                Pair("double_like_ID", detail.seqId.toString()),
                Pair("order", detail.renewalsNum.toString()),
                Pair("trigger_ucnt", detail.triggersNum.toString())
            ),
            Room::class.java,
            EventParams::class.java
        )
    }
}
