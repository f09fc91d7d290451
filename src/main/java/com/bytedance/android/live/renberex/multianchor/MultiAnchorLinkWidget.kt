/*
 * Runs the multi-anchor link screen inside a live room: it joins or resumes the RTC channel,
 * places each anchor's video in the window layout, and reacts to member, PK and battle-invite
 * events. The widget registers itself with LinkBattlePresenter as the BattleLinkView, with the RTC
 * manager as a listener, and with the data center as an observer. LinkRankState (linkInfo) pushes
 * member lists into both this widget and the MultiAnchorWidget layout. onCreate wires all of these
 * together and onDestroy unwinds them and sends the closing analytics events. Most of the session
 * state is shared through the LinkCrossRoomDataHolder singleton.
 */
package com.bytedance.android.live.renberex.multianchor

import app.prefs.LiveSettingKeys2
import android.content.DialogInterface
import android.content.res.Configuration
import android.text.TextUtils
import android.view.SurfaceView
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.multianchor.pk.widget.MultiAnchorPkWidget
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.live.renberex.plantform.widgt.BaseEqualLinkWidget
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.KVData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.avframework.livestreamv2.core.ILayerControl
import com.ss.avframework.livestreamv2.core.LiveCore
import com.ss.avframework.livestreamv2.core.interact.model.Config
import com.ss.avframework.mixer.VideoMixer
import app.event3.share
import app.live.context.core.createHolder
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.sytato.data.DataHolder
import live.base.robust.link.LinkCrossRoomDataHolder
import live.sytato.crossroom.CrossRoomStatsLogger
import app.live.interact.pk.DataCenterHolder
import app.live.interact.pk.InteractStreamMixer
import app.sytato.automatch.LinkRankState
import app.sytato.model.SytatoMember
import app.live.multianchor.pk.MultiAnchorPkDataContext
import app.live.interact.link2.BattleLinkView
import app.live.interact.link2.LinkBattlePresenter
import app.live.interact.multianchor.AnchorWindowView
import app.live.interact.multianchor.MultiAnchorWidget
import app.live.interact.multianchor.RandomRematchView
import g.a.a.b.a.r.callback.LinkServiceLocator
import g.a.a.b.a.r.callback.MultiAnchorService
import g.a.a.b.a.r.callback.RoomCallbacks
import app.network.api.NetworkManager
import com.bytedance.android.live.network.response.ApiResponse
import app.live.model3.BattleSetting
import app.live.room.InteractionViewModel
import app.interact.model.LinkInitResult
import app.live.chatroom.proto.LinkLeaveData
import app.interaction.landscape.LinkSession
import app.live.ui2.BaseBottomDialog
import app.live.ui2.ConfirmDialog
import app.live.stats.EventTracker
import app.live.stats.RoomParamsReporter
import live.search.params.EventParams
import app.sytato.proto.BattleData
import app.live.message.SytaToBattleRejectMessage
import app.live.message.SytaToBattleInviteMessage
import app.prefs.LivePluginProperties
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Uses isInvited to pick between two modes: an invited anchor who takes part in the RTC link, and
 * a non-invited viewer who only watches the layout. Each method body runs only when
 * PatchProxy.proxy reports isSupported as false; otherwise the redirected result is used or the
 * body is skipped.
 */
