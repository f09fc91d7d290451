/*
 * Drives the play/pause button in the VS player control area. On bind it sizes the button for the
 * current orientation, fetches the progress service and its context, and subscribes to
 * progress-panel callbacks, live-room enter events, play/pause events and cast-screen mode. The
 * progress callbacks switch the icon through updatePlayIcon and write pendingFlag on the shared
 * progress context. That flag also sets the initial icon, gates the animation in
 * setHighLightEnabled and picks the status logged on resume. pendingCount holds back animation
 * until the first icon update after bind has been consumed. Every method first calls
 * PatchProxy.proxy and returns at once when the result reports isSupported.
 */
package com.bytedance.android.livesdk.chatroom.vs.element.live

import android.view.View
import com.bytedance.android.livesdk.chatroom.view.PlayPauseView
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.room.enter.RoomLiveDataHub
import app.live.room.LoggerHelper
import app.live.room.VsPlayerContext
import app.vs.control.live.PauseIconClickListener
import app.vs.control.live.PlayIconClickListener
import app.vs.control.live.PlayPauseConsumer
import app.vs.control.live.LivePlaybackObserver
import app.widget.host.EpisodeHighLightListener
import app.toolbar.registry.ProgressServiceContext
import app.toolbar.registry.WidgetConfig
import app.live.castscreen.CastScreenViewModel
import app.core.ServiceLocator
import app.player.api.ExtendedPlayerClient
import app.player.api.PlayerManager
import app.common.util.dpToPxInt
import app.common.util.setLayoutWidth
import app.common.util.setLayoutHeight
import app.common.util.isPortrait
import app.common.util.rx.RxUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

/**
 *  Play/pause button of the VS player control area.
 *  Follows the progress panel events and hides itself in cast screen mode.
 */
@WidgetConfig(
    key = WidgetConfig.WidgetKey.LivePlayControl,
    type = WidgetConfig.AttachPosition.BOTTOM
)

/**
 * Each binding resets its own fields in onBind (disposables, initialPlayState, pendingCount,
 * resumeSubscribed) instead of relying on field initializers, and onReleaseData undoes the
 * registrations made there.
 */
class VSLivePlayControlWidget : RoomRecyclableWidget() {

    private lateinit var playPauseView: PlayPauseView

    /**
     * Written only in onReleaseData, from a comparison with initialPlayState.
     */
    var stateChanged: Boolean = false

    /**
     * Snapshot of orientationAfterChanged taken in onBind. It falls back to 1 when the player
     * context or its value is absent, and is compared again in onReleaseData.
     */
    private var initialPlayState: Int = 1

    /**
     * onResume skips its logger subscription while this is true; onBind resets it to false.
     */
    private var resumeSubscribed: Boolean = false
    /**
     * Gate for icon animation, reset to 1 on bind. It drops by one when the context already has
     * pendingFlag false, and by one on every updatePlayIcon call. Animation needs a value below 0,
     * e.g. 1 at bind, 0 after the first update, -1 at the second.
     */
    private var pendingCount = 1


    // vs data and listeners
    private lateinit var progressService: IVSProgressService
    /**
     * Its pendingFlag is shared state. It is true after onEpisodeCollapse, when the play icon is
     * shown and logged as pause, and false after onEpisodeStart.
     */
    private var progressContext: ProgressServiceContext? = null

    private var disposables = CompositeDisposable()

