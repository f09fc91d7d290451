/*
 * Runs the playback progress bar for a player room. On bind it gets a progress service, a
 * view-control service and a shared ProgressServiceContext from the DataCenter, then links that
 * context's values (current, total and display time, mark list, gesture events) to the seek bar
 * and time labels. Drags on the bar and gesture events go through beginSeek and endSeek, which
 * turn the final percent into a seekTo call and a slide event. Highlight marks can open a bubble
 * on click or automatically when the controls appear, limited by stored daily counters. A progress
 * source chosen by room type feeds ProgressCallbackImpl, which writes times back into the context.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.seekbar

import app.prefs.LiveSettingKeys2
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.ServiceLocator
import app.logging.LogUtils
import app.common.util.ResUtil
import app.common.util.binding.LiveDataBinder
import app.common.util.dpToPxInt
import app.common.util.isPortrait
import app.common.util.rx.RxTransformers
import app.common.util.rx.AutoDisposeHelper
import app.common.util.setLayoutMarginLeft
import app.common.util.setLayoutMarginRight
import app.common.util.setLayoutWidth
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityInvisible
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import app.live.castscreen.CastScreenViewModel
import app.live.stats.EventTracker
import app.prefs.LivePluginProperties
import app.ui.util.TimeFormatter2
import app.live.room.InteractionViewModel
import app.live.room.OrientationEventReporter
import app.live.room.VsPlayerContext
import app.toolbar.registry.VSPlayTimeInfo
import app.toolbar.registry.PrioritizedTag
import app.toolbar.registry.ProgressServiceContext
import app.toolbar.registry.WidgetConfig
import app.widget.host.EpisodeHighLightListener
import app.widget.host.WidgetLayerController
import app.common.image.ImageLoader
import app.live.vs.settings.VsHighlightSettings
import app.live.vs.progress.VSUIConfig
import app.live.playback.progress.BaseProgressTracker
import app.live.playback.progress.LatestIconShowAction
import app.live.playback.progress.ProgressCallback
import app.live.playback.progress.ProgressLocationLogger
import app.live.playback.progress.ProgressSyncController
import app.live.playback.progress.ProgressTracker
import app.live.playback.progress.SizeMode
import app.live.vsplayer.util.BoldSpanBuilder
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.widget.roundcorner.RoundCornerImageView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.random.Random

@WidgetConfig(key = WidgetConfig.WidgetKey.ProgressBar, type = WidgetConfig.AttachPosition.BOTTOM)
class VSProgressBarWidget : LiveRecyclableWidget() {

    companion object {
        /**
         * Smallest distance in px the bubble arrow keeps from either edge of the bubble;
         * showHighLightBubble also uses it to reject a bubble narrower than twice this value.
         */
        val POP_PADDING: Int = 7.dpToPxInt()
        /**
         * Subtracted from the clamped arrow margin after the arrow is kept within POP_PADDING of
         * the bubble edges.
         */
        val POP_OFFSET: Int = 2.5f.dpToPxInt()

        /**
         * Gives outside callers access to the private, lazily found seek bar of a given widget.
         */
        fun seekBarOf(widget: VSProgressBarWidget): VSSeekBar = widget.seekBar
    }

    /**
     * Highlight whose title, image and position were last loaded into the bubble; showing the same
     * highlight again only makes the bubble visible, without reloading or repositioning it.
     * Cleared on release and when a mark has no matching highlight.
     */
    private var currentHighLight: EpisodeHighLight? = null
    /**
     * Three-second auto-hide timer for the bubble; disposed before each new show, on bubble click
     * and on release.
     */
    private var autoHideDisposable: Disposable? = null
    internal var roomViewModel: VsPlayerContext? = null
    private var progressService: IVSProgressService? = null
    private var playerControlService: WidgetLayerController? = null
    private var progressViewModel: ProgressServiceContext? = null
    private var progressSource: BaseProgressTracker? = null
    /**
     * True from beginSeek until endSeek; while set, playback ticks on currentTime neither move the
     * bar nor overwrite the display time, so they don't fight the user's drag.
     */
    private var seeking = false
    /**
     * Last percent (0 to 100) reported by a user drag; beginSeek sets it to -1 so that endSeek
     * issues no seek when the bar never moved.
     */
    private var pendingSeekPercent = 0f
    /**
     * Snapshot taken in beginSeek and compared in endSeek to get the slide direction and distance
     * for the slide event.
     */
    private var seekStartPercent = 0f
    /**
     * Wall-clock start of a seek; endSeek sets it back to 0 after sending the slide event, so each
     * beginSeek yields at most one event.
     */
    private var seekStartTime: Long = 0
    private var seekStartWatchRecord: Long = 0
    /**
     * Makes the current-time label width be set only once per bind, on the first positive total
     * time.
     */
    private var isLayoutAdjusted = false
    private var hasReportedShow = false
    /**
     * In random mode, the highlight picked for the automatic bubble is reused until the bubble is
     * clicked or the widget binds again.
     */
    private var lastAutoHighLight: EpisodeHighLight? = null

    private val currentTimeView: TextView by lazy { findViewById(R.id.vs_progress_current_time) }
    private val seekBar: VSSeekBar by lazy { findViewById(R.id.vs_progress_seekbar) }
    private val totalTimeView: TextView by lazy { findViewById(R.id.vs_progress_total_time) }
    private val progressEndArea: View by lazy { findViewById(R.id.progress_end_area) }
    private val seekToNowView: View by lazy { findViewById(R.id.vs_seek_to_now) }
    private val highLightPopHolder: ConstraintLayout by lazy { findViewById(R.id.vs_progress_high_light_pop_holder) }
    private val highLightPopRoot: View by lazy { findViewById(R.id.vs_progress_high_light_pop_root) }
    private val highLightPopImg: RoundCornerImageView by lazy { findViewById(R.id.vs_progress_high_light_pop_img) }
    private val highLightPopTitle: TextView by lazy { findViewById(R.id.vs_progress_high_light_pop_title) }
    private val highLightPopArrow: View by lazy { findViewById(R.id.vs_progress_high_light_pop_arrow) }
    private val popHotLabel: View by lazy(LazyThreadSafetyMode.NONE) { findViewById(R.id.vs_pop_hot_label) }
    /**
     * A var because onBind installs a fresh container: a disposed CompositeDisposable disposes
     * anything added to it later, so the one disposed in onReleaseData cannot be reused.
     */
    private var disposables = CompositeDisposable()

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_widget_seek_bar
    }

    override fun onInit(args: Array<Any?>?) {}

    override fun onBind(args: Array<Any?>?) {
        LogUtils.debug("VSProgressBarWidget", "start to Load, dataCenter:${dataCenter?.hashCode()}")
        // Both services are scoped to this widget's DataCenter; progressViewModel below comes from
        // progressService, so it stays null when that service is null.
        progressService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSProgressService(dataCenter)
        playerControlService = ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)
        // The widget is recyclable, so onBind can run again after onReleaseData; all per-bind
        // flags and the hidden seek-to-now button are reset here first.
        hasReportedShow = false
        isLayoutAdjusted = false
        progressViewModel = progressService?.provideContext(dataCenter)
        seekToNowView.visibility = View.GONE
        lastAutoHighLight = null
        disposables = CompositeDisposable()
        roomViewModel = VsPlayerContext.findByCenter(dataCenter)
        // In landscape the highlight holder is always shown; in portrait, or with no DataCenter,
        // only when portraitHighLightEnabled is true.
        highLightPopHolder.visibleOrGone(
            if (dataCenter == null || isPortrait(dataCenter))
                roomViewModel?.portraitHighLightEnabled?.value ?: false
            else true
        )
        // A missing DataCenter counts as not full screen and gets the 5dp thumb, whereas the
        // holder check above treats it as portrait.
        seekBar.mIsFullScreen = dataCenter != null && !isPortrait(dataCenter)
        seekBar.setThumbRadius((if (dataCenter != null && isPortrait(dataCenter))
            ResUtil.dpToPxInt(4f) else ResUtil.dpToPxInt(5f)).toFloat())
        seekBar.setOnSSSeekBarChangeListener(object : VSSeekBar.SeekBarListener {

            override fun onSeekStart(seekBar: VSSeekBar) {
                this@VSProgressBarWidget.beginSeek()
                // false marks a touch on the bar itself; the gesture path below passes true for
                // the same listener call.
                progressService?.handleProgressListener2(EpisodeHighLightListener::onProgressBarStartTracking, false)
            }

            override fun onSeekEnd(seekBar: VSSeekBar) {
                this@VSProgressBarWidget.endSeek()
                progressService?.handleProgressListener2(EpisodeHighLightListener::onProgressBarStopTracking, false)
            }

            // Entering a mark's scope copies its tag and enabled flag into the thumb title and hot
            // label; leaving clears them unless the bar reports that a drag is still inside a mark
            // scope.
            override fun onMarkScopeChanged(seekBar: VSSeekBar, inScope: Boolean, mark: PrioritizedTag?) {
                if (inScope) {
                    val markTag = mark
                    if (progressViewModel != null && markTag != null) {
                        progressViewModel!!.thumbTitle.value = markTag.tag
                        progressViewModel!!.thumbHotLabel.value = markTag.enabled
                    }
                } else {
                    if (!seekBar.draggingInMarkScope) {
                        progressViewModel?.thumbTitle?.value = ""
                        progressViewModel?.thumbHotLabel?.value = false
                    }
                }
            }

            // Any in-progress seek flag is dropped, since a mark tap ends the interaction without
            // endSeek.
            override fun onMarkClick(seekBar: VSSeekBar, vsSeekBarMark: PrioritizedTag) {
                seeking = false
                // The first highlight whose description equals the mark tag wins; location is
                // treated as seconds, as the * 1000L for seekTo shows.
                val highLightData: EpisodeHighLight? = progressViewModel?.highLightList?.value?.firstOrNull { it.description == vsSeekBarMark.tag }
                if (highLightData == null) {
                    LogUtils.warn("VSProgressBarWidget", "showHighLightBubbleView: can not find highLightItem for ${vsSeekBarMark.tag}")
                    return
                }
                // In portrait with highlights disabled the tap jumps straight to the highlight
                // start; in every other case it opens the BIG bubble marked as a click.
                if (dataCenter != null && isPortrait(dataCenter)) {
                    if (roomViewModel?.portraitHighLightEnabled?.value == true) {
                        showHighLightBubble(
                            vsSeekBarMark,
                            SizeMode.BIG,
                            true
                        )
                    } else {
                        progressService?.seekTo(highLightData.location * 1000L)
                    }
                } else {
                    showHighLightBubble(
                        vsSeekBarMark,
                        SizeMode.BIG,
                        true
                    )
                }
                // Read before clearWidgets below so listeners get the control visibility as it was
                // at the time of the tap.
                val isPlayerControlerVisible = playerControlService?.getWidgetParams()
                    ?.playerViewVisibleTriggeredByUser?.value ?: false
                progressService?.handleProgressListener3(
                    EpisodeHighLightListener::showHighLight, highLightData, isPlayerControlerVisible
                )
                playerControlService?.clearWidgets()
            }

            // progress is a percent from 0 to 100; when the context reports complete, nothing is
            // written or forwarded.
            override fun onProgressChanged(seekBar: VSSeekBar, progress: Float, fromUser: Boolean, totalPlayTime: Float) {
                //释放情况下跳过
                if (progressViewModel?.isComplete() == true) {
                    return
                }
                progressViewModel?.apply {
                    this.progress.value = progress
                    this.xVelocity.value = totalPlayTime
                }
                progressService?.handleProgressListener3(EpisodeHighLightListener::seekToProgress, progress, fromUser)
                if (fromUser) {
                    progressViewModel?.let {
                        // Display time follows the drag: a total of 600,000 ms at progress 25
                        // gives 150,000 ms, which the currentDisplayTime binding then formats.
                        it.currentDisplayTime.value = (it.totalTime.value * progress / 100).toLong()
                    }
                    // Kept for endSeek, which turns it into the real seek target.
                    pendingSeekPercent = progress
                    // The bubble is hidden while dragging, and a thumb preview is requested after
                    // 100 ms.
                    highLightPopRoot.setVisibilityInvisible()
                    progressService?.showThumbProcessViewDelay(100L)
                }
            }
        })
        progressViewModel?.apply {
            currentDisplayTime?.let { state ->
                LiveDataBinder.bind(state) loadMark@{
                    // With the performance option on, label text is not updated while the
                    // container is fully transparent.
                    if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarOpt && !(containerView.alpha > 0)) return@loadMark
                    currentTimeView.text = TimeFormatter2.format(it)
                }
            }?.let { addDisposable(it) }
            currentTime?.let { state ->
                LiveDataBinder.bind(state) updateProgress@ { time ->
                    val total = progressViewModel?.totalTime?.value
                    // Ticks are ignored while seeking, which also leaves currentDisplayTime at the
                    // value the drag wrote.
                    if (total != null && !seeking) {
                        val isVisible = if (LiveSettingKeys.LIVE_VS_PERFORMANCE_OPT.value.vsSeekbarOpt) {
                            containerView.alpha > 0
                        } else {
                            true
                        }
                        // A live room with both times at 0 is drawn as 1 of 1, a full ratio,
                        // instead of 0 of 0.
                        if (roomViewModel?.isVSLive?.value == true && time == 0L && total == 0L) {
                            seekBar.updateProgress(1L, 1L, false, isVisible)
                        } else {
                            seekBar.updateProgress(time, total, false, isVisible)
                        }
                        progressViewModel?.currentDisplayTime?.value = time
                    }
                }
            }?.let { addDisposable(it) }
            totalTime?.let { state ->
                LiveDataBinder.bind(state) {
                    totalTimeView.text = TimeFormatter2.format(it)

                    // Runs once per bind. Totals of 3,600,000 ms (one hour) or more get the wider
                    // label: a 5,400,000 ms total in landscape gives 70dp, in portrait 50dp; a
                    // live room always gets 50dp plus 1px.
                    if (it > 0 && !isLayoutAdjusted) {
                        val isLong = it >= 3_600_000
                        if (dataCenter != null && isPortrait(dataCenter)) {
                            var width = if (isLong) 50.dpToPxInt() else 40.dpToPxInt()
                            if (roomViewModel?.isVSLive?.value == true) {
                                width = 50.dpToPxInt() + 1
                            }
                            currentTimeView.setLayoutWidth(width)
                        } else {
                            var width = if (isLong) 70.dpToPxInt() else 50.dpToPxInt()
                            if (roomViewModel?.isVSLive?.value == true) {
                                width = 50.dpToPxInt() + 1
                            }
                            currentTimeView.setLayoutWidth(width)
                        }
                        isLayoutAdjusted = true
                    }
                }
            }?.let { addDisposable(it) }

            // Ignored only when isVSLive is explicitly false. The button follows the event value,
            // the end area is laid out again, and the reporter action runs on every event, true or
            // false.
            showLatestEvent?.onEvent()?.subscribe {
                if (roomViewModel?.isVSLive?.value == false) {
                    return@subscribe
                }
                seekToNowView.visibility = if (it) View.VISIBLE else View.GONE
                updateLayoutVisibility()
                (roomViewModel?.loggerHelper?.value as? OrientationEventReporter)?.let(LatestIconShowAction)
            }?.let { addDisposable(it) }
            // Tapping the button marks the context as at latest, stores a first-show progress of
            // -1 for the room id (0 when no room is stored) and hides the highlight tip.
            seekToNowView.setOnClickListener {
                progressViewModel?.atLatest?.value = true
                GarviNiaSDKContext.getLiveService()?.saveFirstShowProgressToLocal(dataCenter?.get<Room>("data_room")?.id ?: 0L, -1L, true)
                EventTracker.of(dataCenter).track("reach_the_latest_icon_click", null)
                ServiceLocator.getService(IVSPlayerService::class.java).provideVSPlayerTipService(dataCenter)?.hideTip("from_highlight")
            }
            // The first stack entry pairs a key with a mark list; the key "VS_ONLY_TA" stops the
            // bar from drawing progress. When the entry is null the bar goes back to plain
            // progress with no marks.
            stateStack?.subscribe {
                val markItem = it.first()
                if (markItem != null) {
                    seekBar.mMarkList = markItem.second
                    seekBar.needDrawProgress = "VS_ONLY_TA" != markItem.first
                    seekBar.needDrawMarkPassedStyle = true
                    LogUtils.debug("VSProgressBarWidget", "onProcessMarkChange,markItem:${markItem.first}, size = ${markItem.second.size}")
                    return@subscribe
                }
                seekBar.needDrawProgress = true
                seekBar.mMarkList = emptyList()
            }?.let { addDisposable(it) }
            // Action 0 starts a seek, 1 and 3 end it, and 2 moves the bar with fromUser true and
            // notifies start tracking again on each event; in a live room in cast-screen mode,
            // action 2 is dropped.
            progressGestureEvent?.onEvent()?.subscribe { event ->
                when (event.actionType) {
                    0 -> {
                        beginSeek()
                        progressService?.handleProgressListener2(
                            EpisodeHighLightListener::onProgressBarStartTracking, true
                        )
                    }
                    1 -> {
                        endSeek()
                    }
                    2 -> {
                        if (roomViewModel?.isVSLive?.value == true) {
                            if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                                return@subscribe
                            }
                        }
                        seekBar.updateProgress(event.mSeekToTime, event.mTotalTime, true)
                        progressService?.handleProgressListener2(
                            EpisodeHighLightListener::onProgressBarStartTracking, true
                        )
                    }
                    3 -> {
                        endSeek()
                    }
                }
            }?.let { addDisposable(it) }
        }
        // Only transitions to visible triggered by the user pass the filter; each one may show one
        // automatic highlight bubble.
        playerControlService?.getWidgetParams()
            ?.playerViewVisibleTriggeredByUser?.asObservable()
            ?.filter { it }
            ?.subscribe {
            //进度条显示时发送高光时刻气泡显示信号
            EventTracker.of(dataCenter).track("progress_bar_show_initiative", null, *emptyArray<Any>())
            if (dataCenter != null && isPortrait(dataCenter) &&
                roomViewModel?.portraitHighLightEnabled?.value == false
            ) {
                return@subscribe
            }
            if (progressViewModel?.highLightList?.value?.isNotEmpty() != true) {
                return@subscribe //区间内没有高光时刻
            }
            //根据不同设置做类型处理
            if (VsHighlightSettings.highlightBubbleType == 0) {
                return@subscribe //强引导气泡关闭
            }
            // Daily cap: at three or more shows with the last show today, nothing is shown. If the
            // last show was not today the count restarts, so a count of 3 from yesterday becomes 0
            // and this show raises it to 1.
            val isShowMax: Boolean = LiveSettingKeys2.VS_BUBBLE_SHOW_COUNT.value >= 3
            val lastShowTime: Long = LiveSettingKeys2.VS_BUBBLE_SHOW_LAST_TIME.value
            val isShowTheDay: Boolean = TimeFormatter2.isToday(lastShowTime)
            if (isShowMax && isShowTheDay) return@subscribe // 今日的次数超过3次
            if (!isShowTheDay) {
                LiveSettingKeys2.VS_BUBBLE_SHOW_COUNT.value = 0
            }
            // lastPos is in milliseconds and is divided by 1000 to compare with highlight
            // locations in seconds.
            val lastPos = progressViewModel?.currentTime?.value ?: 0L
            // Example: at 95,000 ms with highlights at 30 s and 120 s, the 120 s one is picked; at
            // 130,000 ms none is ahead, so it falls back to the 30 s one.
            val item: EpisodeHighLight? = if (!VsHighlightSettings.isRandomMode()) {
                // 取当前进度之后的第一个高光时刻
                progressViewModel?.highLightList?.value?.firstOrNull {
                    (it.location >= lastPos / 1000)
                } ?: progressViewModel?.highLightList?.value?.getOrNull(0)
            } else {//判断是否在高光时刻区间内
                // Highlights whose window contains the current second are left out. A window of 20
                // s or less is extended by 20 s, so one at 100 to 110 counts as 100 to 130 and is
                // excluded at second 125.
                var curItem: EpisodeHighLight? = lastAutoHighLight
                if (curItem == null) {
                    val curPos = (progressViewModel?.currentTime?.value ?: 0L) / 1000
                    val highLightList = progressViewModel?.highLightList?.value?.filter { item ->
                        //单个高光时刻有效时间 20s
                        var endTime = item.locationEnd
                        if (endTime - item.location <= 20) {
                            endTime += 20
                        }
                        !(item.location <= curPos && endTime >= curPos)
                    }
                    val size = highLightList?.size ?: 0
                    // An empty filtered list gives index 0, getOrNull returns null and no bubble
                    // is shown; the null is also cached in lastAutoHighLight.
                    val pos = if (size > 0) Random.nextInt(0, size) else 0
                    curItem = highLightList?.getOrNull(pos)
                    lastAutoHighLight = curItem
                }
                curItem
            }
            // The bubble needs a mark on the bar with the same tag; if the marks are not loaded
            // yet, nothing is shown.
            val mark = seekBar.mMarkList.firstOrNull {
                it.tag == item?.description
            }
            //根据设置携带强引导气泡大小
            val sizeMode = when(VsHighlightSettings.highlightBubbleType) {
                1 -> SizeMode.BIG
                2 -> SizeMode.SMALL
                3 -> SizeMode.BIG
                4 -> SizeMode.SMALL
                else -> SizeMode.BIG
            }
            if (mark != null) {
                showHighLightBubble(mark, sizeMode, false)
            }
        }?.let { addDisposable(it) }
        // A live room hides the total time, shows the seek-to-now button unless already at latest,
        // and tracks progress from the room creation time converted from seconds to ms. A video
        // room syncs from the player. Any other room returns here, skipping the tracker, callback,
        // visibility and logging steps below.
        if (roomViewModel?.isVSLive?.value == true) {
            if (progressViewModel?.atLatest?.value == false) {
                seekToNowView.visibility = View.VISIBLE
            }
            totalTimeView.visibility = View.GONE
            progressSource = ProgressTracker(
                progressViewModel,
                (InteractionViewModel.getOrCreate(dataCenter)?.currentRoom?.value?.createTime ?: 0L) * 1000L,
                dataCenter, this
            )
        } else if (roomViewModel?.isVSVideo?.value == true) {
            seekToNowView.visibility = View.GONE
            totalTimeView.visibility = View.VISIBLE
            progressSource = ProgressSyncController(
                context, roomViewModel, progressViewModel
            )
        } else {
            LogUtils.warn("VSProgressBarWidget", "roomType is error,skip load")
            return
        }
        // The callback is added before startTracking so it receives the first events from the
        // source.
        val progressCallback = ProgressCallbackImpl(progressViewModel, progressService, dataCenter, roomViewModel?.isVSLive?.value == true)
        progressSource?.listeners?.add(progressCallback)
        progressSource?.startTracking()
        updateLayoutVisibility()
        // In a live room the whole content is hidden during cast-screen mode and follows later
        // mode changes; other rooms are always shown.
        if (VsPlayerContext.findByCenter(dataCenter)?.isVSLive?.value == true) {
            if (CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.value == true) {
                contentView.visibility = View.GONE
            } else {
                contentView.visibility = View.VISIBLE
            }
            CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()
                ?.subscribe {
                    if (it) {
                        contentView.visibility = View.GONE
                    } else {
                        contentView.visibility = View.VISIBLE
                    }
                }?.let { addDisposable(it) }
        } else {
            contentView.visibility = View.VISIBLE
        }
        // Posted so the location logger runs after the bar has been laid out.
        seekBar.post(ProgressLocationLogger(this))
    }

    /**
     * Records the start percent, time and watch position of a drag, and stores the watch position
     * in the DataCenter under "video_pre_seek_record".
     */
    private fun beginSeek() {
        seeking = true
        progressViewModel?.isSeekbarOnTracking?.value = true
        seekStartPercent = progressViewModel?.progress?.value ?: 0f
        pendingSeekPercent = -1f
        seekStartTime = System.currentTimeMillis()
        val watchRecord = progressViewModel?.playTimeInfo?.value?.currentTime ?: 0L
        seekStartWatchRecord = watchRecord
        dataCenter?.put("video_pre_seek_record", watchRecord)
    }

    /**
     * Turns the pending percent into milliseconds: a total of 600,000 ms at 37.5 gives 225,000;
     * 99.6 rounds to 100 and so uses the total exactly.
     */
    private fun endSeek() {
        seeking = false
        progressViewModel?.let { context ->
            context.isSeekbarOnTracking.value = false
            if (pendingSeekPercent != -1f) {
                // 拖到末尾时直接取总时长，避免取整误差
                val seekTime = if (pendingSeekPercent.roundToInt() == 100) {
                    context.totalTime.value
                } else {
                    (context.totalTime.value * (pendingSeekPercent / 100)).roundToLong()
                }
                progressService?.seekTo(seekTime)
                if (seekStartTime > 0L) {
                    val slidePercent = abs(pendingSeekPercent - seekStartPercent)
                    // Slide distance in whole seconds: a total of 600,000 ms and a 25-point
                    // difference give 600,000 * 25 / 100,000 = 150.
                    val slideDuration = (context.totalTime.value * slidePercent / 100000).toInt().toString()
                    // An unchanged percent is reported as "back".
                    val direction = if (pendingSeekPercent > seekStartPercent) "forward" else "back"
                    val duration = System.currentTimeMillis() - seekStartTime
                    seekStartTime = 0L
                    EventTracker.of(dataCenter).track(
                        "progress_bar_slide",
                        mapOf(
                            "vs_is_pause" to if (context.pendingFlag == true) "0" else "1",
                            "vs_slide_duration" to slideDuration,
                            "vs_slide_direction" to direction,
                            "duration" to duration.toString(),
                            "vs_start_watch_record" to seekStartWatchRecord.toString(),
                            "vs_exit_watch_record" to seekTime.toString()
                        )
                    )
                }
            }
        }
        // The thumb preview is hidden even when no drag happened.
        progressService?.hideThumbProcessView()
    }

    /**
     * Cancels the bubble timer and every binding, drops the context so later callbacks find null,
     * and detaches listeners from the progress source.
     */
    override fun onReleaseData() {
        highLightPopRoot.setVisibilityInvisible()
        currentHighLight = null
        autoHideDisposable?.dispose()
        disposables.dispose()
        disposables.clear()
        progressViewModel = null
        progressSource?.clearListeners()
    }

    /**
     * In RxJava, adding to an already disposed composite returns false and disposes the added item
     * at once.
     */
    private fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    /**
     * The show event is sent once per bind, and only when the logger is an
     * OrientationEventReporter; otherwise a later resume tries again.
     */
    override fun onResume() {
        super.onResume()
        if (!hasReportedShow) {
            (VsPlayerContext.findByCenter(dataCenter)?.loggerHelper?.value as? OrientationEventReporter)?.let { c: OrientationEventReporter ->
                c.sendEvent("progress_bar_show", null)
                hasReportedShow = true
            }
        }
    }

    /**
     * Clears other widgets, hides the bubble and cancels its timer, then does more only while the
     * service reports highlight display as on. A new highlight is loaded, placed after layout and
     * then announced; a repeat of the current one is just shown and announced.
     */
    fun showHighLightBubble(mark: PrioritizedTag, type: SizeMode, isByclick: Boolean) {
        ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerViewControlService(dataCenter)?.clearWidgets()
        highLightPopRoot.setVisibilityInvisible()
        autoHideDisposable?.dispose()
        if (progressService?.getHighLightDisplayStatus() == true) { // 气泡引导状态
            val context = progressViewModel ?: return
            val highLight = context.highLightList?.value?.firstOrNull {
                it.description == mark.tag
            }
            if (highLight == null) {
                LogUtils.warn("VSProgressBarWidget", "showHighLightBubbleView: can not find highLightItem for ${mark.tag}")
                currentHighLight = null
                return
            }
            if (currentHighLight != highLight) {
                // 初始化
                highLightPopTitle.text = highLight.description
                ImageLoader.showModelHS(highLightPopImg, highLight.image)
                popHotLabel.visibleOrGone(highLight.hot)
                highLightPopRoot.setVisibilityVisible()
                // Visible but transparent so the bubble takes part in layout and has a width in
                // the posted block, without showing at its old position.
                highLightPopRoot.alpha = 0f
                highLightPopRoot.post {
                    // 气泡跟随标记位置，箭头在气泡内对准标记
                    val range = highLightPopHolder.width - highLightPopRoot.width
                    // Example: holder 1000px and bubble 200px give a range of 800; a rate of 300
                    // over a progress length of 600 is 0.5, so the left margin is 400.
                    val leftMargin = ((mark.rate / seekBar.mProgressLength).coerceIn(0f, 1f) * range).toInt()
                    // Below twice POP_PADDING the coerceIn range would have a minimum above its
                    // maximum, which makes coerceIn throw; the bubble is then left transparent.
                    if (highLightPopRoot.width - POP_PADDING < POP_PADDING) {
                        LogUtils.warn("VSProgressBarWidget", "showHighLightBubbleView: wrong view status")
                        return@post
                    }
                    // mark.rate is used as an x position in px: with rate 300 and margin 400 the
                    // raw offset is -100, which is clamped up to POP_PADDING before POP_OFFSET is
                    // subtracted.
                    val arrowMargin = (mark.rate.toInt() - leftMargin)
                        .coerceIn(POP_PADDING, highLightPopRoot.width - POP_PADDING) - POP_OFFSET
                    highLightPopRoot.setLayoutMarginLeft(leftMargin)
                    highLightPopArrow.setLayoutMarginLeft(arrowMargin)
                    highLightPopRoot.alpha = 1f
                    progressService?.handleProgressListener3(
                        EpisodeHighLightListener::onHighLightSelected,
                        highLight,
                        Pair(type.ordinal, isByclick)
                    )
                }
                currentHighLight = highLight
            } else {
                highLightPopRoot.setVisibilityVisible()
                highLightPopRoot.alpha = 1f
                highLightPopRoot.post {
                    progressService?.handleProgressListener3(
                        EpisodeHighLightListener::onHighLightSelected,
                        highLight,
                        Pair(type.ordinal, isByclick)
                    )
                }
            }

            // Tapping the bubble seeks to the highlight start, clears the random pick and resets
            // both daily counters, so automatic bubbles may show again.
            highLightPopRoot.setOnClickListener {
                highLightPopRoot.setVisibilityInvisible()
                lastAutoHighLight = null
                autoHideDisposable?.dispose()
                progressService?.handleProgressListener3(
                    EpisodeHighLightListener::onHighLightClicked, highLight, Pair(type.ordinal, isByclick)
                )
                progressService?.seekTo(highLight.location * 1000L)
                ServiceLocator.getService(IVSPlayerService::class.java)
                    ?.provideVSPlayerViewControlService(dataCenter)
                    ?.clearWidgets()
                //点击气泡计数置零
                LiveSettingKeys2.VS_BUBBLE_SHOW_COUNT.value = 0
                LiveSettingKeys2.VS_BUBBLE_SHOW_LAST_TIME.value = 0L
            }
            // Each show restarts the three-second hide timer, since the previous one was disposed
            // at the top of the method.
            autoHideDisposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.applySchedulers())
                .subscribe(Consumer {
                    highLightPopRoot.setVisibilityInvisible()
                    autoHideDisposable?.dispose()
                })
            // Only automatic shows count toward the daily cap and set the last-show time.
            if (!isByclick) {
                LiveSettingKeys2.VS_BUBBLE_SHOW_COUNT.value =
                    LiveSettingKeys2.VS_BUBBLE_SHOW_COUNT.value + 1
                LiveSettingKeys2.VS_BUBBLE_SHOW_LAST_TIME.value = System.currentTimeMillis()
            }
        }
    }

    /**
     * The end area is gone only when both the total time and the seek-to-now button are gone.
     * Right margins are 0 in portrait and the configured spacing otherwise, and the button gets
     * its margin only when it is the sole visible child.
     */
    fun updateLayoutVisibility() {
        if (totalTimeView.visibility == View.GONE &&
            seekToNowView.visibility == View.GONE
        ) {
            progressEndArea.setVisibilityGone()
        } else {
            progressEndArea.setVisibilityVisible()
        }
        if (dataCenter != null && isPortrait(dataCenter)) {
            progressEndArea.setLayoutMarginRight(0)
            if (totalTimeView.visibility == View.GONE && seekToNowView.visibility == View.VISIBLE)
                seekToNowView.setLayoutMarginRight(0)
        } else {
            progressEndArea.setLayoutMarginRight(
                VSUIConfig.of(dataCenter).getSpacing().dpToPxInt()
            )
            if (totalTimeView.visibility == View.GONE && seekToNowView.visibility == View.VISIBLE)
                seekToNowView.setLayoutMarginRight(
                    VSUIConfig.of(dataCenter).getSpacing().dpToPxInt()
                )
        }
    }

    /**
     * Turns progress-source events into listener calls and context updates. It is built per bind
     * with the context as it was then.
     */
    class ProgressCallbackImpl(
        private val context: ProgressServiceContext?,
        private val progressService: IVSProgressService?,
        private val dataCenter: DataCenter?,
        private val isLiveMode: Boolean
    ) : ProgressCallback {
        // 高光时刻过短时向后延长的秒数
        private val highLightDuration = 20
        /**
         * Null when there is no DataCenter, in which case highlight tips are skipped.
         */
        private val tipService = dataCenter?.let { ServiceLocator.getService(IVSPlayerService::class.java)?.provideVSPlayerTipService(it) }

        /**
         * Each lifecycle event below is passed to listeners under the listener method named in its
         * call.
         */
        override fun onPlayStart() {
            progressService?.handleProgressListener(EpisodeHighLightListener::onRenderStart)
        }

        override fun onSeekStarted() {
            progressService?.handleProgressListener(EpisodeHighLightListener::onPlayPause)
        }

        override fun onBackToLatest() {
            context?.showLatestEvent?.send(false)
            progressService?.handleProgressListener(EpisodeHighLightListener::onBackToLatestSuccess)
        }

        override fun onPlayResumed() {
            progressService?.handleProgressListener(EpisodeHighLightListener::onPlayResume)
        }

        override fun onSeekCompleted() {
            progressService?.handleProgressListener(EpisodeHighLightListener::onVideoEnd)
        }

        /**
         * In live mode, when not at latest, the seek-to-now button is shown again. Then the
         * highlight covering the current second is looked for, with short windows extended as in
         * random mode: location 100 and end 110 cover up to second 130.
         */
        override fun onSeekFinished() {
            if (context?.atLatest?.value == false && isLiveMode) {
                context.showLatestEvent.send(true)
            }
            progressService?.handleProgressListener(EpisodeHighLightListener::onSeekSuccess)
            val currentSecond = (progressService?.getCurrentTimeInContext() ?: 0L) / 1000
            val highLight = context?.highLightList?.value?.firstOrNull {
                var endTime = it.locationEnd
                if (endTime - it.location <= highLightDuration) {
                    endTime += highLightDuration
                }
                it.location <= currentSecond && endTime >= currentSecond
            }
            highLight?.let {
                tipService?.showTipText(
                    "HIGH_LIGHT_TIP_KEY",
                    BoldSpanBuilder.buildStyledText(it.description, ResUtil.getString(R.string.garvinia_vs_play_highlight))
                )
                // The tip is hidden after 5 s; the timer is tied to the DataCenter lifecycle
                // owner.
                Observable.timer(5000L, TimeUnit.MILLISECONDS)
                    .compose(RxTransformers.applySchedulers())
                    .`as`(AutoDisposeHelper.bind(dataCenter?.lifecycleOwner))
                    .subscribe(Consumer {
                        tipService?.hideTip("HIGH_LIGHT_TIP_KEY")
                    })
            }
        }

        /**
         * Writes current and total time separately and as one VSPlayTimeInfo, which beginSeek
         * reads as the watch position.
         */
        override fun onProgressUpdate(currentTime: Long, totalTime: Long) {
            context?.let {
                it.currentTime.value = currentTime
                it.totalTime.value = totalTime
                it.playTimeInfo.value = VSPlayTimeInfo(currentTime, totalTime)
            }
        }
    }
}
