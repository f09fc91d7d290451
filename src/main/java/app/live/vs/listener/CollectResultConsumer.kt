/*
 * Handles a successful collect or uncollect response for a VS room, where isCollected is the state
 * before the request. A new collect schedules the collect-entrance check, and an uncollect shows a
 * success toast. The state is then flipped and stored in the data center under "data_vs_collect"
 * and on the episode detail, then reported to the host through IHostAction.
 */
package app.live.vs.listener

import androidx.fragment.app.FragmentActivity
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.live.vsplayer.util.VsCollectEntranceChecker
import com.bytedance.android.live.network.response.ApiResponse
import app.common.util.vsCompatRoomSafety
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.widget.VSCollectWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class CollectResultConsumer(val widget: VSCollectWidget,
                            val isCollected: Boolean,
                            val roomId: Long,
                            val userId: Long?) : Consumer<ApiResponse<*>> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: ApiResponse<*>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 54833).isSupported) {
            // when collecting
            if (!isCollected) {
                (widget.context as? FragmentActivity)?.let {
                    // This runs only when the widget's context is a FragmentActivity. Otherwise
                    // the check is silently skipped.
                    VsCollectEntranceChecker.checkYesterdayAndSchedule(widget.contentView, it, "")
                }
            } else {
                ToastUtils.showResToast(R.string.collect_cancel_success)
            }
            // state change
            val collected = !isCollected
            val collectedFlag = (if (collected) 1 else 0).toByte()
            // Two nested patch redirects, first static and then instance, can each take over the
            // state write. If either one handles it, the data center is left unchanged.
            if (!PatchProxy.proxy(arrayOf<Any?>(widget, collectedFlag), null,
                    VSCollectWidget.changeQuickRedirect, true, 54845).isSupported) {
                if (!PatchProxy.proxy(arrayOf<Any?>(collectedFlag), widget,
                        VSCollectWidget.changeQuickRedirect, false, 54840).isSupported) {
                    val dataCenter = widget.dataCenter
                    if (dataCenter != null) {
                        dataCenter.put("data_vs_collect", collected)
                        // The episode detail update is skipped when the room or its episode detail
                        // is null.
                        dataCenter.vsCompatRoomSafety()?.getEpisodeDetail()?.collected = collected
                    }
                }
            }

            val action = ServiceLocator.getService(IHostAction::class.java)
            // A null userId is reported as 0, and !isCollected equals the new collected state.
            action.onVsCollectStateChange(roomId, userId ?: 0L, !isCollected)
        }
    }
}
