/*
 * Casts the current episode's video to a remote device and keeps the local player and the cast
 * panel in step with it. onBind registers the data-center observers and the player listener, and
 * resumes casting if cast mode is already on. A device choice in onChanged leads to
 * fetchCastScreenInfo, which loads the episode's cast info when needed and then calls startPlay.
 * startPlay picks a resolution and a start position, then sends the decoded URL to the Lebo
 * controller. selectedResolution is set by switchResolution and consumed once by startPlay, while
 * castScreenDataContext holds the cast episode, the play URL and the quality label shared by all
 * paths.
 */
package com.bytedance.android.livesdk.chatroom.vs.view

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.common.util.ScreenUtils2
import app.common.util.episode
import app.common.util.rx.RxTransformers
import app.live.sdk.base.network.LiveClient
import app.core.ServiceLocator
import app.cast.episode.CastScreenConnectDataContext
import app.cast.episode.EpisodeDecryptConsumer
import app.cast.episode.EpisodeErrorConsumer
import app.cast.episode.EpisodeUpdateConsumer
import app.cast.episode.ErrorConsumer
import cast.lebo.LeboControllerHolder
import app.cast.player.CastDevice
import app.live.castscreen.CastScreenViewModel
import app.cast.screen.actionsheet.CastScreenActionSheet
import app.cast.screen.actionsheet.CastScreenActionSheet.ActionItem
import app.cast.screen.actionsheet.ResolutionActionSheet
import app.prefs.LivePluginProperties
import app.prefs.PluginProperty
import app.live.room.VsPlayerContext
import app.live.badge.ResolutionBadgeFactory
import app.vs.floatwindow.FloatWindowManager
import vs.cache.progress.ProgressCache
import app.live.vs.tasks.VsEventHub
import app.widget.host.EpisodeHighLightListener
import app.live.vsplayer.util.EpisodeAccess
import app.live.resolution.AudienceResolution
import live.util.VideoModelParser
import app.player.listener.CompositePlayerListener
import app.player.listener.SettingItem2
import app.video.model.VideoSource
import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.castscreen.api.CastScreenEpisodeApi
import com.bytedance.android.livesdk.castscreen.views.AbsCastScreenConnectWidget
import com.bytedance.android.livesdk.castscreen.views.ShadowPlayerBottomWidget
import com.bytedance.android.livesdk.chatroom.api.VSVideoInfoApi
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.android.videoshop.context.VideoContext
import com.ss.ttvideoengine.model.VideoRef
import com.ss.ttvideoengine.utils.TTHelper

class CastScreenVideoConnectWidget : AbsCastScreenConnectWidget(), Observer<KVData> {

    /**
     * Assigned in onBind and used by the callbacks and exit handling; startPlay looks up its own
     * local VideoContext instead.
     */
    var videoContext: VideoContext? = null
    /**
     * One-shot resolution label set by switchResolution; startPlay reads it and clears it, so
     * later calls fall back to the local player's current resolution.
     */
    var selectedResolution: String? = null
    /**
     * True only when the episode is a vertical video (set in onBind); it gates publishing the live
     * quality name in onVideoPlay.
     */
    var hdrSupported = false
    val msPerSecond = 1000L
    /**
     * A saved position within this many milliseconds of the end is ignored, so the cast starts
     * from zero instead of at the very end.
     */
    val progressTailMs = 5000L

    override fun getTag(): String = "VideoLeboPlayController_LiveUI"

    override fun getCastScreenMode(): Int = 2

    /**
     * Anonymous listener registered in onBind and unregistered in onReleaseData; it reaches the
     * outer widget's state through getPlayerViewModel and getProgressService.
     */
    var playerListener = object : CompositePlayerListener.EmptyPlayerListener() {
        override fun onPlayerStop(player: SettingItem2?, source: VideoSource?) {
            // Highlight listeners are resumed only when the cast is live-playing and not paused on
            // the cast side.
            if (getPlayerViewModel(this@CastScreenVideoConnectWidget)?.isLivePlaying(dataCenter) == true) {
                if (getPlayerViewModel(this@CastScreenVideoConnectWidget)?.getCastScreenPause()?.value == true) return
                getProgressService(this@CastScreenVideoConnectWidget)?.handleProgressListener(EpisodeHighLightListener::onPlayResume)
            }
        }

        override fun onPlayerAttached(player: SettingItem2?, source: VideoSource?) {
            // When cast mode is on, a newly attached local player is paused at once so it does not
            // play alongside the remote device.
            CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value.takeIf { it == true }?.run {
                this@CastScreenVideoConnectWidget.videoContext?.pause()
                if (getPlayerViewModel(this@CastScreenVideoConnectWidget)?.isLivePlaying(dataCenter) == true) {
                    if (getPlayerViewModel(this@CastScreenVideoConnectWidget)?.getCastScreenPause()?.value == true) return
                    getProgressService(this@CastScreenVideoConnectWidget)?.handleProgressListener(EpisodeHighLightListener::onPlayResume)
                }
            }
        }
    }

