/*
 * Drives the play/pause and next-episode buttons of a room's video player and reports play-time
 * metrics. onBind sizes the buttons, then resetWidget sets the first icon state and bindPlayer
 * registers the player listener, the progress listener and the seek and play/pause subscriptions.
 * The listeners flip the icon through updatePlayStatus and keep progressContext.pendingFlag true
 * while playing and false while paused. Near the end of a video, checkPlayNextTip shows a
 * play-next tip and starts a 10-second timer. A play session is timed from playStartTime and sent
 * by reportPlayTime as "play_time", and the watch-record progress is sent as "play_time_v2" when
 * data is released, with -1 in the start fields meaning no open session.
 */
package com.bytedance.android.livesdk.chatroom.vs.element

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import app.core.ServiceLocator
import app.common.util.dpToPxInt
import app.common.util.episode
import app.feed.util.formatString
import app.common.util.isPortrait
import app.chat.panel.addDisposable
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setLayoutHeight
import app.common.util.setLayoutWidth
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import cast.lebo.LeboControllerHolder
import app.live.castscreen.CastScreenViewModel
import app.live.stats.EventTracker
import app.banner.SizeProvider
import app.live.room.VsPlayerContext
import app.widget.host.EpisodeHighLightListener
import app.toolbar.registry.ProgressServiceContext
import app.toolbar.registry.WidgetConfig
import app.live.feed.empty.NextEpisodeClickListener
import app.live.feed.empty.PlayResumeFunction
import app.live.feed.empty.PlayStateConsumer
import app.live.feed.empty.PlaybackStartObserver2
import app.live.feed.empty.ReadyToPlayNextConsumer
import app.live.feed.empty.SeekConsumer
import app.vs.floatwindow.FloatWindowHelper
import app.live.vs.tasks.VsEventHub
import app.live.vs.toolbar.CountdownManager
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoDuration
import app.live.vsplayer.util.VsPlayerPositions.getVSVideoPlayCurrent
import app.live.vsplayer.util.EpisodeAccess.hasCurrentEpisodeAccess
import app.video.model.VideoSource
import app.player.listener.SettingItem2
import app.player.listener.CompositePlayerListener.EmptyPlayerListener
import com.bytedance.android.livesdk.chatroom.view.PlayPauseView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@WidgetConfig(key = WidgetConfig.WidgetKey.VideoPlayControl, type = WidgetConfig.AttachPosition.BOTTOM)
class VideoPlayControlWidget : RoomRecyclableWidget() {
    /**
     * Assigned only in onBind, so any method that touches the icon before onBind throws on the
     * uninitialized lateinit.
     */
    private lateinit var mIvPlay: PlayPauseView
    private var nextView: ImageView? = null
    /**
     * Keeps the icon-show events to one report per bind: onBind clears it and the logger callback
     * in onResume sets it.
     */
    private var pauseIconShown = false
    /**
     * The pending play-next timer. Null means no timer is running, and startPlayNextTimer creates
     * one only while it is null. onLoopChanged disposes it and sets it back to null.
     */
    internal var timerDisposable: Disposable? = null

    private var progressService: IVSProgressService? = null
    internal var videoContext: VideoContext? = null
    private var progressContext: ProgressServiceContext? = null
    /**
     * Set once the play-next tip is shown. onLoopChanged checks it to decide whether a jump away
     * from the end should withdraw the tip.
     */
    internal var readyToPlayNext = false
    /**
     * Running maximum taken from play-session durations in reportPlayTime and from the current
     * time before seeks. It is cleared only after reportWatchRecord runs in onReleaseData.
     */
    private var maxWatchTime = 0L
    /**
     * Baseline watch record for "play_time_v2". onResume raises it by whatever the record gained
     * during a pause. For example, a baseline of 1000, a record of 3000 at pause and 5000 at
     * resume gives a baseline of 3000, so the 2000 gained while paused is not counted.
     */
    private var startWatchRecord = 0
    private var lastRecordOnPause = 0
    private var pausedForRecord = false
    /**
     * Starts at 1 and is decremented by resetWidget (when paused) and by each updatePlayStatus
     * call. The icon animates only once the count is below 0. For example, binding while playing
     * takes it from 1 to 0 with no animation, and the next pause takes it to -1 and animates.
     */
    private var playPauseCount = 1
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Orientation seen at bind. onReleaseData reports only if the current orientation still
     * matches it.
     */
    private var savedOrientation = Configuration.ORIENTATION_PORTRAIT
    /**
     * Player position when the current play session started, or -1 when none is set.
     * reportPlayTime resets it.
     */
    internal var startPosition = -1
    /**
     * Position used as "vs_start_watch_record" in "play_time_v2". It is set once per watch record
     * and reset by reportWatchRecord.
     */
    internal var startRecordPosition = -1
    /**
     * elapsedRealtime at which the open play session started, or -1 when no session is open.
     * reportPlayTime returns early on -1, so a session is reported at most once.
     */
    internal var playStartTime = -1L

