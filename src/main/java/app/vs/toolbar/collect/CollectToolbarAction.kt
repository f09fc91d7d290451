/*
 * Drives a toolbar button that collects or uncollects the current episode. onLoad must run first:
 * it stores the DataCenter that later steps read, then sets the label and icon from the current
 * state and tracks a show event. onClick either starts the user-loading flow for a user who is not
 * logged in, or sends a collect request. On success it flips the stored state and notifies the
 * event bus and the host. The state lives both in the "data_vs_collect" DataCenter entry and on
 * the episode detail object.
 */
package app.vs.toolbar.collect

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import app.live.stats.EventTracker
import app.common.util.rx.AutoDisposeHelper
import app.common.util.ToastUtils
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.episode.model.EpisodeInfo2
import app.events.EventBus
import app.live.broadcast.toolbar.ToolbarManager3
import app.live.events.VSCollectEvent
import app.live.seat.GiftEffectEvent
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse as ApiResponse3
import app.settings.util.SettingItem2
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.collect.CollectApi
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import live.util2.LiveUtils

class CollectToolbarAction(private val context: Context, private val isPortrait: Boolean) : ToolbarManager3.ToolbarListener {

    /**
     * Null until onLoad runs; onClick and isCollected return early while it is null.
     */
    private var dataCenter: DataCenter? = null

    private fun getCollectInfo(dataCenter: DataCenter?): EpisodeInfo2? = dataCenter?.vsCompatRoomSafety()?.getEpisodeDetail()

    /**
     * Resolves the current state: null without a data center, the stored "data_vs_collect" flag
     * once it is set (defaulting to false), otherwise the episode detail's collected field, which
     * may also be null.
     */
    private val isCollected: Boolean?
        get() {
            val dataCenter = this.dataCenter ?: return null
            return if (dataCenter.has("data_vs_collect")) {
                dataCenter.get<Boolean>("data_vs_collect", false)
            } else {
                val collectInfo = getCollectInfo(dataCenter)
                collectInfo?.collected
            }
        }

    // Stores the new state in the data center and in the cached episode info.
    private fun setCollected(dataCenter: DataCenter?, collected: Boolean) {
        if (dataCenter == null) return
        dataCenter.put("data_vs_collect", collected)
        getCollectInfo(this.dataCenter)?.collected = collected
    }

    override fun onLoad(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        // With no known state the view is left unchanged and no show event is tracked.
        val isCollected = isCollected ?: return
        val nameRes = if (isCollected) R.string.garvinia_vs_cancel_collection else R.string.garvinia_vs_collection
        (view.findViewById<View>(R.id.name) as? TextView)?.setText(nameRes)
        EventTracker.of(dataCenter).track("collection_icon_show", hashMapOf("action_type" to "click"))

        // The icon view is optional in the layout; getIconDrawableId picks one of four drawables
        // by state and orientation.
        val iconView = view.findViewById<View>(R.id.icon)
        if (iconView != null) {
            val iconDrawableId = getIconDrawableId(isCollected)
            iconView.setBackgroundResource(iconDrawableId)
        }
    }

    override fun onClick(view: View) {
        val dataCenter = dataCenter ?: return
        val episodeInfo: EpisodeInfo2?
        val seasonId: Long?
        val episodeId: Long?
        if (!ServiceLocator.getService(IUserService::class.java).user().isLogin) {
            // A missing "data_is_portrait" entry counts as portrait, so full screen is left only
            // when the entry is false.
            val vertical = dataCenter?.get("data_is_portrait", true) == true
            if (!vertical) {
                val videoContext = VideoContext.getVideoContext(context).takeIf { it.isFullScreen() }
                videoContext?.exitFullScreen()
                EventBus.getInstance().post(app.live.seat.GiftEffectEvent(1, "Collect"))
            }
            ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                context,
                GiftViewModelManager.newBuilder().apply {
                    key = SettingItem2.getFollowText()
                    value = SettingItem2.getFollowImageUrl()
                    level = 0
                }.build())
        } else {
            episodeInfo = getCollectInfo(dataCenter)
            // The season id is stored as text; a missing or non-numeric value becomes null and is
            // sent as 0.
            seasonId = episodeInfo?.seasonId?.let { it.toLongOrNull() }
            episodeId = episodeInfo?.episodeId
            // Without a known state or an episode id, no event is tracked and no request is sent.
            val isCollected = isCollected ?: return
            if (episodeId == null) return
            dataCenter.let {
                if (isCollected) EventTracker.of(it).track("cancel_collection_icon_click", hashMapOf("action_type" to "click"))
                else EventTracker.of(it).track("collection_icon_click", hashMapOf("action_type" to "click"))
            }
            // The last argument is the action code: 2 to uncollect when already collected, 1 to
            // collect. For example, isCollected false sends 1, and success later stores true.
            NetworkManager.getInstance().getService(CollectApi::class.java).collect(episodeId, seasonId
                ?: 0, if (isCollected) 2 else 1)?.let {
                // Binding to the activity disposes the request along with it; context must be a
                // FragmentActivity or this cast throws.
                val autoDisposableObservable = it.`as`(AutoDisposeHelper.bind<ApiResponse3<Any>>(context as FragmentActivity))
                // isCollected is captured at click time, so a success stores and broadcasts its
                // opposite.
                autoDisposableObservable?.subscribe({
                    ToastUtils.showToast(if (!isCollected) "已收藏，可在个人主页-我的收藏中查看" else "取消收藏成功")
                    setCollected(this.dataCenter, !isCollected)
                    EventBus.getInstance().post(VSCollectEvent(!isCollected))
                    ServiceLocator.getService(IHostAction::class.java).onVsCollectStateChange(
                        episodeId,
                        seasonId ?: 0,
                        !isCollected
                    )
                }, CollectErrorHandler(isCollected)
                )
            }
        }
    }

    /**
     * The collected state maps to the cancel drawables and the uncollected state to the collect
     * drawables, each with a portrait variant.
     */
    private fun getIconDrawableId(isCollected: Boolean): Int {
        return if (isCollected) {
            if (isPortrait) R.drawable.garvinia_vs_cache_cancel_video_portrait else R.drawable.garvinia_vs_cache_cancel_video
        } else {
            if (isPortrait) R.drawable.garvinia_vs_collect_toolbar_portrait else R.drawable.garvinia_vs_collection
        }
    }
}