    /**
     * The cached progress is applied before setMute(false) so local playback continues from where the
     * cast reached. A zero or missing record leaves the position unchanged.
     */
    override fun onExitFinished() {
        videoContext?.play()
        // With no cast episode the id 0 is looked up, and a result of 0 skips the seek below.
        val currentTime = ProgressCache.getProgress(castScreenDataContext?.getCurrentCastScreenEpisode()?.value?.id ?: 0L)
        if (currentTime > 0) {
            videoContext?.getVideoEngine()?.seekTo(currentTime.toInt(), null)
        }
        videoContext?.setMute(false)
        // A paused cast leaves local playback paused after the seek and unmute above.
        isPaused.takeIf { it }?.run {
            videoContext?.pause()
        }
    }

    fun startPlay() {
        val videoContext = VideoContext.getVideoContext(context)
        // A pending selection is turned from a label into a resolution key; otherwise the local
        // player's current resolution string is used.
        val resolutionToPlay = if (selectedResolution.isNullOrEmpty()) {
            videoContext?.getPlayerController()?.resolution?.toString(VideoRef.TYPE_VIDEO) ?: ""
        } else {
            AudienceResolution.getResolutionKey(false, selectedResolution ?: "")
        }
        selectedResolution = null
        // Falls back to the first entry of videoInfoList when no entry matches resolutionToPlay.
        var index = 0
        val model = VideoModelParser.parseVideoModel(castScreenDataContext?.getCurrentCastScreenEpisode()?.value?.video?.castInfo?.json)
        model?.videoRef?.videoInfoList?.let {
            for (i in it.indices) {
                if (it[i].resolution.toString(VideoRef.TYPE_VIDEO) == resolutionToPlay) {
                    index = i
                    break
                }
            }
        }
        val videoInfo = model?.videoRef?.videoInfoList?.get(index)
        // The first value string of the chosen entry is base64-decoded into the play URL; a null
        // URL leads to exitCastScreen at the end.
        val playUrl: String? = TTHelper.base64Decode(videoInfo?.getValueStr(0))
        castScreenDataContext?.getCastScreenCurVideoQualityName()?.value = AudienceResolution.getResolutionLabel(
            false,
            videoInfo?.resolution?.toString(VideoRef.TYPE_VIDEO)
        )
        var progress = 0L
        addVideoListener()
        val currentEpisodeId = castScreenDataContext?.getCurrentCastScreenEpisode()?.value?.id ?: 0L

        // The cached record supplies a duration (resume point) and a ts that is compared against
        // the start position below.
        val readProgressRecord = ProgressCache.readProgressRecord(currentEpisodeId)
        var recordProgress = readProgressRecord.duration
        val vsContext = VsPlayerContext.findByCenter(dataCenter)
        val initPos = vsContext?.episode?.value?.video?.startPosition
        val containsInitPos = initPos?.time?.times(msPerSecond) ?: 0L

        // The episode's start position wins when its time, scaled by 1000, is at least the
        // record's ts, or when no duration was cached. In that case its location, scaled by 1000,
        // becomes the resume point.
        if (containsInitPos >= readProgressRecord.ts || recordProgress == 0L) {
            val vsContext1 = VsPlayerContext.findByCenter(dataCenter)
            val initPos1 = vsContext1?.episode?.value?.video?.startPosition
            recordProgress = initPos1?.location?.times(msPerSecond) ?: 0L
        }

        // The duration value is in seconds and is scaled to milliseconds, e.g. 120 becomes 120000.
        val totalTime = (model?.videoRef?.getValueInt(VideoRef.VALUE_VIDEO_REF_VIDEO_DURATION) ?: 0) * 1000
        log("startPlay: totalTime($totalTime) recordProgress($recordProgress) progress($progress)")

        // Example: totalTime 120000 and recordProgress 65432 passes (65432 < 115000), so progress
        // = 65 seconds. A recordProgress of 118000 fails, so progress stays 0.
        if (totalTime > 0 && recordProgress < totalTime - progressTailMs) {
            progress = (recordProgress / msPerSecond.toFloat()).toLong()
        }

        if (playUrl != null) playUrl.run {
            // The same URL already sent means the cast is running; only the panel is shown and
            // nothing is re-sent.
            if (castScreenDataContext?.getCastVideoPlayUrl()?.value == this) {
                contentView.visibility = View.VISIBLE
                return
            }
            // Without a current device nothing is sent and the panel stays as it was.
            CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.let { remoteDevice ->
                getProgressService(this@CastScreenVideoConnectWidget)?.provideContext(dataCenter)?.currentTime?.value = progress * 1000
                getProgressService(this@CastScreenVideoConnectWidget)?.provideContext(dataCenter)?.totalTime?.value =
                    totalTime.toLong()

                // Local playback is paused and muted before the remote play starts, so audio does
                // not play twice.
                videoContext?.run {
                    pause()
                    setMute(true)
                }
                reportLinkingShow()
                statusTextView().text = ScreenUtils2.getString(R.string.garvinia_cast_screen_connecting)
                exitOrChangeBtn().setOnClickListener {
                    reportQuitClick()
                    exitCastScreen()
                }
                exitOrChangeBtn().text = ScreenUtils2.getString(R.string.garvinia_cast_screen_exit)
                contentView.visibility = View.VISIBLE
                castScreenDataContext?.getCastScreenPlaying()?.value = false
                exitLayoutView().visibility = View.GONE
                log("realStartPlay: playurl($this)")
                // The URL is stored before the controller call, so a repeated startPlay with the
                // same URL takes the early return above.
                castScreenDataContext?.getCastVideoPlayUrl()?.value = this

                LeboControllerHolder.instance.getController()?.setVideoUrlAndPlay(remoteDevice, this, progress, "")
            }
        } else exitCastScreen()
    }