    override fun onBind(objects: Array<out Any>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, changeQuickRedirect, false, 49160)
                .isSupported
        ) {
            return
        }
        // A new container is needed because onReleaseData disposes the old one, and a disposed
        // CompositeDisposable at once disposes anything added to it later.
        disposables = CompositeDisposable()

        initialPlayState = VsPlayerContext.findByCenter(dataCenter)?.orientationAfterChanged?.value ?: 1
        pendingCount = 1
        resumeSubscribed = false
        // Must be assigned before any consumer or listener below can reach updatePlayIcon or the
        // animate methods, which all read this lateinit view.
        playPauseView = contentView.findViewById(R.id.iv_play)
        // Portrait uses a 36dp square button, landscape a 40dp one.
        if (isPortrait(dataCenter)) {
            playPauseView.setLayoutWidth(
                36.dpToPxInt()
            )
            playPauseView.setLayoutHeight(
                36.dpToPxInt()
            )
        } else {
            playPauseView.setLayoutWidth(
                40.dpToPxInt()
            )
            playPauseView.setLayoutHeight(
                40.dpToPxInt()
            )
        }

        // run with return@run lets the progress setup stop early without leaving onBind, so the
        // cast-screen handling below still runs.
        kotlin.run {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49158)
                    .isSupported
            ) {
                return@run
            }
            // Every binding starts the view from the play state, whatever state it held before.
            playPauseView.resetToPlay()

            val vsPlayerService = ServiceLocator.getService(IVSPlayerService::class.java)
            // Without a progress service the rest of this block is skipped, and progressService
            // stays uninitialised. A later progressServiceOf would then fail on the lateinit
            // access.
            val progressService = vsPlayerService?.provideVSProgressService(dataCenter) ?: return@run
            this.progressService = progressService
            this.progressContext = progressService.provideContext(dataCenter)
            // The view was first reset to play, then switched to pause when the progress context
            // already reports pendingFlag false.
            if (progressContext?.pendingFlag == false) {
                playPauseView.resetToPause()
                // Counts as the first icon update, so the next updatePlayIcon call can already
                // animate: 1 becomes 0 here, and the next call brings it to -1.
                pendingCount--
            }
            // Registered once the initial icon is settled; onReleaseData removes it again.
            progressService.addProgressChangeListener(progressListener)

            // 直播生命周期监听
            val liveHub = dataCenter?.get("zygote_event_hub", null as RoomLiveDataHub?)
            // The widget is both the lifecycle owner of this observation and the target handed to
            // LivePlaybackObserver.
            liveHub?.enterRoomFlag?.observe(this,LivePlaybackObserver(this), true)

            //进度条影响播放暂停监听
            val playOrPauseEvent = progressContext?.playOrPauseEvent
            val playingEventListener = playOrPauseEvent?.onEvent()
                ?.subscribe(PlayPauseConsumer(this))
            // A subscription exists only when the context and its playOrPauseEvent are both
            // present; otherwise nothing is added to disposables.
            if (playingEventListener != null) {
                RxUtils.addTo(playingEventListener, disposables)
            }
        }

        // Visibility is first set from the current value, so it is right before any change
        // arrives. A missing model or a null value counts as not casting.
        val model = CastScreenViewModel.getForDataCenter(dataCenter)
        if (model != null && model.castScreenMode?.value == true) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }
        val subscribe =
            CastScreenViewModel.getForDataCenter(dataCenter)?.castScreenMode?.asObservable()
                ?.subscribe(object : Consumer<Boolean> {
                    override fun accept(it: Boolean) {
                        if (PatchProxy.proxy(
                                arrayOf<Any?>(it),
                                this,
                                changeQuickRedirect,
                                false,
                                49143
                            )
                                .isSupported
                        ) {
                            return
                        }
                        // true hides the widget's content view, false shows it again.
                        if (it) {
                            contentView.visibility = View.GONE
                        } else {
                            contentView.visibility = View.VISIBLE
                        }
                    }

                })

        if (subscribe != null) {
            RxUtils.addTo(subscribe, disposables)
        }
    }

    override fun getLayoutId(): Int = R.layout.garvinia_widget_video_player_control

    override fun onInit(objects: Array<out Any>?) {

    }

    override fun onReleaseData() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49162).isSupported) {
            return
        }
        val initialPlayState = initialPlayState
        val context = VsPlayerContext.findByCenter(dataCenter)
        // stateChanged becomes false only when the player context and its orientationAfterChanged
        // both exist and the value equals the one captured at bind. For example, 1 at bind and 2
        // now gives true, and a missing context also gives true.
        stateChanged = !(context != null && context.orientationAfterChanged != null && initialPlayState == context.orientationAfterChanged!!.value)

        kotlin.run {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49156)
                    .isSupported
            ) {
                return@run
            }
            // The isInitialized check keeps a binding that found no progress service from throwing
            // on the lateinit access.
            if (::progressService.isInitialized) {
                progressService.removeProgressChangeListener(progressListener)
            }
        }
        // Cancels the play/pause and cast-screen subscriptions; the next onBind creates a fresh
        // container.
        disposables.dispose()
    }


    // region VS player

    /**
     * 监听进度条面板事件
     */
    private val progressListener: EpisodeHighLightListener = object : EpisodeHighLightListener {
        // Like most callbacks here, this one does nothing past its guard. Only
        // setHighLightEnabled, onEpisodeCollapse and onEpisodeStart change the widget, while
        // showHighLight, onHighLightClicked and onHighLightSelected defer to the interface's own
        // implementation.
        override fun refreshEpisode() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49135)
                    .isSupported
            ) {
                return
            }
        }

        override fun setEpisodeVisible(isVisible: Boolean) {
            // Boolean arguments go into the guard's argument array as a byte, 1 for true and 0 for
            // false.
            if (PatchProxy.proxy(
                    arrayOf<Any?>((if (isVisible) 1 else 0).toByte()), this,
                    changeQuickRedirect, false, 49131
                ).isSupported
            ) {
                return
            }
        }

        override fun hideEpisode() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49136)
                    .isSupported
            ) {
                return
            }
        }

        override fun seekToProgress(progress: Float, isIndicatorSeek: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(progress, (if (isIndicatorSeek) 1 else 0).toByte()),
                    this, changeQuickRedirect, false, 49138
                ).isSupported
            ) {
                return
            }
        }

        override fun showHighLight(episode: EpisodeHighLight, useMainVideoTitleTextSize: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(episode, (if (useMainVideoTitleTextSize) 1 else 0).toByte()), this,
                    changeQuickRedirect, false, 49133
                ).isSupported
            ) {
                return
            }
            super.showHighLight(episode, useMainVideoTitleTextSize)
        }

        override fun onEpisodeLoaded() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49141).isSupported) {
                return
            }
        }

        override fun onHighLightClicked(
            episode: EpisodeHighLight,
            needShowHighLight: Pair<Int, Boolean>
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(episode, needShowHighLight), this,
                    changeQuickRedirect, false, 49130
                ).isSupported
            ) {
                return
            }
            super.onHighLightClicked(episode, needShowHighLight)
        }

        override fun setHighLightEnabled(enable: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>((if (enable) 1 else 0).toByte()), this,
                    changeQuickRedirect, false, 49129
                ).isSupported
            ) {
                return
            }
            // Animates to play whenever pendingFlag is false, whatever enable says. Neither the
            // pendingCount gate nor the playStatus check of updatePlayIcon applies here.
            if (progressContext?.pendingFlag == false) {
                resumeAnimation(this@VSLivePlayControlWidget)
            }
        }

        override fun onEpisodeExpand() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49137)
                    .isSupported
            ) {
                return
            }
        }

        override fun onEpisodeCollapse() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49132).isSupported) {
                return
            }
            // Shows play and sets pendingFlag true, which onResume's logger then reports as pause.
            updatePlayIcon(this@VSLivePlayControlWidget, true)
            progressContext?.pendingFlag = true

        }

        override fun onEpisodeStart() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49139)
                    .isSupported
            ) {
                return
            }
            // Mirror of onEpisodeCollapse: the pause icon and pendingFlag false. That flag state
            // is what lets setHighLightEnabled animate.
            updatePlayIcon(this@VSLivePlayControlWidget, false)
            progressContext?.pendingFlag = false
        }

        override fun onEpisodeEnd() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49142).isSupported) {
                return
            }
        }

        override fun onEpisodeDismiss() {
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49140)
                    .isSupported
            ) {
                return
            }
        }

        override fun onHighLightSelected(
            episode: EpisodeHighLight,
            needShowHighLight: Pair<Int, Boolean>
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(episode, needShowHighLight), this,
                    changeQuickRedirect, false, 49134
                ).isSupported
            ) {
                return
            }
            super.onHighLightSelected(episode, needShowHighLight)
        }
    }

    private fun updatePlayIcon(needShowPlay: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>((if (needShowPlay) 1 else 0).toByte()), this, changeQuickRedirect, false, 49157).isSupported) {
            return
        }
        // Decremented on every call, including calls that end up not animating.
        pendingCount--

        if (needShowPlay) {
            // 需要播放, 切换为play按钮
            playPauseView.setOnClickListener(PauseIconClickListener(this))
            // Animates only when the view is not already in play status and the first update after
            // bind is spent. With pendingCount 1 after bind, the first call leaves 0 and only sets
            // the listener.
            if (!playPauseView.playStatus && pendingCount < 0) {
                animateToPlay()
            }
        } else {
            // 需要暂停, 切换为pause按钮
            playPauseView.setOnClickListener(PlayIconClickListener(this))
            // Symmetric case: animates to pause only from play status, under the same pendingCount
            // rule.
            if (playPauseView.playStatus && pendingCount < 0) {
                animateToPause()
            }
        }
    }


    /**
     * Looked up anew on every access. It is null when there is no current client or that client is
     * not an ExtendedPlayerClient.
     */
    private val playerClient: ExtendedPlayerClient?
        get() {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49155)
            if (result.isSupported) {
                return result.result as ExtendedPlayerClient?
            }
            return PlayerManager.getCurrentClient() as? ExtendedPlayerClient
        }

    fun animateToPause() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49168).isSupported) {
            return
        }
        // Unconditional: unlike updatePlayIcon, it checks neither playStatus nor pendingCount.
        playPauseView.animateToPause()
    }

    fun animateToPlay() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49167).isSupported) {
            return
        }
        playPauseView.animateToPlay()
    }

    private fun resumeOrSeek() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49166).isSupported) {
            return
        }
        // Remaining time is total minus current, divided by 1000 and truncated. For example, total
        // 125000 and current 5000 give 120; a missing progress context gives 0.
        val progressTotal = progressContext?.let { context ->
            val totalTime = (context.totalTime.value as Number).toLong()
            val currentTime = (context.currentTime.value as Number).toLong()
            (totalTime - currentTime) / 1000
        } ?: 0L
        // A full buffer seeks by the remaining amount; otherwise the player only resumes.
        // playerClient is fetched again on each use, so each call goes to whichever client is
        // current at that moment.
        if (playerClient?.getBufferFull() == true) {
            playerClient?.seekBy(progressTotal.toInt())
        } else {
            playerClient?.resume()
        }
    }
    //endregion
    override fun onResume() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 49161).isSupported) {
            return
        }
        super.onResume()
        kotlin.run {
            // Once resumeSubscribed is true, later resumes add no further logger observer.
            if (resumeSubscribed) {
                return@run
            }
            val context = VsPlayerContext.findByCenter(dataCenter)
            val helper = context?.loggerHelper
            helper?.observe { m: LoggerHelper ->
                if (PatchProxy.proxy(arrayOf<Any?>(m), this, changeQuickRedirect, false, 49144)
                        .isSupported
                ) {
                    return@observe
                }
                // Reads pendingFlag when the logger emits, not when onResume runs. true is
                // reported as pause; false or a missing context as play.
                val isPause = progressContext?.pendingFlag == true
                val params = if (isPause) "pause" else "play"
                m.reportOnce(
                    "pause_play_icon_show",
                    mapOf(Pair("vs_pause_icon_status", params))
                )
            }
        }
    }

    /**
     * Static entry points that take the widget as an argument. Code outside the class reaches the
     * private updatePlayIcon, playerClient, progressService and resumeOrSeek through them, and
     * changeQuickRedirect is the one value shared by every guard in the class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun updatePlayIcon(
            widget: VSLivePlayControlWidget,
            needShowPlay: Boolean
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(widget, (if (needShowPlay) 1 else 0).toByte()),
                    null, changeQuickRedirect, true, 49153
                ).isSupported
            ) {
                return
            }
            // Passes straight through, so the pendingCount decrement and its gating apply to
            // callers of this helper as well.
            widget.updatePlayIcon(needShowPlay)
        }

        @JvmStatic
        fun playerClientOf(widget: VSLivePlayControlWidget): ExtendedPlayerClient? {
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49169)
            if (result.isSupported) {
                return result.result as ExtendedPlayerClient?
            }
            return widget.playerClient
        }

        @JvmStatic
        fun progressServiceOf(widget: VSLivePlayControlWidget): IVSProgressService {
            val result = PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49164)
            if (result.isSupported) {
                return result.result as IVSProgressService
            }
            return widget.progressService
        }

        @JvmStatic
        fun resumeOrSeek(widget: VSLivePlayControlWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49159)
                    .isSupported
            ) {
                return
            }
            widget.resumeOrSeek()
        }

        @JvmStatic
        fun resumeAnimation(widget: VSLivePlayControlWidget) {
            if (PatchProxy.proxy(arrayOf<Any?>(widget), null, changeQuickRedirect, true, 49170)
                    .isSupported
            ) {
                return
            }
            // Only animates the button to play; the player itself is not resumed.
            widget.animateToPlay()
        }
    }
}
