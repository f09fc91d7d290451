/*
 * Handles a failed rush request: it reports the throwable, sends a tracking error event with room
 * and red packet details, shows a toast for API errors, and then puts the store back into Ready.
 * host supplies the room context and store, and state supplies the current red packet info.
 */
package app.redpacket

import com.bytedance.android.live.profit.impl.R
import com.bytedance.android.live.profit.redpacket.RedPacketAction
import com.bytedance.android.live.profit.redpacket.RedPacketState
import app.loading.ApiException
import app.live.stats.RoomParamsReporter
import app.common.util.ToastUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class RushErrorConsumer(
        private val host: CountdownHandler,
        private val state: RedPacketState
) : Consumer<Throwable> {


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(e: Throwable) {
        val e2 = e
        if (PatchProxy.proxy(arrayOf<Any>(e2), this, changeQuickRedirect, false, 29760).isSupported) return
        else {
            // The throwable is reported under the tag RedPacketRepository before any other step
            // runs.
            RoomParamsReporter.getInstance().reportErrorWithThrowable("RedPacketRepository", "rush failed", e2)
            val record_content = state.info
            val room_context = host.outer.roomContext

            // When PatchProxy handles this call, only the tracking event is skipped; the toast and
            // the Ready reset below still run.
            if (PatchProxy.proxy(arrayOf<Any?>(record_content, room_context, e2), null, RedPacketTracker.changeQuickRedirect, true, 29740).isSupported) {}
            else {
                val json = JSONObject()
                RedPacketTracker.putRoomContext(json, room_context)
                RedPacketTracker.putRedPacketInfo(json, record_content)
                RedPacketTracker.reportError("garvinia_redpacket_rushed_status", e2, json)
            }
            if (e2 is ApiException) {
                val apiException = e2
                // Each of the three listed error codes shows its own resource string, and any
                // other ApiException shows the prompt text that getPrompt returns.
                when (apiException.getErrorCode()) {
                    4007022 -> ToastUtils.showResToast(R.string.garvinia_redpacket_hit_punish_policy)
                    4007023 -> ToastUtils.showResToast(R.string.garvinia_redpacket_hit_shark_policy)
                    4007026 -> ToastUtils.showResToast(R.string.garvinia_redpacket_need_verify)
                    else -> ToastUtils.showToast(apiException.getPrompt())
                }
            }
            // Reset to Ready runs for every error type, including those that are not
            // ApiException.
            host.store.accepts(RedPacketAction.Ready)
        }
    }


}