    override fun onInit(objects: Array<Any>?) {}

    override fun onBind(objects: Array<Any>?) {
        // A fresh container is needed because onReleaseData disposes the previous one, and a
        // disposed CompositeDisposable immediately disposes anything added to it later.
        disposables = CompositeDisposable()
        savedOrientation = VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value ?: Configuration.ORIENTATION_PORTRAIT
        val isFromCache = VsPlayerContext.findByCenter(dataCenter)?.isFromCache?.value ?: false

        // Null when the player service or its progress service is absent. Every later use goes
        // through a safe call.
        progressService = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSProgressService(dataCenter)
        mIvPlay = contentView.findViewById(R.id.iv_play)
        nextView = contentView.findViewById(R.id.iv_next)
        // Reset per bind so the icon-animation gate and the once-only show events start over for
        // each room.
        playPauseCount = 1
        pauseIconShown = false

        // Portrait hides the next button and uses a 36dp play icon. Landscape shows the next
        // button and uses a 40dp icon.
        if (isPortrait(dataCenter)) {
            if (nextView != null) { nextView!!.setVisibilityGone() }
            mIvPlay.setLayoutWidth(36.dpToPxInt())
            mIvPlay.setLayoutHeight(36.dpToPxInt())
        } else {
            if (nextView != null) { nextView!!.setVisibilityVisible() }
            mIvPlay.setLayoutWidth(40.dpToPxInt())
            mIvPlay.setLayoutHeight(40.dpToPxInt())
        }

        // Must be set before resetWidget, which reads pendingFlag to choose the first icon.
        progressContext = progressService?.provideContext(dataCenter)
        // 缓存视频不显示下集按钮
        if (VsPlayerContext.findByCenter(dataCenter)?.isFromCache?.value ?: false) {
            nextView?.visibility = View.GONE
        }

        resetWidget()
        // Clears any play-next tip left over from an earlier bind.
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerTipService(dataCenter)?.hideTip("ready_to_play_next")
    }

    override fun onResume() {
        super.onResume()

        // reset player ui status
        val vc = videoContext
        // When the float window last showed this same episode and the player is playing,
        // the icon shows playing; otherwise it shows paused.
        if (vc != null && vc.isPlaying() && FloatWindowHelper.lastShownTime == dataCenter?.let { episode(it).id }) {
            mIvPlay.resetToPlay()
            updatePlayStatus(true)
        } else if (FloatWindowHelper.lastShownTime == episode(dataCenter).id) {
            mIvPlay.resetToPause()
            updatePlayStatus(false)
        }

        // start timer
        if (FloatWindowHelper.isFloatWindowOpen(context)) {
            videoContext?.registerVideoPlayListener(playerListener)
            if (pausedForRecord && videoContext?.isPlaying() == true) {
                // check it's playing here, otherwise startPlayTime may be incorrect.
                playStartTime = SystemClock.elapsedRealtime()
            }
        }

        // Shifts the watch-record baseline by the gain between onPause and now, so time spent away
        // is not credited.
        if (pausedForRecord) {
            val wr = dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)
            startWatchRecord += (wr?.getHeight() ?: 0) - lastRecordOnPause
            lastRecordOnPause = 0
        }
        pausedForRecord = false

        if (!pauseIconShown) {
            VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.observe { eventReporter ->
                val isPause = if (progressContext?.pendingFlag == true) "pause" else "play"
                eventReporter.reportOnce("pause_play_icon_show", mapOf("vs_pause_icon_status" to isPause))
                if (null != nextView && nextView!!.visibility == View.VISIBLE) {
                    eventReporter.reportOnce("next_episode_icon_show", null)
                }
                pauseIconShown = true
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // With the float window open, the session ends here and a new one starts in onResume.
        if (FloatWindowHelper.isFloatWindowOpen(context)) {
            videoContext?.unregisterVideoPlayListener(playerListener)
            reportPlayTime()
        }
        pausedForRecord = true
        // Snapshot read back by onResume to compute the gain made while paused.
        lastRecordOnPause = dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)?.getHeight() ?: 0
    }

