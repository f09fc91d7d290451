/*
 * Shows the current episode's title, a stage badge and an entry to the episode selection page in
 * the top area of the room. onInit finds the views and creates the dismiss listener. onBind and
 * onResult then pass the room's episode detail and auth status to bindEpisode, which sets the
 * title, the badge, and the entry's visibility and click handler. Starting the title scroll and
 * logging the list-show event both wait until the player context's interaction-data value is set.
 * A tap on the entry may fetch the season tab into the player context, and onReleaseData cancels
 * that request through the shared disposable set.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import app.network.api.NetworkManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.common.util.vsCompatRoom
import app.common.util.vsCompatRoomSafety
import app.common.util.ResUtil
import app.common.util.rx.RxTransformers
import app.core.ServiceLocator
import app.episode.model.EpisodeInfo2
import app.live.stats.EventTracker
import app.live.room.VsPlayerContext
import app.live.vs.listener.EpisodeDialogDismissListener
import app.live.vsplayer.util.WebViewUrlBuilder
import app.logging.LogUtils
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.api.VSTabApi
import com.bytedance.android.live.core.view.EllipsizedScrollTextView
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerLinearlayout
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Collections
import live.util2.LiveUtils
import live.vs.room.task.TaskCallback

/**
 * The widget is enabled only when both vertical-video and vertical-lock flags are true. A missing
 * player context or an unset value counts as false.
 */
@WidgetConfig(key = WidgetConfig.WidgetKey.PortraitTopContent, type = WidgetConfig.AttachPosition.TOP, needDynamicControl = true)
class VSEpisodeInfoWidget : LiveRecyclableWidget(), TaskCallback, KeyPredicate {
    /**
     * These four views are assigned only in onInit, and only when contentView is non-null;
     * otherwise reading any of them throws UninitializedPropertyAccessException.
     */
    private lateinit var vsEpisodeStateTv: TextView
    private lateinit var vsEpisodeTitleTv: EllipsizedScrollTextView
    internal lateinit var vsEpisodeSelectionEntryTv: TextView
    private lateinit var episodeStageContainer: RoundCornerLinearlayout
    /**
     * Passed to the action handler each time the selection page is opened; onInit sets it to a
     * listener built around this widget.
     */
    var dismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Collects season tab subscriptions in onSubscribe so that onReleaseData can dispose of them;
     * clear() leaves the set usable for the next bind.
     */
    private val seasonTabDisposables = CompositeDisposable()

