/*
 * Turns a toolbar click into a "not interested" request for the current episode, once onLoad has
 * stored the DataCenter. onClick reads room info and episode detail from that DataCenter, tracks a
 * "dislike" event, then calls DislikeApi.dislikeShow with the episode id. RxEventReporter reports
 * the request along with the owner id. The result is observed on the main thread, tied to the
 * hosting activity's lifecycle, and handed to shared consumers that show a toast. onLoad must run
 * before any click has an effect.
 */
package app.live.interact.popup

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.episode.monitor.RxEventReporter
import app.live.stats.EventTracker
import app.logging.LogUtils
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.live.api.DislikeApi
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import live.util2.LiveUtils

class DislikeToolbarBehavior(private val context: Context) : ToolbarManager3.ToolbarListener {
    /**
     * Set only by onLoad. While it is null, onClick and logDislike return without doing anything.
     */
    private var dataCenter: DataCenter? = null

    override fun onClick(view: View) {
        // Clicks before bindDataCenter, or in a room without VS room info or episode detail, do
        // nothing and send no request.
        val center = dataCenter ?: return
        val roomInfo = center.vsCompatRoomSafety() ?: return
        val ep = roomInfo.getEpisodeDetail() ?: return
        // Tracking runs before the request is sent, so the event is recorded even when the request
        // later fails.
        logDislike()
        val dislikeApi = LiveUtils.createApi(DislikeApi::class.java)
        dislikeApi.dislikeShow(ep.episodeId)
            .compose(
                RxEventReporter(
                    "garvinia_vs_lose_interest",
                    mapOf(Pair("author_id", roomInfo.ownerUserId.toString()))
                )
            )
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bind(context as? FragmentActivity))
            .subscribe(DislikeSuccessConsumer.instance, DislikeErrorConsumer.instance)
    }

    // Reports the dislike click; the event page depends on whether the episode is live.
    private fun logDislike() {
        dataCenter?.let {
            val logger: EventTracker = EventTracker.of(it)
            // This return leaves logDislike itself, so nothing is tracked when room info is
            // missing.
            val roomInfo = it.vsCompatRoomSafety() ?: return
            val episodeMod = roomInfo.getEpisodeDetail()?.mod
            // Example: episodeStage 1 gives "live_detail"; any other stage, or a null mod, gives
            // "video_detail".
            val eventPage = if (episodeMod != null && episodeMod.episodeStage == 1) "live_detail" else "video_detail"
            logger.track(
                "dislike",
                mapOf(
                    Pair("to_user_id", roomInfo.ownerUserId.toString()),
                    Pair("event_page", eventPage),
                    Pair("request_page", "more")
                )
            )
        }
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    /**
     * Holds no state, so one shared instance serves every click. A missing IHostBusiness service
     * is treated the same as personal recommendation being off.
     */
    private class DislikeSuccessConsumer : Consumer<Any> {
        override fun accept(resp: Any) {
            val host = ServiceLocator.getService(IHostBusiness::class.java)
            if (host != null && host.isEnablePersonalRecommend()) {
                ToastUtils.showResToast(R.string.garvinia_vs_dislike_operation)
            } else {
                ToastUtils.showResToast(R.string.garvinia_vs_dislike_operation_no_personal)
            }
        }

        companion object {
            val instance = DislikeSuccessConsumer()
        }
    }

    /**
     * Logs the failure, then shows the same toast choice as the success path, so the user sees the
     * same message either way.
     */
    private class DislikeErrorConsumer : Consumer<Any> {
        override fun accept(err: Any) {
            // RxJava's error callback always receives a Throwable, so this cast holds for errors
            // delivered through subscribe.
            LogUtils.info("VSDislikelToolbarBehavior", "vs dislike show failed; err=${(err as Throwable).localizedMessage}")
            val host = ServiceLocator.getService(IHostBusiness::class.java)
            if (host != null && host.isEnablePersonalRecommend()) {
                ToastUtils.showResToast(R.string.garvinia_vs_dislike_operation)
            } else {
                ToastUtils.showResToast(R.string.garvinia_vs_dislike_operation_no_personal)
            }
        }

        companion object {
            val instance = DislikeErrorConsumer()
        }
    }
}