    override fun onReleaseData() {
        // Ends the seek and play/pause subscriptions added in bindPlayer.
        disposables.dispose()
        val postedOrientation = savedOrientation
        // When the orientation has changed since bind, neither event is sent and maxWatchTime is
        // kept.
        if (postedOrientation == VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value) {
            // play_time is sent here only while the player is not paused; onPlayerStop
            // also calls reportPlayTime, and the -1 guard there stops the same session from being
            // sent twice.
            if (videoContext?.isPaused() == false) { reportPlayTime() }
            reportWatchRecord()
            maxWatchTime = 0
        }

        unbindPlayer()
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerTipService(dataCenter)?.hideTip("ready_to_play_next")
    }

    /**
     * Sends "play_time_v2" only after the first frame has been seen. The baselines are reset
     * either way, so the next bind starts a new record.
     */
    private fun reportWatchRecord() {
        val logger = dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)
        val playRecord = progressContext?.currentTime?.value ?: 0L
        // When no logger is stored, the progress context's current time is used as the watch
        // record.
        val watchRecord = logger?.getHeight() ?: playRecord.toInt()
        val enterRecord = VsPlayerContext.findByCenter(dataCenter)?.enterWatchRecord ?: 0
        // count only the part watched after both the start record and the enter record
        val validRecord = if (enterRecord <= startWatchRecord && watchRecord > startWatchRecord) {
            watchRecord - startWatchRecord
        } else if (startWatchRecord <= enterRecord && watchRecord > enterRecord) {
            watchRecord - enterRecord
        } else {
            0
        }
        val eventHub = dataCenter?.get<VsEventHub?>("zygote_event_hub", null)
        if (eventHub?.firstFrame?.value == true) {
            EventTracker.of(dataCenter).track(
                "play_time_v2",
                mapOf(
                    "duration" to validRecord.toString(),
                    "vs_start_watch_record" to startRecordPosition.toString(),
                    "vs_exit_watch_record" to playRecord.toString(),
                    "vs_max_watch_record" to maxWatchTime.toString(),
                ),
            )
        }
        startRecordPosition = -1
        startWatchRecord = 0
    }

    /**
     * Reverses the listener registrations made in bindPlayer. The Rx subscriptions are ended
     * separately through disposables.
     */
    private fun unbindPlayer() {
        videoContext?.unregisterVideoPlayListener(playerListener)
        progressService?.let { ps ->
            ps.removeProgressChangeListener(progressListener)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_widget_video_player_control
    }

    /**
     * Rebinds the click listener to the opposite action: pause while playing and play while
     * paused. In cast-screen mode, that action goes to the cast controller instead of
     * videoContext. The icon animates only when its playStatus disagrees with the new state and
     * playPauseCount has gone below 0.
     */
    private fun updatePlayStatus(playing: Boolean) {
        playPauseCount -= 1
        if (playing) {
            mIvPlay.setOnClickListener {
                animateToPause()
                ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.clearWidgets()
                if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                    LeboControllerHolder.instance.getController()?.pause()
                } else {
                    videoContext?.pause()
                }
                EventTracker.of(dataCenter).track("pause_play_icon_click", mapOf("vs_pause_icon_status" to "pause"))
            }
            // While casting, the local player's position is not copied into the progress context.
            if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value != true) {
                progressService?.provideContext(dataCenter)?.currentTime?.value =
                    videoContext?.getPlayerController()?.let { it.getVSVideoPlayCurrent(dataCenter).toLong() } ?: 0L
            }
            if (!mIvPlay.playStatus && playPauseCount < 0) {
                animateToPlay()
            }
        } else {
            mIvPlay.setOnClickListener {
                animateToPlay()
                ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.clearWidgets()
                if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                    LeboControllerHolder.instance.getController()?.resume()
                } else {
                    videoContext?.play()
                }
                EventTracker.of(dataCenter).track("pause_play_icon_click", mapOf("vs_pause_icon_status" to "play"))
            }
            if (mIvPlay.playStatus && playPauseCount < 0) {
                animateToPause()
            }
        }
    }

    /**
     * Starts from the play icon and switches to pause only when pendingFlag is exactly false. A
     * null progress context leaves the play icon.
     */
    private fun resetWidget() {
        mIvPlay.resetToPlay()
        if (progressContext?.pendingFlag == false) { // paused
            mIvPlay.resetToPause()
            playPauseCount -= 1
        }
        nextView?.setOnClickListener(NextEpisodeClickListener(this))

        // Must run before the playing check below, because bindPlayer assigns videoContext.
        bindPlayer()

        videoContext?.let {
            if (it.getPlayerController()?.isPlaying == true) {
                updatePlayStatus(true)
                progressContext?.pendingFlag = true
            }
        }
    }

    /**
     * Looks up the VideoContext for this widget's context and, if it is already playing, seeds the
     * current and total times and broadcasts onPlayResume.
     */
    private fun bindPlayer() {
        videoContext = VideoContext.getVideoContext(context)
        videoContext?.registerVideoPlayListener(playerListener)
        if (videoContext != null && videoContext?.isPlaying() == true) {
            progressContext?.currentTime?.value =
                videoContext?.getPlayerController()?.let { it.getVSVideoPlayCurrent(dataCenter).toLong() } ?: 0L
            progressContext?.totalTime?.value =
                videoContext?.getPlayerController()?.let { it.getVSVideoDuration(dataCenter).toLong() } ?: 0L
            progressContext?.pendingFlag = true
            progressService?.handleProgressListener(EpisodeHighLightListener::onPlayResume)
        }

        val eventHub = dataCenter.get<VsEventHub?>("zygote_event_hub", null)
        // When the first frame has already arrived, the session start is captured now. Otherwise
        // PlaybackStartObserver2 is registered below for when it arrives.
        if (eventHub?.firstFrame?.value == true) {
            // just consider the beginning play scene. later scenes are discard
            if (startPosition == -1) {
                startPosition = VideoContext.getVideoContext(context)?.getPlayerController()?.let {
                    it.getVSVideoPlayCurrent(dataCenter)
                } ?: 0
                playStartTime = SystemClock.elapsedRealtime()
            }
            // The watch-record baseline is taken only once per record, even across rebinding,
            // until reportWatchRecord resets it.
            if (startRecordPosition == -1) {
                startRecordPosition = startPosition
                startWatchRecord = dataCenter.get<SizeProvider?>("video_watch_record_logger_key", null)?.getHeight() ?: 0
            }
        }
        eventHub?.firstFrame?.observe(this, PlaybackStartObserver2(this))
        progressService?.let {
            it.provideContext(dataCenter)?.let { serviceContext ->
                serviceContext.seekEvent.onEvent().subscribe(SeekConsumer<Any>(this)).addDisposable(disposables)
                serviceContext.playOrPauseEvent.onEvent().subscribe(PlayStateConsumer<Any>(this)).addDisposable(disposables)
            }
        }
        // Added last. unbindPlayer removes it.
        progressService?.addProgressChangeListener(progressListener)
    }

    private fun animateToPause() {
        mIvPlay.animateToPause()
    }

    private fun animateToPlay() {
        mIvPlay.animateToPlay()
    }

    private val progressListener: EpisodeHighLightListener = object : EpisodeHighLightListener {
        override fun refreshEpisode() {
            // Posts to the view's queue rather than running inline. The task resumes playback only
            // if the player is paused.
            containerView.post(episodeRefreshTask)
        }

        override fun onPlayResume() {
            updatePlayStatus(true)
            progressContext?.pendingFlag = true
        }

        override fun onPlayPause() {
            updatePlayStatus(false)
            progressContext?.pendingFlag = false
        }

        override fun onEpisodeCollapse() {}

        override fun onEpisodeExpand() {}

        override fun onEpisodeLoaded() {}

        override fun seekToProgress(time: Float, endTime: Boolean) {
            // Records the position before the seek is applied, so time watched before jumping back
            // still counts as the maximum.
            maxWatchTime = maxOf(maxWatchTime, progressContext?.currentTime?.value ?: 0L)
        }

        override fun onEpisodeDismiss() {}

        override fun setEpisodeVisible(visible: Boolean) {}

        override fun setHighLightEnabled(enable: Boolean) {
            // Only a paused state (pendingFlag false) triggers the animation. Null does nothing.
            if (progressContext?.pendingFlag == false) {
                animateToPlay()
            }
        }

        override fun onHighLightSelected(highLightDetail: EpisodeHighLight, progress: kotlin.Pair<Int, Boolean>) {
            super.onHighLightSelected(highLightDetail, progress)
        }

        override fun onHighLightClicked(highLightDetail: EpisodeHighLight, progress: kotlin.Pair<Int, Boolean>) {
            super.onHighLightClicked(highLightDetail, progress)
        }

        override fun showHighLight(episodeHighLight: EpisodeHighLight, reportTag: Boolean) {
            if (progressContext?.pendingFlag == false) {
                animateToPlay()
            }
        }

        override fun onEpisodeEnd() { }

        override fun onEpisodeStart() {}

        override fun hideEpisode() {}
    }

    private val episodeRefreshTask = object : Runnable {
        override fun run() {
            val vc = videoContext
            vc?.let {
                if (it.isPaused()) { vc.play() }
            }
        }
    }

    private val playerListener: EmptyPlayerListener =
        object : EmptyPlayerListener() {
            // Notifies progress listeners of a pause, which includes this widget's icon update,
            // and closes the play session.
            override fun onPlayerStop(playerController: SettingItem2?, videoSource: VideoSource?) {
                progressService?.handleProgressListener(EpisodeHighLightListener::onPlayPause)
                reportPlayTime()
            }

            override fun onProgressChanged(playerController: SettingItem2?, videoSource: VideoSource?, currentPosition: Int, duration: Int) {
                // Positions from the controller take precedence over the values passed in the
                // callback.
                val currTime = if (playerController != null) { playerController.getVSVideoPlayCurrent(dataCenter) } else { currentPosition }
                val dur = if (playerController != null) { playerController.getVSVideoDuration(dataCenter) } else { duration }
                checkPlayNextTip(currTime, dur)
            }

            override fun onLoopChanged(playerController: SettingItem2?, videoSource: VideoSource?, loop: Boolean) {
                if (readyToPlayNext) {
                    val currTime = if (playerController != null) { playerController.getVSVideoPlayCurrent(dataCenter) } else { 0 }
                    val dur = if (playerController != null) { playerController.getVSVideoDuration(dataCenter) } else { 0 }
                    // More than 10000 left after a loop change means playback has moved away from
                    // the end, so the tip and the pending timer are withdrawn. For example, a
                    // duration of 60000 at position 2000 leaves 58000.
                    if (dur - currTime > 10000) {
                        readyToPlayNext = false
                        val service: IVSPlayerService = ServiceLocator.getService(
                            IVSPlayerService::class.java,
                        )
                        val tipService = service.provideVSPlayerTipService(dataCenter)
                        tipService?.hideTip("ready_to_play_next")
                        timerDisposable?.dispose()
                        timerDisposable = null
                    }
                }
            }

            override fun onPlayerAttached(playerController: SettingItem2?, videoSource: VideoSource?) {
                progressContext?.currentTime?.value = if (playerController != null) { playerController.getVSVideoPlayCurrent(dataCenter).toLong() } else { 0L }
                progressContext?.totalTime?.value = if (playerController != null) { playerController.getVSVideoDuration(dataCenter).toLong() } else { 0L }
                progressService?.handleProgressListener(EpisodeHighLightListener::onPlayResume)
                val episode = episode(dataCenter)
                // freeDuration is scaled by 1000 to match the current time. For example, 30 gives
                // 30000, and a position of 45000 then opens no session.
                val freeDuration = episode.paidInfo?.let { it.freeDuration * 1000L } ?: 0L
                if (!hasCurrentEpisodeAccess(dataCenter) && freeDuration > 0L) {
                    // only the free part of a paid episode is timed
                    if ((progressContext?.currentTime?.value ?: 0L) < freeDuration) {
                        playStartTime = SystemClock.elapsedRealtime()
                    }
                } else {
                    playStartTime = SystemClock.elapsedRealtime()
                }
                // Only the first attach sets the start position. Later attaches keep it until
                // reportPlayTime resets it.
                if (startPosition == -1) {
                    startPosition = VideoContext.getVideoContext(context)?.getVideoEngine()?.currentPlaybackTime ?: 0
                }
            }

            override fun onPlayerPrepared(playerController: SettingItem2?, videoSource: VideoSource?, retryInfo: Int) {}

            override fun onPlayerPosition(playerController: SettingItem2?, videoSource: VideoSource?, loadResultTime: Long) {
                // Stamps the time of the latest position callback for the pause-gap calculation
                // below.
                lastTime = SystemClock.elapsedRealtime()
            }

            override fun onPlayerFlagChanged(playerController: SettingItem2?, videoSource: VideoSource?, isPause: Boolean) {
                // Paused time is measured from the last onPlayerPosition stamp; if no stamp was
                // taken since the last pause change, lastTime is 0 and no gap is counted. The
                // shift is only applied while a play session is
                // open (playStartTime > 0).
                val pausedTime = if (lastTime > 0L) SystemClock.elapsedRealtime() - lastTime else 0L
                lastTime = 0L
                if (playStartTime > 0) {
                    // For example, playStartTime 10000, lastTime 20000 and a flag change at 25000
                    // move the start to 15000, so the 5000 gap is not counted in the duration.
                    playStartTime += pausedTime
                }
            }

            // Declared in the anonymous object, so its value is kept across callbacks.
            var lastTime = 0L
        }

    /**
     * Called on every progress tick. It does nothing while more than 10000 remains. For example, a
     * duration of 60000 at position 52000 leaves 8000, so the tip logic runs.
     */
    private fun checkPlayNextTip(time: Int, dur: Int) {
        if (dur - time > 10000) {
            return
        }
        val tipService = ServiceLocator.getService(IVSPlayerService::class.java)
            .provideVSPlayerTipService(dataCenter) ?: return
        val nextTitle = getPlayNextTitle()
        // With an empty title while the countdown is active, neither branch runs and the tip state
        // is left as it is.
        if (nextTitle.isNotEmpty() && CountdownManager.isActive()) {
            readyToPlayNext = true
            val nextText = formatString(R.string.garvinia_vs_play_tip_in_10_sec, nextTitle)
            val spannable = SpannableString(nextText)
            // bold from the first space to the end of the tip
            spannable.setSpan(StyleSpan(Typeface.BOLD), nextText.indexOf(' '), nextText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            tipService.showTipText("ready_to_play_next", spannable)
            // Repeated ticks show the tip again, but the null check in startPlayNextTimer keeps a
            // single timer.
            startPlayNextTimer()
        } else if (!CountdownManager.isActive()) {
            readyToPlayNext = false
            tipService.hideTip("ready_to_play_next")
        }
    }

    /**
     * Builds the next-item title from playVideoTask's timeline. An Episode with episodeType 1 and
     * a period gives "period title", and a Room with a non-empty period does the same. Anything
     * else, or a null title, gives "".
     */
    private fun getPlayNextTitle(): String {
        val item = VsPlayerContext.findByCenter(dataCenter)?.playVideoTask?.value?.timeline ?: return ""
        val title = when (item) {
            is Episode -> {
                val episodeMod = item.episodeMod
                if (episodeMod != null && 1 == episodeMod.episodeType && item.currentPeriod != null) {
                    "${item.currentPeriod} ${item.title ?: ""}"
                } else {
                    item.title
                }
            }
            is Room -> {
                if (item.episodeExtra?.currentPeriod?.isNotEmpty() == true) {
                    "${item.episodeExtra?.currentPeriod ?: ""} ${item.episodeExtra?.title ?: ""}"
                } else {
                    item.episodeExtra?.title ?: ""
                }
            }
            else -> ""
        }
        return title ?: ""
    }

    /**
     * A one-shot 10-second timer that runs on the io scheduler and delivers on the main thread. It
     * is bound to this widget through AutoDisposeHelper and hands the widget to
     * ReadyToPlayNextConsumer.
     */
    private fun startPlayNextTimer() {
        if (timerDisposable == null) {
            timerDisposable = Observable.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe(ReadyToPlayNextConsumer(this))
        }
    }

    private fun reportPlayTime() {
        if (playStartTime == -1L) {
            return
        }
        // For example, a start of 100000 and a current time of 160000 give a duration of 60000.
        // With a current time of 30000, the exit record becomes 60000 because it takes the larger
        // of the two.
        val playTime = (SystemClock.elapsedRealtime() - playStartTime)
        val max = maxOf(progressContext?.currentTime?.value ?: 0L, playTime)
        maxWatchTime = maxOf(maxWatchTime, playTime)
        val params = hashMapOf(
            "duration" to playTime.toString(),
            "vs_start_watch_record" to startPosition.toString(),
            "vs_exit_watch_record" to max.toString(),
            "vs_max_watch_record" to maxWatchTime.toString(),
        )

        val episode = episode(dataCenter)
        val paidInfo = episode.paidInfo
        // The paid status is added only when the episode has paid info.
        paidInfo?.paidStatus?.let {
            params["vs_pay_result_status"] = it
        }
        EventTracker.of(dataCenter).track("play_time", params)
        // Closing the session makes the next call return early until a new start is set.
        playStartTime = -1L
        startPosition = -1
    }
}