    /**
     * The key argument is not read, so every key gets the same answer.
     */
    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        return VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true &&
            VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideoLock?.value == true
    }

    override fun onInit(vararg objects: Any?) {
        contentView?.let {
            this.vsEpisodeStateTv = it.findViewById(R.id.vs_episode_state)
            this.vsEpisodeTitleTv = it.findViewById(R.id.vs_episode_title)
            this.vsEpisodeSelectionEntryTv = it.findViewById(R.id.vs_episode_selection_entry)
            this.episodeStageContainer = it.findViewById(R.id.vs_episode_state_container)
            // Pads the badge container by 2dp on every side.
            episodeStageContainer.setPaddings(2.dpToPxInt(), 2.dpToPxInt(), 2.dpToPxInt(), 2.dpToPxInt())
            vsEpisodeTitleTv.setMarqueeRepeatLimit(1) //只走一次文字滚动动画
            vsEpisodeSelectionEntryTv.setBackground(
                ScreenUtils2.getDrawable2(
                    com.bytedance.android.livesdk.chatroom.vs.R.drawable.garvinia_vs_episode_selection_entry_vg
                )
            )
        }
            ?: LogUtils.error("VSEpisodeInfoWidget", "content view is empty")
        // Created even when the content view was missing and the views were left unassigned.
        dismissListener = EpisodeDialogDismissListener(this)
    }

    override fun onBind(vararg arg: Any?) {
        // If the room has no episode detail, the lambda returns early and nothing is bound.
        dataCenter?.vsCompatRoomSafety()?.let {
            bindEpisode(it.getEpisodeDetail() ?: return@let, it.roomAuthStatus)
        }
        // Without a player context the title never starts scrolling.
        VsPlayerContext.findByCenter(dataCenter)?.vsInteractionDataPrepared?.let {
            if (it.value == null) {
                // The interaction data is not ready yet, so the title scroll waits for its first
                // emission. The subscription is bound to the widget's lifetime through
                // autoDispose.
                it.asObservable().`as`(autoDispose())
                    ?.subscribe {
                        vsEpisodeTitleTv.startScroll()
                    }
            } else {
                // The data is already present, so the scroll starts on the main thread right away.
                runOnMainThread { vsEpisodeTitleTv.startScroll() }
            }
        }
        LogUtils.info("VSEpisodeInfoWidget", "onLoad")
    }

    private fun logEpisodeListShow() {
        // Sends the list-show event with empty parameters through the player context's logger
        // helper; with no player context, nothing is sent.
        VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe {
            it.reportOnce("episodes_list_show", Collections.emptyMap())
        }
    }

    // Height passed to the selection page, in the units it expects
    private fun getSelectionPanelHeight(): Int {
        // Vertical video always gets a fixed 494, whatever the context or the bottom widget's
        // height.
        if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true) {
            return 494f.toInt()
        }
        // Without an Activity context the page is given a height of 0.
        if (context !is Activity) {
            return 0
        }
        // The bottom widget's height is converted from px to dp, truncated and increased by 1; for
        // example, 120.6 dp becomes 121, and a missing widget gives 0 + 1 = 1.
        val height = getWidgetInfo(ShadowPlayerBottomWidget::class.java)?.contentViewHeight
        return ResUtil.pxToDp(height ?: 0).toInt() + 1
    }

    private fun logEpisodeListClick() {
        EventTracker.of(dataCenter).track("episodes_list_click", Collections.emptyMap<String, String>())
    }

    @SuppressLint("CheckResult")
    private fun bindEpisode(episode: EpisodeInfo2, status: RoomAuthStatus?) {
        val vsPlayerContext = VsPlayerContext.findByCenter(dataCenter)
        // Non-VS rooms always support episodes; VS rooms support them only while the video is
        // vertical.
        val supportEpisode: Boolean = if (vsPlayerContext?.isVSVideo?.value == true) {
            vsPlayerContext.isVerticalVideo.value
        } else {
            true
        }

        // A null status does not hide the entry. A status whose selectionAlbum is anything but 1
        // (for example 0) hides it, as does a lack of support.
        if (status?.let { it.selectionAlbum != 1 } == true || !supportEpisode) {
            vsEpisodeSelectionEntryTv.setVisibility(View.GONE)
        } else {
            vsEpisodeSelectionEntryTv.setVisibility(View.VISIBLE)
            vsEpisodeSelectionEntryTv.setOnClickListener {
                // While recording, a tap only shows a toast and does nothing else, including
                // logging.
                if (LiveUtils.isRecording()) {
                    ToastUtils.showResToast(R.string.garvinia_record_ban_toolbar_click_tip)
                    return@setOnClickListener
                }
                // The URL comes from the room's episode detail read at tap time, not from the
                // bound episode, and `!!` throws if that detail is missing; the panel height is
                // added as a query parameter.
                var url = WebViewUrlBuilder.buildSelectionUrl(dataCenter, vsCompatRoom(dataCenter).getEpisodeDetail()!!.selectionUrl).buildUpon()
                    .appendQueryParameter("height", getSelectionPanelHeight().toString())
                    .build()

                val tab = VsPlayerContext.findByCenter(dataCenter)?.seasonAlbumTab
                // The tab is fetched only while its value is null, using the IDs of the episode
                // bound when the listener was set.
                if (tab?.value == null) {
                    NetworkManager.getInstance().getService(VSTabApi::class.java)
                        .getSeasonTab(episode.episodeId, episode.roomId)
                        .map(SeasonTabResponseMapper)
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(object : SingleObserver<VSTabApi.SeasonTabResponse> {
                            override fun onSubscribe(d: Disposable) {
                                seasonTabDisposables.add(d)
                            }

                            override fun onSuccess(albumTab: VSTabApi.SeasonTabResponse) {
                                // A null album list returns without changing the tab.
                                VsPlayerContext.findByCenter(dataCenter)?.seasonAlbumTab?.setIfEmpty(albumTab.albums ?: return)
                            }

                            // Errors are dropped, so the tab stays null and the next tap requests
                            // it again.
                            override fun onError(e: Throwable) {

                            }
                        })
                }

                // The entry switches to its open background only when the handler reports that it
                // handled the URL.
                if (ServiceLocator.getService(ILiveActionHandler::class.java)
                        .handleWithCallback(context, url, dismissListener)
                ) {
                    vsEpisodeSelectionEntryTv.setBackground(
                        ScreenUtils2.getDrawable2(
                        com.bytedance.android.livesdk.chatroom.vs.R.drawable.garvinia_vs_episode_selection_open_bg)
                    )
                }
                // Logged on every tap that gets past the recording check, whether or not the page
                // opened.
                logEpisodeListClick()
            }
            // The list-show event is logged only when the entry is shown, and if the interaction
            // data is not ready it waits for the first emission.
            VsPlayerContext.findByCenter(dataCenter)?.vsInteractionDataPrepared?.let {
                if (it.value == null) {
                    it.asObservable().`as`(autoDispose())
                        ?.subscribe {
                            logEpisodeListShow()
                        }
                } else {
                    logEpisodeListShow()
                }
            }
        }


        // An empty or null period leaves the bare title; otherwise the period comes first,
        // separated by a space, for example "Ep 3" and "Finale" give "Ep 3 Finale".
        val currentPeriod = episode.currentPeriod
        if (TextUtils.isEmpty(currentPeriod)) {
            vsEpisodeTitleTv.setText(episode.title)
        } else {
            vsEpisodeTitleTv.setText("$currentPeriod ${episode.title}")
        }

        // Stage 3 shows the record badge only when the record type is 2 and hides the badge
        // otherwise. Stages 2 and 1 are handled below. Any other stage, or a null mod, leaves the
        // badge as it was after the last bind.
        episode.mod?.run {
            if (episodeStage == 3) {
                if (episodeRecordType == 2) {
                    vsEpisodeStateTv.setVisibility(View.VISIBLE)
                    vsEpisodeStateTv.setText(com.bytedance.android.livesdk.chatroom.vs.R.string.garvinia_vs_episode_record_state_lasted)
                    vsEpisodeStateTv.setBackgroundResource(com.bytedance.android.livesdk.chatroom.vs.R.drawable.garvinia_vs_episode_state_lastest_record_bg)
                } else {
                    vsEpisodeStateTv.setVisibility(View.GONE)
                }
            }
        }
        episode.mod?.run {
            if (episodeStage == 2) {
                vsEpisodeStateTv.setVisibility(View.VISIBLE)
                vsEpisodeStateTv.setText(com.bytedance.android.livesdk.chatroom.vs.R.string.garvinia_vs_episode_first_showing)
                vsEpisodeStateTv.setBackgroundResource(com.bytedance.android.livesdk.chatroom.vs.R.drawable.garvinia_vs_episode_state_first_show_bg)
            }
        }
        episode.mod?.run {
            if (episodeStage == 1) {
                vsEpisodeStateTv.setVisibility(View.VISIBLE)
                vsEpisodeStateTv.setText(com.bytedance.android.livesdk.chatroom.vs.R.string.garvinia_vs_episode_living)
                vsEpisodeStateTv.setBackgroundResource(com.bytedance.android.livesdk.chatroom.vs.R.drawable.garvinia_vs_episode_state_live_bg)
            }
        }

        // Show the stage container only if any of its children is visible
        var show = false
        // Once show becomes true it stays true; for example, children that are GONE then VISIBLE
        // give true.
        for (index in 0 until episodeStageContainer.getChildCount()) {
            if (show || episodeStageContainer.getChildAt(index).visibility == View.VISIBLE) {
                show = true
            }
        }
        if (show) {
            episodeStageContainer.setVisibility(View.VISIBLE)
        } else {
            episodeStageContainer.setVisibility(View.GONE)
        }
    }


    override fun getLayoutId(): Int {
        return com.bytedance.android.livesdk.chatroom.vs.R.layout.garvinia_vs_portrait_info
    }

    /**
     * Only Episode results rebind, and the rebind reads the room's current episode detail rather
     * than the model itself.
     */
    override fun onResult(model: Any?) {
        when (model) {
            is Episode -> {
                dataCenter?.vsCompatRoomSafety()?.let {
                    bindEpisode(it.getEpisodeDetail() ?: return@let, it.roomAuthStatus)
                }
            }
            else -> {
            }
        }
    }

    override fun onReleaseData() {
        // Cancel any season tab request still in flight.
        seasonTabDisposables.clear()
    }

}
