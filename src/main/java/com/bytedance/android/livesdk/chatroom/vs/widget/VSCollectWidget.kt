/*
 * Shows a collect toggle for the current episode in vertical vs video and keeps its icon in step
 * with the collected state. onBind hides the whole container unless the entrance check passes and
 * the video is vertical. The click handler reads the current state through getCollectStatus, flips
 * the icon at once with setCollected, sends the collect request, and tracks a click event. A user
 * who is not logged in is sent to loadCurrentUser instead. getCollectData and getCollectStatus
 * read from the DataCenter, so they work even when called from outside.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.collect.CollectApi
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.ies.sdk.widgets.DataCenter
import app.settings.util.SettingItem2
import app.common.util.ResUtil
import app.common.util.rx.AutoDisposeHelper
import app.common.util.vsCompatRoomSafety
import app.network.api.NetworkManager
import app.core.ServiceLocator
import app.episode.model.EpisodeInfo2
import com.meituan.robust.ChangeQuickRedirect
import app.live.room.VsPlayerContext
import app.live.vsplayer.util.VsCollectEntranceChecker
import app.live.vs.listener.CollectErrorConsumer
import app.live.vs.listener.CollectResultConsumer
import app.live.stats.EventTracker
import app.user.model.GiftViewModelManager

/**
 * 收藏
 */
class VSCollectWidget : LiveRecyclableWidget() {

    /**
     * Stays null when the entrance is hidden, so setCollected then only updates the flag.
     */
    private var collectButton : View? = null

    /**
     * Mirrors the icon state last set by setCollected; the click path does not read it.
     */
    private var isCollected : Boolean = false

    override fun onInit(args: Array<Any>) {

    }

    override fun onBind(args: Array<Any>) {
        // Both checks must pass. A null player context or a non-vertical video hides the
        // container.
        if (VsCollectEntranceChecker.isVsCollectEntranceEnabled(dataCenter) &&
            VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true) {
            collectButton = this.contentView?.findViewById(R.id.collect_button)

            collectButton?.let {
                // Starts from the stored status. An unknown status is shown as not collected.
                setCollected(getCollectStatus(this.dataCenter) ?: false)
                it.setOnClickListener {
                    dataCenter?.let { center ->
                        if (ServiceLocator.getService(IUserService::class.java).user().isLogin) {
                            val episodeData = getCollectData(center)

                            // A non-numeric or missing seasonId becomes null here and is sent as
                            // 0L below.
                            val seasonId = episodeData?.seasonId?.toLongOrNull()
                            val episodeId = episodeData?.episodeId

                            // The status is read fresh on each click. If it is unknown, the click
                            // does nothing, and nothing is sent or tracked.
                            val isCollected = getCollectStatus(center) ?: return@setOnClickListener
                            episodeId?.let {
                                // The icon flips before the request returns. The consumers get the
                                // pre-click status, the episode id and the season id.
                                setCollected(!isCollected)
                                // The third argument is 2 when the episode was collected before
                                // the click and 1 otherwise. For example, a collected episode with
                                // seasonId "12" sends (episodeId, 12, 2). The subscription is tied
                                // to the hosting FragmentActivity.
                                NetworkManager.getInstance().getService(CollectApi::class.java)
                                    .collect(it, seasonId?: 0L, if (isCollected) 2 else 1)
                                    ?.`as`(AutoDisposeHelper.bind(context as FragmentActivity))
                                    ?.subscribe(CollectResultConsumer(this, isCollected, it, seasonId), CollectErrorConsumer(this, isCollected))
                                val logParams = hashMapOf(
                                    "action_type" to "click",
                                    "vs_click_position" to
                                    "head_right"
                                )
                                EventTracker.of(center).track(
                                    if (isCollected) "cancel_collection_icon_click" else "collection_icon_click", logParams
                                )
                            }
                        } else {
                            // The user is not logged in, so loadCurrentUser is called with a
                            // builder set from SettingItem2's follow text and image URL at level
                            // 0. No collect request is made.
                            ServiceLocator.getService(IUserService::class.java).user().loadCurrentUser(
                                context, GiftViewModelManager.newBuilder().apply {
                                    key = SettingItem2.getFollowText()
                                    value = SettingItem2.getFollowImageUrl()
                                    level = 0
                                }.build()
                            )
                        }
                    }
                }
            }

            // A show event is tracked on every bind where the button is shown. It uses the same
            // params as the click event.
            dataCenter?.let {
                val logParams = hashMapOf(
                    "action_type" to "click",
                    "vs_click_position" to "head_right"
                )
                EventTracker.of(it)
                    .track(
                        "collection_icon_show", logParams)
            }
        } else {
            this.containerView?.visibility = View.GONE
        }
    }

    fun getCollectData(center: DataCenter): EpisodeInfo2? {
        return center.vsCompatRoomSafety()?.getEpisodeDetail()
    }

    /**
     * The "data_vs_collect" entry takes priority, defaulting to false if it is present but unset.
     * Without it, the status comes from the episode detail's collected field. The result is null
     * if the center or the episode detail is null.
     */
    fun getCollectStatus(center: DataCenter?): Boolean? {
        center ?: return null
        return if (center.has("data_vs_collect")) {
            center.get("data_vs_collect", false)
        } else {
            getCollectData(center)?.collected
        }
    }

    fun setCollected(isCollected : Boolean) {
        this.isCollected = isCollected
        // The button's background, not an image source, carries the selected or unselected
        // drawable.
        collectButton?.background = if (this.isCollected) {
            ResUtil.getDrawable(R.drawable.garvinia_ic_vs_collect_select)
        } else {
            ResUtil.getDrawable(R.drawable.garvinia_ic_vs_collect_unselect)
        }
    }

    override fun onReleaseData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_collect_widget
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