class MultiAnchorLinkWidget(
    @JvmField var liveCoreHolder: LinkSession?,
    dataHolder: DataHolder
) : BaseEqualLinkWidget<SytatoMember>(dataHolder), BattleLinkView, AnchorWindowView.Callback,
    Observer<KVData> {

    /**
     * Created lazily in onCreate or replaced in configureInteract, then handed to the RTC config
     * so that per-anchor audio muting in showPkStatus reaches the mixed stream.
     */
    @JvmField
    var streamMixer: InteractStreamMixer? = null
    /**
     * Taken from MultiAnchorService in onCreate; it may stay null, so every use is null-safe.
     * Released and unsubscribed in onDestroy.
     */
    @JvmField
    var linkInfo: LinkRankState? = null
    /**
     * Owns the anchor windows; built in onCreate over contentView and torn down in onDestroy with
     * the hasLinked flag.
     */
    @JvmField
    var layoutManager: MultiAnchorWidget? = null
    /**
     * Assigned in onCreate; the invite dialog handlers and onDestroy's detachView depend on it.
     */
    lateinit var mPresenter: LinkBattlePresenter
    /**
     * Captured in onLeaveRequested so the channel_id reported in onLeaveSucceed survives
     * anchorLinkInfo.reset().
     */
    @JvmField
    var lastChannelId: Long = 0L
    /**
     * Set in onCreate on the invited path; onDestroy and onLeaveSucceed subtract it from the
     * current time to report connection_time in whole seconds.
     */
    @JvmField
    var connectStartTime: Long = 0L
    /**
     * Held from onLeaveRequested until onLeaveSucceed runs it once and clears it.
     */
    @JvmField
    var onFinishCallback: Runnable? = null
    /**
     * Set only on the non-invited path; a value of 0 makes onDestroy skip the watch-duration
     * event.
     */
    @JvmField
    var watchStartTime: Long = 0L
    /**
     * Becomes true in showLinkMessage. While it is false, an invited anchor's onPause pauses RTC,
     * and onDestroy resets the local layer and exits the link.
     */
    @JvmField
    var hasLinked: Boolean = false
    /**
     * Only dismissed in the shown code (onDestroy, onRtcOffline); never shown here.
     */
    @JvmField
    var waitingDialog: BaseBottomDialog? = null
    /**
     * Holds the most recent battle invite dialog. It is dismissed before a new one is built, when
     * pkState becomes 0, on a reject message, and in onDestroy.
     */
    @JvmField
    var inviteDialog: ConfirmDialog? = null
    /**
     * Wraps dataCenter; created in onCreate and used to report a successful multi-link on the
     * invited path.
     */
    @JvmField
    var analytics: DataCenterHolder? = null
    @JvmField
    var pkWidget: MultiAnchorPkWidget? = null
    /**
     * Shared PK data context created through createHolder in onCreate; it supplies pkState,
     * startCount and connected-anchor counts.
     */
    @JvmField
    var pkModel: MultiAnchorPkDataContext? = null
    /**
     * Second half of the createHolder pair; disposed in onDestroy.
     */
    @JvmField
    var disposable: Disposable? = null
    /**
     * Last configuration seen by onConfigurationChanged. It is null until the first change and is
     * reused when the render view width changes.
     */
    @JvmField
    var configuration: Configuration? = null
    /**
     * Last normalised anchor count from updateStreamParams; any value written is at least 3.
     */
    @JvmField
    var linkerCount: Long = 0L
    /**
     * If non-empty when onCreate runs, it is replayed into layoutManager right after that layout
     * is registered.
     */
    @JvmField
    var pendingSei: String = ""
    /**
     * Snapshot of the shared invitee list taken on leave and reported as invitee_list in
     * onLeaveSucceed.
     */
    @JvmField
    var inviteeIds: String = ""
    /**
     * Peak member-list size seen through mLinkListener, starting at 1; reported as the anchor
     * count in the end-of-session events.
     */
    @JvmField
    var maxAnchorCount: Int = 1

    /**
     * Registered on linkInfo in onCreate and removed in onDestroy; it keeps the peak anchor count
     * and the stream parameters in step with each refreshed member list.
     */
    @JvmField
    val mLinkListener: RoomCallbacks.EmptyRoomCallbacks = object : RoomCallbacks.EmptyRoomCallbacks() {
        override fun onRefreshed(type: Int, list: List<SytatoMember>) {
            if (!PatchProxy.proxy(arrayOf(type, list), this, changeQuickRedirect, false, 18172).isSupported) {
                // An empty list leaves the peak unchanged. For example, with a peak of 3 and a
                // list of 4, the peak becomes 4, and a later list of 2 keeps it at 4.
                if (list.isNotEmpty()) {
                    if (list.size > maxAnchorCount) {
                        maxAnchorCount = list.size
                    }
                }
                // Runs even for an empty list, so a size of 0 still normalises linkerCount to 3.
                this@MultiAnchorLinkWidget.updateStreamParams(list.size.toLong())
            }
        }
    }

    private fun updateStreamParams(count: Long) {
        if (!PatchProxy.proxy(arrayOf(count), this, changeQuickRedirect, false, 18183).isSupported) {
            // Counts below 4 collapse to 3. For example, 1, 2 or 3 give 3, while 5 stays 5.
            val size = if (count < 4) 3L else count
            // Only a change in the normalised count updates linkerCount, so repeated refreshes
            // with the same bucket do nothing.
            if (size != linkerCount) {
                linkerCount = size
                // Both switches are read, but the values are not used here.
                val changeStreamLiveCore: Boolean = LiveConfigSettingKeys.LIVE_MULTI_CHANGE_STREAM_LIVE_CORE.value
                val changeStreamParams: Boolean = LiveConfigSettingKeys.LIVE_MULTI_CHANGE_STREAM_PARAMS.value
            }
        }
    }

    override fun getLiveCoreHolder(): LinkSession? {
        return liveCoreHolder
    }

    override fun getLinkDataSource(): LinkRankState? {
        return linkInfo
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_interact_multi_anchor
    }

    override fun getWidgetContainer(): ViewGroup {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18205)
        if (result.isSupported) {
            return result.result as ViewGroup
        }
        // Builds a new RandomRematchView on every call, using the current context, room and data
        // center.
        return RandomRematchView(context, room, dataCenter)
    }

    override fun getWidgetType(): Int {
        return 7
    }

    override fun getSpm(): String {
        return "a100.a100.a199"
    }

    override fun onCreate() {
        // The order matters: the presenter, PK model and linkInfo must exist before the layout is
        // built, and the layout must exist before the invited path binds any video.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18182).isSupported) {
            super.onCreate()
            mPresenter = LinkBattlePresenter()
            mPresenter.attachView(this)
            analytics = DataCenterHolder(dataCenter)
            // createHolder yields a pair: the model, which is shared under its key so other
            // widgets can find it, and a disposable kept for onDestroy.
            holder?.let { roomContext ->
                val model = createHolder { MultiAnchorPkDataContext(roomContext) }
                pkModel = model.first
                model.first.share(MultiAnchorPkDataContext.key())
                disposable = model.second
            }
            linkInfo = MultiAnchorService.provider.getInstance()?.getModule()
            linkInfo?.addListener(mLinkListener)
            // Every non-null battle update is passed to showBattleSetting, which creates the PK
            // sub-widget at most once.
            linkInfo?.battleData?.observe(this, object : Observer<BattleData> {
                override fun onChanged(battleData: BattleData?) {
                    if (!PatchProxy.proxy(arrayOf(battleData), this, changeQuickRedirect, false, 18174)
                            .isSupported && battleData != null
                    ) {
                        this@MultiAnchorLinkWidget.showBattleSetting(
                            battleData
                                .battleSettings
                        )
                    }
                }
            })
            // Width changes of the PK render view are delivered to onChanged, which re-runs the
            // orientation layout.
            dataCenter.observe("data_pk_renderview_width", this)
            // contentView is cast to FrameLayout, so the layout resource must have a FrameLayout
            // root.
            layoutManager = MultiAnchorWidget(
                contentView as FrameLayout,
                holder,
                dataCenter,
                linkInfo,
                isInvited,
                this
            )
            layoutManager?.onCreate()

            // The layout also listens to linkInfo, so member refreshes reach both this widget and
            // the window layout.
            layoutManager?.let {
                linkInfo?.addListener(it)
                if (!TextUtils.isEmpty(pendingSei)) {
                    it.onSeiMessage(pendingSei)
                }
            }
            // Each PK state change refreshes the title. State 0 also closes any open invite
            // dialog.
            pkModel?.pkState?.observe(this, object : Observer<Int> {
                override fun onChanged(status: Int?) {
                    if (!PatchProxy.proxy(arrayOf(status), this, changeQuickRedirect, false, 18175).isSupported) {
                        layoutManager?.updateTitleState(status)
                        if (status != null && status == 0) {
                            if (inviteDialog != null && inviteDialog!!.isShowing) {
                                inviteDialog?.dismiss()
                            }
                        }
                    }
                }
            })
            layoutManager?.linkView = this
            // Non-invited: it asks linkInfo to refresh and count members, and starts the watch
            // timer used in onDestroy.
            if (!isInvited) {
                linkInfo?.update(2, "multi_anchor_link_widget_create")
                linkInfo?.getCount()
                watchStartTime = System.currentTimeMillis()
            } else {
                // Invited: it starts the connection timer, clears the active-end flag so a later
                // end counts as passive unless set again, and closes any open PK panel dialog.
                connectStartTime = System.currentTimeMillis()
                analytics?.multiLinkSucceeded()
                LinkCrossRoomDataHolder.getInstance().isActiveEnd = false
                LinkServiceLocator.getLinkInternalService()?.pkPanel?.let {
                    if (it.isShowingDialog()) {
                        it.dismiss()
                    }
                }
                val manager = rtcManager
                // If RTC exists but has not started, it joins the channel. Otherwise it reuses the
                // running session and binds its existing views below.
                if (manager != null && !manager.rtcStarted) {
                    joinManager?.joinChannel(anchorLinkInfo.channelId)
                } else {
                    dataCenter.put("cmd_interact_state_change", 7)
                    rtcManager?.getConfig()?.setSeiVersion(6)
                    if (streamMixer == null) {
                        // A mixer set earlier by configureInteract is kept; a new one is made only
                        // when none exists.
                        streamMixer = InteractStreamMixer(rtcManager?.getConfig())
                    }
                    streamMixer?.let {
                        rtcManager?.setStreamMixer(it)
                    }
                    rtcManager?.addListener(this)
                    updateLocalLayer()
                    // Each existing RTC view is bound by type: SurfaceView views become surface
                    // windows and ILayer views become layer windows.
                    rtcManager?.surfaceViews?.let { views ->
                        views.keys.forEach {
                            val view = views[it]
                            onRenderReady(it)
                            when (view) {
                                is SurfaceView -> {
                                    attachSurfaceView(it, view, 0, 0)
                                }
                                is TextureView -> {
                                }
                                is ILayerControl.ILayer -> {
                                    bindLayer(it, view, 0, 0)
                                }
                            }
                        }
                    }
                }
            }
            // Hides stickers while the widget is alive; onDestroy sets them visible again.
            dataCenter?.put("cmd_update_sticker_visible", false)
        }
    }

    /**
     * In single-view mode the local anchor window is drawn from the live core's local origin
     * layer; otherwise a surface window without a view is added for the local id.
     */
    override fun updateLocalLayer() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18181).isSupported) {
            if (rtcManager?.getConfig()?.isSingleViewMode == true) {
                if (layoutManager != null) {
                    layoutManager!!.addLayerWindow(
                        anchorLinkInfo.sytatoIdStr,
                        liveCoreHolder?.liveCore?.layerControl?.localOriginLayer
                    )
                }
            } else {
                layoutManager?.addSurfaceWindow(anchorLinkInfo.sytatoIdStr, null)
            }
        }
    }

    /**
     * Teardown order: release shared sources and dialogs, clean up an unfinished invited link,
     * send the end events, then detach listeners and the layout.
     */
    override fun onDestroy() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18191).isSupported) {
            super.onDestroy()
            linkInfo?.release()
            disposable?.dispose()
            waitingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            inviteDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
            // An invited anchor who never got linked has the local layer restored to the full
            // frame (0..1 on both axes), its RTC stopped, and the link exited unless it has
            // already ended.
            if (!hasLinked && isInvited) {
                liveCoreHolder?.liveCore?.layerControl?.localOriginLayer?.updateDescription(
                    VideoMixer.VideoMixerDescription()
                        .setVisibility(true)
                        .setLeft(0f)
                        .setTop(0f)
                        .setRight(1f)
                        .setBottom(1f)
                        .setMode(2)
                )
                rtcManager?.let {
                    if (it.rtcStarted) {
                        it.stopRtc()
                    }
                }
                if (!isLinkEnded) {
                    exitLink("unusual_leave")
                }
            }
            // Reports connection_over only for an invited anchor whose channel id is positive; the
            // end_type is always room_close here.
            if (anchorLinkInfo.channelId > 0 && isInvited) {
                val params = HashMap<String, String>()
                val roomContext = InteractionViewModel.getOrCreate(dataCenter, 0L)
                // Falls back to connection_panel when no InteractionViewModel is returned; the
                // cast assumes pixEnterFrom holds a String.
                params.put("enter_from", if (roomContext != null) roomContext.pixEnterFrom.value as String else "connection_panel")
                // Whole seconds since connectStartTime. For example, 95,400 ms gives 95.
                val duration = (System.currentTimeMillis() - connectStartTime) / 1000
                if (MultiAnchorService.provider.getInstance() != null) {
                    params.put(
                        "anchor_connect_status",
                        MultiAnchorService.provider.getInstance()!!.getModule()?.getCount().toString()
                    )
                }
                params.put("diamond", LinkCrossRoomDataHolder.getInstance().diamondCount.toString())
                params.put("connection_time", duration.toString())
                params.put(
                    "gift_guest_switch_type",
                    if (LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.value) "on" else "off"
                )
                params.put("end_type", "room_close")
                params.put("pk_id", LinkCrossRoomDataHolder.getInstance().pkId.toString())
                params.put("end_reason", if (LinkCrossRoomDataHolder.getInstance().isActiveEnd) "active" else "passive")
                params.put("to_user_id", LinkCrossRoomDataHolder.getInstance().guestUserId.toString())
                params.put("connection_anchor_cnt", maxAnchorCount.toString())
                EventTracker.getInstance().sendLog(
                    "connection_over",
                    params,
                    EventParams().apply {
                        source = "live"
                        page = "other"
                    },
                    LinkCrossRoomDataHolder.getInstance().room,
                    Room::class.java
                )
            }
            mPresenter.detachView()
            // Watchers report their watch duration (when the timer was started), then reset the
            // shared cross-room holder; invited anchors keep it.
            if (!isInvited) {
                if (watchStartTime != 0L) {
                    val params = HashMap<String, String>()
                    params.put(
                        "watch_connection_duration",
                        ((System.currentTimeMillis() - watchStartTime) / 1000).toString()
                    )
                    params.put("connection_type", "anchor")
                    params.put("anchor_cnt", maxAnchorCount.toString())
                    params.put("anchor_connect_status", maxAnchorCount.toString())
                    EventTracker.getInstance().sendLog(
                        "livesdk_connection_watch_duration",
                        params,
                        LinkCrossRoomDataHolder.getInstance().room,
                        Room::class.java
                    )
                }
                LinkCrossRoomDataHolder.getInstance().reset()
            }
            // A zero channel id means no link was made, so linkInfo is refreshed.
            if (anchorLinkInfo.channelId == 0L) {
                linkInfo?.refresh()
            }
            linkInfo?.removeListener(mLinkListener)
            layoutManager?.onDestroy(hasLinked)
            dataCenter?.put("cmd_update_sticker_visible", true)
            dataCenter?.removeObserver(this)
        }
    }

    override fun onPause() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18207).isSupported) {
            // Only an invited anchor who has not linked yet pauses RTC and linkInfo when the
            // widget pauses.
            if (isInvited && !hasLinked) {
                rtcManager?.onPause()
                linkInfo?.pause()
            }
            super.onPause()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration?) {
        if (!PatchProxy.proxy(arrayOf(configuration), this, changeQuickRedirect, false, 18188).isSupported) {
            super.onConfigurationChanged(configuration)
            // Stored so a later render-width change in onChanged can re-layout with the same
            // configuration.
            this.configuration = configuration
            layoutManager?.onOrientationChangedLayout(configuration)
            layoutManager?.onOrientationChanged(configuration)
        }
    }

    override fun onRenderReady(s: String) {
        if (!PatchProxy.proxy(arrayOf(s), this, changeQuickRedirect, false, 18201).isSupported) {
        }
    }

    override fun onLeaveRequested(onFinishCallback: Runnable?, reqSrc: String) {
        if (!PatchProxy.proxy(arrayOf(onFinishCallback, reqSrc), this, changeQuickRedirect, false, 18198)
                .isSupported
        ) {
            // Only an invited anchor with a real channel exits the link. The callback and
            // channel/invitee snapshots are kept for onLeaveSucceed, which logs them and then runs
            // the callback. Other cases only reset the link status.
            if (isInvited && anchorLinkInfo.channelId > 0L) {
                this.onFinishCallback = onFinishCallback
                exitLink(reqSrc)
                lastChannelId = anchorLinkInfo.channelId
                inviteeIds = LinkCrossRoomDataHolder.getInstance().inviteeList
            } else {
                LinkServiceLocator.getLinkInternalService()?.resetLinkStatus(64)
            }
        }
    }

    override fun configureInteract(config: LiveCore.InteractConfig) {
        if (!PatchProxy.proxy(arrayOf(config), this, changeQuickRedirect, false, 18193).isSupported) {
            // Replaces any earlier mixer with one built on the new config, which is then used by
            // muting in showPkStatus.
            streamMixer = InteractStreamMixer(config)
            config.setStreamMixer(streamMixer)
            config.setBackgroundColor("#1F212C")
            config.setMixStreamRtmpUrl(room.streamUrl.rtmpPushUrl)
            config.setVideoQuality(getVideoQuality())
            config.setCharacter(Config.Character.ANCHOR)
            config.setInteractMode(Config.InteractMode.MULTI_ANCHOR)
            config.setSeiVersion(6)
            config.setType(Config.Type.VIDEO)
            config.setInteractMode(Config.InteractMode.MULTI_ANCHOR)
            config.setVolumeCallbackInterval(300)
            val isUpdateTalkSei: Boolean = LiveConfigSettingKeys.ANCHOR_SEI_UPDATE_ENABLE.value
            // The talk SEI update options are applied only when the setting
            // ANCHOR_SEI_UPDATE_ENABLE is on.
            if (isUpdateTalkSei) {
                config.setUpdateTalkSeiAB(true)
                    ?.setUpdateTalkSeiInterval(1000)
            }
        }
    }

    /**
     * Returns a fixed Config.VideoQuality unless a redirect supplies one.
     */
    private fun getVideoQuality(): Config.VideoQuality {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18209)
        if (result.isSupported) {
            return result.result as Config.VideoQuality
        }
        return Config.VideoQuality(
            272,
            480,
            15,
            500
        )
    }

    override fun showPkStatus(interactId: String?, muted: Boolean) {
        if (!PatchProxy.proxy(arrayOf(interactId, if (muted) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 18190).isSupported) {
            // The mix-stream mute and SEI refresh apply only once RTC has started; the window's
            // mute icon is updated either way.
            rtcManager?.run {
                if (this.rtcStarted) {
                    streamMixer?.switchAudioMute(interactId, muted)
                    refreshSei()
                }
            }
            layoutManager?.run {
                findWindow(0L, interactId)?.setMuteAudio(muted)
            }
        }
    }

    override fun showLinkMessage(rtcInfo: String?, liveCoreInfo: String?) {
        if (!PatchProxy.proxy(arrayOf(rtcInfo, liveCoreInfo), this, changeQuickRedirect, false, 18184)
                .isSupported
        ) {
            // Marks the session as linked, which changes what onPause and onDestroy do, and sets
            // the shared interacting flag.
            hasLinked = true
            LinkCrossRoomDataHolder.getInstance().linkInteracting = true
            LinkCrossRoomDataHolder.getInstance().canReconnect = false
            // For each member other than the room owner, it copies rival details into the shared
            // holder. With several such members, the last one iterated wins. audioMuted is only
            // ever set to true here.
            linkInfo?.members?.forEach { item ->
                if (item.user.id != room.ownerUserId) {
                    if (LinkCrossRoomDataHolder.getInstance().mutedInteractIds.contains(item.sytatoIdStr)) {
                        LinkCrossRoomDataHolder.getInstance().audioMuted = true
                    }
                    LinkCrossRoomDataHolder.getInstance().pkDuration =
                        LiveSettingKeys2.PK_DURATION.value.toInt()
                    LinkCrossRoomDataHolder.getInstance().remoteUserId = item.user.id
                    LinkCrossRoomDataHolder.getInstance().rivalUser = item.user
                    LinkCrossRoomDataHolder.getInstance().linkerId = item.linkerId
                }
            }
            // Pushes both ext-info strings to RTC, then resets the link status and sends the new
            // status to the internal link service.
            rtcManager?.updateLiveCoreExtInfo(liveCoreInfo)
            rtcManager?.updateRtcExtInfo(rtcInfo)
            resetLinkState()
            LinkServiceLocator.getLinkInternalService()?.updateLinkStatus(4)
        }
    }

    override fun resetLinkState() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18199).isSupported) {
            LinkServiceLocator.getLinkInternalService()?.resetLinkStatus(64)
        }
    }

    override fun configInteractAB() {
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 18202).isSupported) {
            super.configInteractAB()
            val changeStreamLiveCore: Boolean = LiveConfigSettingKeys.LIVE_MULTI_CHANGE_STREAM_LIVE_CORE.value
        }
    }

    override fun onMuteRequested(interactId: String, muted: Boolean, userId: Long) {
        if (!PatchProxy.proxy(arrayOf(interactId, if (muted) 1.toByte() else 0.toByte(), userId), this, changeQuickRedirect, false, 18203).isSupported) {
            // Keeps the shared muted-id set in step with the request; muting an id that is already
            // present, or unmuting one that is absent, leaves the set unchanged.
            val mutedIds = LinkCrossRoomDataHolder.getInstance().mutedInteractIds
            if (mutedIds.contains(interactId) && !muted) {
                mutedIds.remove(interactId)
            } else if (!mutedIds.contains(interactId) && muted) {
                mutedIds.add(interactId)
            }
            // Remote audio is muted or unmuted locally every time, but the server silence call is
            // made only when muting, and its result is ignored apart from printing errors.
            rtcManager?.muteRemoteAudio(interactId, muted)
            if (muted) {
                NetworkManager.getInstance().getService(LinkApi::class.java)
                    .silence(room.id, userId, 0)
                    .`as`(autoDispose())
                    .subscribe(
                        EmptyResponseConsumer.instance,
                        ErrorPrintConsumer.instance
                    )
            }
        }
    }

    override fun attachSurfaceView(interactId: String?, surfaceView: SurfaceView?, renderMode: Int, mirrorMode: Int) {
        if (!PatchProxy.proxy(
                arrayOf(interactId, surfaceView, renderMode, mirrorMode),
                this,
                changeQuickRedirect,
                false,
                18197
            ).isSupported
        ) {
            // A null id or view is ignored, as is a missing layout.
            if (surfaceView != null && interactId != null) {
                layoutManager?.run {
                    addSurfaceWindow(interactId, surfaceView)
                }
            }
        }
    }

    override fun bindLayer(interactId: String?, layer: ILayerControl.ILayer?, renderMode: Int, mirrorMode: Int) {
        if (!PatchProxy.proxy(
                arrayOf(interactId, layer, renderMode, mirrorMode),
                this,
                changeQuickRedirect,
                false,
                18194
            ).isSupported
        ) {
            // Same rule as attachSurfaceView, for layers: a null id or layer, or a missing layout,
            // is ignored.
            if (layer != null && interactId != null) {
                layoutManager?.run {
                    addLayerWindow(interactId, layer)
                }
            }
        }
    }

    override fun onRtcOffline(interactId: String?, uid: Long) {
        if (!PatchProxy.proxy(arrayOf(interactId, uid), this, changeQuickRedirect, false, 18189).isSupported) {
            try {
                // The reason string separates callbacks with uid 0 from the others.
                val reason = if (uid == 0L) "rtc_offline_callback_0" else "rtc_offline_callback_1"
                layoutManager?.removeWindow(interactId)
                // After removing the window, the member with that interact id, if found, is kicked
                // out through the PK context.
                linkInfo?.findMember(0L, interactId)?.let { member ->
                    MultiAnchorService.provider.getInstance()?.getPkContext()?.kickOut2(
                        room.id,
                        member.user.id, member.user.secUid, reason
                    )
                }
            } catch (e: Exception) {
                // Any failure while removing or kicking is reported instead of thrown, so the
                // dialog cleanup below still runs.
                RoomParamsReporter.getInstance().reportErrorThrowable("garvinia_anchor", e)
            }
            waitingDialog?.run {
                if (isShowing) {
                    waitingDialog?.dismiss()
                }
            }
        }
    }

    override fun showBattleSetting(battleSetting: BattleSetting) {
        if (!PatchProxy.proxy(arrayOf(battleSetting), this, changeQuickRedirect, false, 18179).isSupported) {
            // Creates the PK sub-widget at most once, and only when the battle id is positive and
            // both the layout and the PK model exist. Otherwise the call is ignored.
            if (pkWidget == null) {
                val mgr = layoutManager
                val model = pkModel
                if (mgr != null && model != null && battleSetting.battleId > 0) {
                    pkWidget = MultiAnchorPkWidget(mgr, model, false)
                    enableSubWidgetManager()
                    subWidgetManager.load(
                        containerView,
                        pkWidget,
                        false
                    )
                }
            }
        }
    }

    override fun onBattleMessage(message: SytaToBattleInviteMessage) {
        if (!PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 18204).isSupported) {
            // A new invite replaces any open dialog, so at most one invite dialog is shown.
            if (inviteDialog != null && inviteDialog!!.isShowing) {
                inviteDialog?.dismiss()
            }
            val builder = ConfirmDialog.Builder(context)
            builder.leftText = ResUtil.getString(R.string.garvinia_cancel)
            builder.leftListener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    if (!PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 18177)
                            .isSupported
                    ) {
                        // Declining replies with 2 and accepting replies with 1. Both record the
                        // member count and connected-anchor count, using 0 when the source is
                        // null.
                        mPresenter.replyBattle(message.inviteUid, 2)
                        val count = linkInfo?.members?.size ?: 0
                        val cnt = pkModel?.countConnectedAnchors() ?: 0
                        CrossRoomStatsLogger.instance.logOnceMoreInvitedChoice("no", count, cnt)
                        dialog.dismiss()
                    }
                }
            }
            builder.rightText = ResUtil.getString(R.string.garvinia_anchor_link_invite_accept)
            builder.rightListener = object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    if (!PatchProxy.proxy(arrayOf(dialog, which), this, changeQuickRedirect, false, 18178)
                            .isSupported
                    ) {
                        mPresenter.replyBattle(message.inviteUid, 1)
                        val count = linkInfo?.members?.size ?: 0
                        val cnt = pkModel?.countConnectedAnchors() ?: 0
                        CrossRoomStatsLogger.instance.logOnceMoreInvitedChoice("yes", count, cnt)
                        dialog.dismiss()
                    }
                }
            }
            // The dialog cannot be cancelled, so it closes only through a button, a state-0 PK
            // update, a reject message, a new invite or onDestroy.
            builder.cancelable = false
            builder.title = message.multipleAgainPrompts
            inviteDialog = builder.create()
            inviteDialog?.show()
            // The show event is logged with the same member and connected-anchor counts used by
            // the button handlers.
            val count = linkInfo?.members?.size ?: 0
            val cnt = pkModel?.countConnectedAnchors() ?: 0
            CrossRoomStatsLogger.instance.logOnceMoreInvitedShow(count, cnt)
        }
    }

    override fun onPkUpdate(message: SytaToBattleRejectMessage) {
        if (!PatchProxy.proxy(arrayOf(message), this, changeQuickRedirect, false, 18192).isSupported) {
            // Shows the prompt from the reject message and closes any open invite dialog.
            ToastUtils.showToast(message.multipleAgainPrompts)
            if (inviteDialog != null && inviteDialog!!.isShowing) {
                inviteDialog?.dismiss()
            }
        }
    }

    override fun onLinkResponse(response: ApiResponse<LinkInitResult>) {
        if (!PatchProxy.proxy(arrayOf(response), this, changeQuickRedirect, false, 18200).isSupported) {
            // Picks the server's map entry by the normalised member count. For example, 2 members
            // look up key 3, and 6 members look up key 6.
            var count: Long = linkInfo?.members?.size?.toLong() ?: 0L
            if (count < 4L) {
                count = 3L
            }
            val changeStreamParams: Boolean = LiveConfigSettingKeys.LIVE_MULTI_CHANGE_STREAM_PARAMS.value
            // When enabled, the matching RTC ext info is put into anchorLinkInfo before the base
            // class handles the response, so the base class can use it.
            if (changeStreamParams) {
                val multiRtcInfo =
                    response.data?.multiRtcInfo?.multiAnchorSytatoRtcInfo?.rtcInfoMap
                val rtc = multiRtcInfo?.get(count)
                rtc?.run {
                    anchorLinkInfo.rtcExtInfo = this
                }
            }
            super.onLinkResponse(response)
            val changeStreamLiveCore: Boolean = LiveConfigSettingKeys.LIVE_MULTI_CHANGE_STREAM_LIVE_CORE.value
            // The live-core ext info is applied after the base handling; a missing map or key
            // changes nothing.
            if (changeStreamLiveCore) {
                val multiLiveCoreInfo =
                    response.data?.multiLiveCoreInfo?.multiAnchorLiveCoreInfo?.liveCoreExtInfoMap
                val liveCore = multiLiveCoreInfo?.get(count)
                liveCore?.run {
                    rtcManager?.updateLiveCoreExtInfo(this)
                }
            }
        }
    }

    override fun onLeaveSucceed(data: LinkLeaveData?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(null), this, changeQuickRedirect, false, 18210).isSupported) {
            super.onLeaveSucceed(null)
            // Duration in whole seconds since connectStartTime, as in onDestroy.
            val duration = (System.currentTimeMillis() - connectStartTime) / 1000
            val params = HashMap<String, String>()
            val roomContext = InteractionViewModel.getOrCreate(dataCenter, 0L)
            params.put("enter_from", if (roomContext != null) roomContext.pixEnterFrom.value as String else "connection_panel")
            if (MultiAnchorService.provider.getInstance() != null) {
                params.put(
                    "anchor_connect_status",
                    MultiAnchorService.provider.getInstance()!!.getModule()?.getCount().toString()
                )
            }
            params.put("channel_id", lastChannelId.toString())
            params.put("connection_time", duration.toString())
            params.put(
                "gift_guest_switch_type",
                if (LiveSettingKeys2.ANCHOR_CHAT_SUPPORT_SEND_GIFT_TO_LINKER.value) "on" else "off"
            )
            params.put("diamond", LinkCrossRoomDataHolder.getInstance().diamondCount.toString())
            params.put("end_type", "disconnect")
            params.put("invitee_list", inviteeIds)
            params.put("end_reason", if (LinkCrossRoomDataHolder.getInstance().isActiveEnd) "active" else "passive")
            params.put("to_user_id", LinkCrossRoomDataHolder.getInstance().guestUserId.toString())
            params.put("connection_anchor_cnt", maxAnchorCount.toString())
            // is_npk is 1 once the PK sub-widget exists. room_status is connection only when
            // pkState is exactly 0, and npk in every other case, including null.
            params.put("is_npk", if (pkWidget != null) "1" else "0")
            params.put("pk_cnt", "0")
            params.put("pk_n_cnt", (pkModel?.startCount ?: 0).toString())
            val status = pkModel?.pkState?.value
            params.put("room_status", if (status == null || status != 0) "npk" else "connection")
            EventTracker.getInstance().sendLog(
                "livesdk_connection_over",
                params,
                LinkCrossRoomDataHolder.getInstance().room,
                Room::class.java
            )
            // The link info is reset after logging, and then the stored leave callback runs once
            // and is cleared, so a repeated success does not run it again.
            anchorLinkInfo.reset()
            onFinishCallback?.run()
            onFinishCallback = null
        }
    }

    override fun onChanged(data: KVData?) {
        if (!PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 18206).isSupported && data != null) {
            // Only the PK render-width key is handled; it re-runs the orientation layout with the
            // last stored configuration.
            if (data.key == "data_pk_renderview_width") {
                layoutManager?.onOrientationChangedLayout(configuration)
            }
        }
    }

    /**
     * Error handler for the silence request: it only prints the stack trace.
     */
    class ErrorPrintConsumer : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            if (!PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 18176).isSupported) {
                throwable.printStackTrace()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * One shared instance is used for every subscription.
             */
            @JvmField
            val instance = ErrorPrintConsumer()
        }
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Ignores each value it receives; its single instance is typed for Any? so it can serve any
     * response type.
     */
    class EmptyResponseConsumer<T> : Consumer<T> {

        override fun accept(response: T) {
        }

        companion object {
            @JvmField
            val instance = EmptyResponseConsumer<Any?>()
        }
    }
}