    /**
     * Accessor so the anonymous playerListener can reach the outer widget's data context.
     */
    fun getPlayerViewModel(clazz: CastScreenVideoConnectWidget): CastScreenConnectDataContext?{
        return clazz.castScreenDataContext
    }

    fun getProgressService(clazz: CastScreenVideoConnectWidget): IVSProgressService?{
        return clazz.progressService
    }

    /**
     * Reuses the loaded cast episode when its id matches the room's episode; otherwise it requests
     * cast info and continues in startPlay from the callback.
     */
    fun fetchCastScreenInfo() {
        deviceNameTextView().text = CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.getName()
        val episodeId = VsPlayerContext.findByCenter(dataCenter)?.episode?.value?.id ?: 0L
        // A missing or non-positive episode id ends casting at once.
        if (episodeId <= 0) return exitCastScreen()
        castScreenDataContext?.getCurrentCastScreenEpisode()?.value?.run {
            if (id == episodeId) return startPlay()
        }
        CastScreenConnectDataContext.find(dataCenter)?.let { dataContext ->
            val callback = object : CastScreenConnectDataContext.CastEpisodeCallback {
                override fun onEpisodeLoaded(episode: Episode) {
                    startPlay()
                }
                override fun onCancel() {
                    exitCastScreen()
                }
            }
            // Paid episodes use the paid endpoint with a login flag of 1 or 0 and a decrypting
            // consumer; other episodes use the regular endpoint tagged "in_room_cast". Each
            // subscription is bound to the data context.
            if (episode(dataCenter).paidInfo?.isPaidEpisode == true) {
                LiveClient.get().getService(CastScreenEpisodeApi::class.java)
                    .getPaidCastScreenInfo(episodeId, if (ServiceLocator.getService(IUserService::class.java).user().isLogin) 1L else 0L)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(EpisodeDecryptConsumer(dataContext, callback), EpisodeErrorConsumer(callback))
                    .let(dataContext::bindDisposable)
            } else {
                LiveClient.get().getService(VSVideoInfoApi::class.java)
                    .getCastScreenInfo(episodeId, "in_room_cast", null, null, null, null)?.run {
                        compose(RxTransformers.applySchedulers<ApiResponse<Episode>>())?.run {
                            subscribe(EpisodeUpdateConsumer<Any>(dataContext, callback), ErrorConsumer<Any>(callback))?.let(dataContext::bindDisposable)
                        }
                    }
            }
        }
    }

