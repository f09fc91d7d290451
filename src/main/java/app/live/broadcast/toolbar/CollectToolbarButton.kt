/*
 * Drives a toolbar button that collects or uncollects the current episode. onLoad must run first,
 * because it stores the DataCenter and orientation that the other methods read, then sets the
 * label and icon from the collected state. onClick either starts login or calls CollectApi. On
 * success it writes the new state back through updateCollect, so later isCollected calls read the
 * stored flag rather than the room's episode data.
 */
package app.live.broadcast.toolbar

import android.content.Context
import androidx.fragment.app.FragmentActivity
import android.view.View
import android.widget.TextView
import app.common.util.ToastUtils
import app.common.util.rx.AutoDisposeHelper
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.events.EventBus
import app.live.room.LiveRoomViewModel
import app.live.seat.GiftEffectEvent
import app.live.stats.EventTracker
import app.network.api.NetworkManager
import app.settings.util.SettingItem2
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.collect.CollectApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeExtraInfo
import com.bytedance.ies.sdk.widgets.DataCenter
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.functions.Consumer
import live.search.params.EventParams

class CollectToolbarButton(val context: Context) : ToolbarManager3.ToolbarListener {
    var isPortrait: Boolean = true

    var dataCenter: DataCenter? = null

    fun getEpisodeExtraInfo(): EpisodeExtraInfo? {
        val roomViewModel =
            LiveRoomViewModel.getOrCreate(
                dataCenter,
            )
        return roomViewModel?.currentRoom?.value?.episodeExtra
    }

    /**
     * Returns null when there is no DataCenter. Once the stored flag is set it wins over the
     * room's episode info. Null also comes back when neither source knows the state.
     */
    fun isCollected(dataCenter: DataCenter?): Boolean? {
        dataCenter ?: return null
        return if (dataCenter.has("data_vs_collect")) {
            dataCenter.get("data_vs_collect", false)
        } else {
            getEpisodeExtraInfo()?.collected
        }
    }

    override fun onLoad(
        view: View,
        dataCenter: DataCenter,
    ) {
        this.dataCenter = dataCenter
        this.isPortrait = dataCenter.get("data_is_portrait", true)
        // When the state is unknown, the label, the show log and the icon are all left as they
        // are.
        val collect = isCollected(dataCenter) ?: return
        view.findViewById<View>(R.id.name)?.let {
            if (it is TextView) {
                it.setText(if (collect) R.string.garvinia_vs_cancel_collection else R.string.garvinia_vs_collection)
            }
        }
        EventTracker.getInstance().sendLog(
            "collection_icon_show",
            hashMapOf("action_type" to "click"),
            Room::class.java,
            EventParams::class.java,
        )
        view.findViewById<View>(R.id.icon)?.let { icon ->
            icon.setBackgroundResource(iconRes(collect))
        }
    }

    /**
     * Picks one of four drawables: collected or not, crossed with portrait or landscape.
     */
    private fun iconRes(collect: Boolean): Int {
        return if (collect) {
            if (isPortrait) R.drawable.garvinia_vs_cache_cancel_video_portrait else R.drawable.garvinia_vs_cache_cancel_video
        } else {
            if (isPortrait) R.drawable.garvinia_vs_collect_toolbar_portrait else R.drawable.garvinia_vs_collection
        }
    }

    override fun onClick(view: View) {
        // Nothing happens until onLoad has supplied a DataCenter.
        dataCenter ?: return
        val user = ServiceLocator.getService(IUserService::class.java).user()
        if (!user.isLogin()) {
            // Only outside portrait does the player leave full screen before the login flow
            // starts.
            if (dataCenter?.get("data_is_portrait", true) != true) {
                VideoContext.getVideoContext(context).takeIf { it.isFullScreen() }?.exitFullScreen()
                EventBus.getInstance().post(GiftEffectEvent(1, "Collect"))
            }
            val loginUser = ServiceLocator.getService(IUserService::class.java).user()
            val builder = GiftViewModelManager.newBuilder()
            builder.key = SettingItem2.getFollowText()
            builder.value = SettingItem2.getFollowImageUrl()
            builder.level = 0
            loginUser.loadCurrentUser(context, builder.build())
        } else {
            // From here the context must be a FragmentActivity, because the request is bound to
            // its lifecycle through a cast that would otherwise throw.
            val info = getEpisodeExtraInfo()
            // A season id that does not parse as a number becomes null here and is sent as 0, so
            // "abc" posts 0L.
            val seasonId = info?.seasonId?.toLongOrNull()
            // Without an episode id or a known state there is nothing to toggle, so the click is
            // dropped.
            val episodeId = info?.id ?: return
            val collect = isCollected(dataCenter) ?: return
            dataCenter?.let {
                EventTracker.getInstance().sendLog(
                    if (collect) "cancel_collection_icon_click" else "collection_icon_click",
                    hashMapOf("action_type" to "click"),
                    Room::class.java,
                    EventParams::class.java,
                )
            }
            // Type 2 cancels an existing collection, type 1 adds one.
            NetworkManager.getInstance().getService(CollectApi::class.java)
                .collect(episodeId, seasonId ?: 0L, if (collect) 2 else 1)
                ?.`as`(AutoDisposeHelper.bind(context as FragmentActivity))
                ?.subscribe(
                    Consumer {
                        // On success the toast, the stored flag and the host notification all use
                        // the flipped state, so collected true becomes false.
                        ToastUtils.showToast(if (collect) "取消收藏成功" else "已收藏，可在个人主页-我的收藏中查看")
                        updateCollect(dataCenter, !collect)
                        ServiceLocator.getService(IHostAction::class.java).onVsCollectStateChange(episodeId, seasonId ?: 0L, !collect)
                    },
                    CollectFailureConsumer<Any?>(collect),
                )
        }
    }

    /**
     * Writes the flag under the same key that isCollected checks first, then mirrors it onto the
     * episode detail when a room is available.
     */
    private fun updateCollect(dataCenter: DataCenter?, collected: Boolean) {
        dataCenter ?: return
        dataCenter.put("data_vs_collect", collected)
        this.dataCenter?.let {
            it.vsCompatRoomSafety()
        }?.getEpisodeDetail()?.collected = collected
    }

    /**
     * Shows a failure toast that matches the attempted action; the error value itself is ignored.
     */
    class CollectFailureConsumer<T>(private val collect: Boolean) : Consumer<T> {
        override fun accept(throwable: T?) {
            ToastUtils.showToast(if (collect) "取消收藏失败" else "收藏失败")
        }
    }
}