    override fun onBind(args: Array<out Any>) {
        super.onBind(args)
        dataCenter.observe("action_show_device", this)
        // The resolution-by-resolution key is observed only for vertical videos, the same
        // condition that sets hdrSupported.
        if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true) {
            dataCenter.observe("data_switch_resolution_by_resolution", this)
        }
        dataCenter.observe("cmd_video_cast_screen_real_switch_hdr", this)
        videoContext = VideoContext.getVideoContext(context)

        val curResolutionValue = VsPlayerContext.findByCenter(dataCenter)?.videoCurrentResolution?.value ?: ""
        castScreenDataContext?.getCastScreenCurVideoQualityName()?.let {
            // The initial quality label comes from the local player's resolution, or from the
            // room's current resolution value when the player has none.
            it.value = AudienceResolution.getResolutionLabel(false, videoContext?.getPlayerController()?.resolution?.toString(VideoRef.TYPE_VIDEO) ?: curResolutionValue)
        }
        videoContext?.registerVideoPlayListener(playerListener)
        contentView?.layoutParams?.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The panel stays hidden until a device is chosen or startPlay shows it.
        contentView.visibility = View.GONE
        hdrSupported = VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true
        // When cast mode is already on at bind time, casting resumes only for non-replay episodes
        // the viewer can access. Otherwise cast mode is switched off and casting exits.
        CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.takeIf { it.value == true }?.run {
            if (VsPlayerContext.findByCenter(dataCenter)?.isVSVideoReplay?.value != true &&
                EpisodeAccess.hasCurrentEpisodeAccess(dataCenter)) return fetchCastScreenInfo()
            CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value = false
            exitCastScreen()
        }
    }

    override fun onReleaseData() {
        super.onReleaseData()
        // Matches the registration in onBind.
        videoContext?.unregisterVideoPlayListener(playerListener)
    }

    override fun onActionItemSelected(item: ActionItem) {
        item.text?.run {
            // Every selection is broadcast, but HDR labels are not switched here; in this class an
            // HDR switch happens through the cmd_video_cast_screen_real_switch_hdr handler in
            // onChanged.
            dataCenter.put("cmd_video_cast_screen_switch_resolution", item.text)
            if (!AudienceResolution.isHdrResolution(this)) switchResolution(this)
        }
    }

    override fun getActionItems(): MutableList<ActionItem> {
        val resolutionList = ArrayList<ActionItem>()
        val model = VideoModelParser.parseVideoModel(castScreenDataContext?.getCurrentCastScreenEpisode()?.value?.video?.castInfo?.json)
        model?.videoRef?.videoInfoList?.run {
            // Iterates videoInfoList from its last entry to its first. Entries whose label is
            // empty are skipped, and the item matching the current quality label is marked
            // selected.
            for (i in size - 1 downTo 0) {
                val actionItem = ActionItem()
                val resolution = get(i)
                val resolutionLabel = AudienceResolution.getResolutionLabel(false, resolution.resolution.toString(VideoRef.TYPE_VIDEO))
                if (!TextUtils.isEmpty(resolutionLabel)) {
                    actionItem.text = resolutionLabel
                    actionItem.selected = castScreenDataContext?.getCastScreenCurVideoQualityName()?.value == resolutionLabel
                    resolutionList.add(actionItem)
                }
            }
        }
        return resolutionList
    }

    override fun createActionSheet(): CastScreenActionSheet {
        return ResolutionActionSheet()
    }

    override fun getContentHeight(): Int {
        // Vertical videos get 494, a non-Activity context gets 0, and otherwise the bottom
        // widget's height in dp plus 1 is used (1 when that widget is absent).
        return if (VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true) 494
        else if (context !is Activity) 0
        else ScreenUtils2.pxToDp(getWidgetInfo(ShadowPlayerBottomWidget::class.java)?.contentViewHeight ?: 0).toInt() + 1
    }

    override fun onChanged(t: KVData?) {
        val data = t
        when (data?.key) {
            "action_show_device" -> {
                // Choosing a device enters cast mode, dismisses the float window, hides the other
                // widgets and stores the device. Data that is not a CastDevice stores null.
                CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value = true
                FloatWindowManager.manager.floatDismissed = true
                widgetLayerController?.setWidgetsVisible(false)
                contentView?.visibility = View.VISIBLE
                CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value = data?.getData<Any?>() as? CastDevice
                deviceNameTextView().text = CastScreenViewModel.getForDataCenter(dataCenter)?.currentDevice?.value?.getName()
                fetchCastScreenInfo()
            }
            "cmd_video_cast_screen_real_switch_hdr" -> {
                // Switches to the HDR label through the same path as a normal resolution switch.
                switchResolution(AudienceResolution.getResolutionLabel(false, "hdr"))
            }
            "data_switch_resolution_by_resolution" -> {
                val resolution: String? = data?.getData<String?>()
                castScreenDataContext?.getCastScreenCurVideoQualityName()?.value = resolution
                // The button shows the resolution key for the new label, or the generic clarity
                // string when the label is null.
                exitOrChangeBtn().text = resolution?.let { AudienceResolution.getResolutionKey(true, it) }
                    ?: ScreenUtils2.getString(R.string.garvinia_cast_screen_clarity)
            }
        }
    }

    fun switchResolution(resolution: String?) {
        // The choice is persisted in the plugin property as well as kept in selectedResolution for
        // the next startPlay.
        val selectedResolutionProperty: PluginProperty<String> = LivePluginProperties.LIVE_VS_SELECTED_RESOLUTION
        selectedResolutionProperty.set(resolution)
        // This must be set before fetchCastScreenInfo, because startPlay reads it, either
        // immediately or after the episode loads.
        selectedResolution = resolution
        // Uses the quality label as it stands before startPlay runs; startPlay then updates that
        // label.
        exitOrChangeBtn().text = castScreenDataContext?.getCastScreenCurVideoQualityName()?.value?.let { AudienceResolution.getResolutionKey(true, it) }
        fetchCastScreenInfo()
        val resolutionKey = AudienceResolution.getResolutionKey(false, resolution.orEmpty())
        val model = VideoModelParser.parseVideoModel(castScreenDataContext?.getCurrentCastScreenEpisode()?.value?.video?.castInfo?.json)
        // The local player is also switched to the matching entry, if there is one, so it matches
        // the cast on exit.
        val videoInfo = model?.videoRef?.videoInfoList?.firstOrNull {
            it.resolution.toString(VideoRef.TYPE_VIDEO) == resolutionKey
        }
        videoInfo?.run {
            videoContext?.setResolution(this.resolution, true)
        }
    }

    override fun stopCastPlayback() {
        // Marks the event hub as finished; nothing happens when no hub is stored under that key.
        dataCenter.get<VsEventHub>("zygote_event_hub", null)?.finished?.value = true
    }

    override fun onVideoPlay() {
        // Called when the remote device starts playing, so local playback is held paused and
        // muted.
        videoContext?.run {
            pause()
            setMute(true)
        }
        exitOrChangeBtn().text = castScreenDataContext?.getCastScreenCurVideoQualityName()?.value?.let { AudienceResolution.getResolutionKey(true, it) }
            ?: ScreenUtils2.getString(R.string.garvinia_cast_screen_clarity)
        // An HDR label is replaced on the button by a badge drawn in a rect from (0, 8dp) to
        // (60dp, 28dp).
        if (AudienceResolution.isHdrResolution(exitOrChangeBtn().text.toString())) {
            exitOrChangeBtn().text = ResolutionBadgeFactory.createResolutionBadge(
                Rect(
                    0,
                    ScreenUtils2.dpToPxInt(8.0f),
                    ScreenUtils2.dpToPxInt(60.0f),
                    ScreenUtils2.dpToPxInt(28.0f)
                )
            )
        }
        // Only vertical videos publish the cast live quality name for the resolution switch.
        if (hdrSupported) {
            dataCenter.put("data_switch_resolution_by_cast_screen", castScreenDataContext?.getCastScreenCurLiveQualityName()?.value)
        }
        dataCenter.put("cmd_video_cast_screen_switch_resolution_succeess", castScreenDataContext?.getCastScreenCurVideoQualityName()?.value)
    }

    /**
     * These cast-state callbacks need no handling in this widget.
     */
    override fun onLoading() {}

    override fun onVideoExit() {}

    override fun onConnectError() {}

    override fun onVideoComplete() {}
}
